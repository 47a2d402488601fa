package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * What SuspendTaskRunner's library kind 2 (a compose-foundation pointer-input setup that launches
 * two gesture detectors on one scope) reaches of library internals no served library exposes
 * under a name found here. The two launched blocks are the library's merged suspend lambda that
 * SuspendTaskLambda.kt copies (same source, block and kind). Nothing in this build creates a
 * SuspendTaskRunner of kind 2, since the real library runs its own lambdas, so these types only
 * let the file compile. The app kinds use none of this.
 */
final class SuspendTaskRunnerLibraryTypes {
    private SuspendTaskRunnerLibraryTypes() {
    }

    /** Kind 2: the pointer-input scope the detectors run in; detect runs the given kind's. */
    abstract static class TaskSource {
        abstract Object detect(TaskBlock block, int kind, Continuation<? super Unit> continuation);
    }

    /** Kind 2: the gesture callbacks the detectors report to. */
    abstract static class TaskBlock {
    }

    /** Kind 2: the launched block of one detector (SuspendTaskLambda's kinds 1 and 2). */
    static final class PairedTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        final TaskSource source;
        final TaskBlock block;
        final int kind;

        PairedTask(TaskSource source, TaskBlock block, Continuation<? super Unit> completion, int kind) {
            this.source = source;
            this.block = block;
            this.kind = kind;
        }

        @Override
        public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
            return source.detect(block, kind, continuation);
        }
    }
}
