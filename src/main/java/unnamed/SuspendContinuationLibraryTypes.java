package unnamed;

import java.lang.invoke.MethodHandle;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * What SuspendContinuation (the frame of kotlinx.coroutines' onCompletion helper invokeSafely)
 * reaches of the library: invokeSafely itself, private to Emitters.kt, by a method handle.
 * Nothing in this build creates a SuspendContinuation; the library runs its own frame.
 */
final class SuspendContinuationLibraryTypes {
    private static final MethodHandle INVOKE_SAFELY = LibraryHandles.method("kotlinx.coroutines.flow.FlowKt__EmittersKt",
            "invokeSafely$FlowKt__EmittersKt", FlowCollector.class, Function3.class, Throwable.class, Continuation.class);

    private SuspendContinuationLibraryTypes() {
    }

    static Object invokeSafely(FlowCollector collector, Function3 action, Throwable cause, Continuation continuation) {
        return LibraryHandles.call(INVOKE_SAFELY, collector, action, cause, continuation);
    }
}
