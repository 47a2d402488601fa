package unnamed;

import androidx.datastore.core.DataStoreImpl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * What RetryLoopCoroutine (datastore-core 1.1.7's DataStoreImpl read code) builds that the library
 * keeps package-private: the collector of the coordinator's update notifications, which rereads
 * the file into the cache unless the store is closed. Nothing in this build runs these copies (the
 * settings DataStore is the real library's), so this only lets the file compile.
 */
final class RetryLoopCoroutineLibraryTypes {
    private RetryLoopCoroutineLibraryTypes() {
    }

    /** The merged collector class, kind 1: DataStoreImpl's notification collector for owner. */
    static final class ResultHolder implements FlowCollector<Object> {
        private final FlowCollector<Object> collector;

        ResultHolder(int kind, DataStoreImpl<?> owner) {
            collector = (FlowCollector<Object>) LibraryHandles.create(
                    "androidx.datastore.core.DataStoreImpl$incrementCollector$2$1$1", owner);
        }

        @Override
        public Object emit(Object value, Continuation<? super Unit> continuation) {
            return collector.emit(value, continuation);
        }
    }
}
