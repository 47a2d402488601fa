// DataStoreImpl's InitializerApi object (datastore-core 1.1.7), on the library's internal members.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.datastore.core.DataStoreImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex

private typealias DataRef = Ref.ObjectRef<Any?>
// The DataStoreImpl that this and the other DataStore copies (ParallelCheckCoroutine.kt, RetryLoopCoroutine.kt) work on.
internal typealias AnyDataStore = DataStoreImpl<Any?>

internal class DataStoreUpdater(
    private val lock: Mutex,
    private val initState: Ref.BooleanRef,
    private val dataHolder: DataRef,
    private val migrator: AnyDataStore
) {
    // The whole read, transform and write runs while the mutex is held, so concurrent calls run
    // one after another and dataHolder is touched only under the lock.
    suspend fun updateData(transform: suspend (value: Any?) -> Any?): Any? {
        lock.lock()
        try {
            // Once initState is set, every call throws here, and the finally block still releases
            // the lock.
            if (initState.element) {
                throw IllegalStateException("InitializerApi.updateData should not be called after initialization is complete.")
            }
            val currentValue = dataHolder.element
            val newValue = transform(currentValue)
            // A transform result that equals the current value writes nothing and returns the
            // stored value unchanged.
            if (newValue == dataHolder.element) {
                return dataHolder.element
            }
            // The store is written before dataHolder changes, so if writeData throws, dataHolder
            // keeps the old value.
            migrator.writeData(newValue, false)
            dataHolder.element = newValue
            return dataHolder.element
        } finally {
            lock.unlock(null)
        }
    }
}
