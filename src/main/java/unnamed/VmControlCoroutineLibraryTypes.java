package unnamed;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.sync.Mutex;

/**
 * What VmControlCoroutine's type 0 calls, a library-like body whose owner could not be told apart
 * from the merged code: a holder that takes its source's value under a coroutine Mutex and
 * completes a pending waiter with it, after registering with a tracker. Each type holds only the
 * members type 0 touches; nothing in this build creates a type 0, so these only let the file
 * compile.
 */
final class VmControlCoroutineLibraryTypes {
    private VmControlCoroutineLibraryTypes() {
    }

    interface ProcessStateHolder {
    }

    static final class ProcessStateHolderImpl implements ProcessStateHolder {
        Mutex lock;
        Object current;
        StateFlow<?> source;
        CompletableDeferred<Object> pending;
        Object owner;
    }

    interface Tracker {
        void register(Object holder, Object key, Object owner);
    }

    static final class Registrations {
        static StateFlow<?> tracker;
        static Object key;
    }
}
