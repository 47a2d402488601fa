package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.sync.Mutex;

/**
 * What LifecycleCoroutineObserver (lifecycle-runtime 2.9.0's repeatOnLifecycle observer) builds
 * that the library keeps package-private: the block it launches on each start event. Nothing in
 * this build creates a LifecycleCoroutineObserver (the real repeatOnLifecycle makes its own), so
 * this only lets the file compile. The library's lambda class is built through its
 * constructor by reflection (LibraryHandles.create).
 */
final class LifecycleCoroutineObserverLibraryTypes {
    private LifecycleCoroutineObserverLibraryTypes() {
    }

    /**
     * Task kind 9: repeatOnLifecycle's launched block, which runs the caller's block under the
     * mutex in a coroutineScope (lifecycle-runtime's package-private lambda).
     */
    static final class Task implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        private final Function2<CoroutineScope, Continuation<? super Unit>, Object> lambda;

        Task(Mutex mutex, Function2 block, Continuation<? super Unit> completion, int kind) {
            lambda = (Function2<CoroutineScope, Continuation<? super Unit>, Object>) LibraryHandles.create(
                    "androidx.lifecycle.RepeatOnLifecycleKt$repeatOnLifecycle$3$1$1$1$1", mutex, block, completion);
        }

        @Override
        public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
            return lambda.invoke(scope, continuation);
        }
    }
}
