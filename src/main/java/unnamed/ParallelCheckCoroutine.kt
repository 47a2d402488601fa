// DataStoreImpl's InitDataStore.doRun with init tasks (datastore-core 1.1.7), on the library's internal members.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import androidx.datastore.core.Data
import androidx.datastore.core.DataStoreImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

private typealias InitTasks = DataStoreImpl<Any?>.InitDataStore
private typealias Snapshot = Data<Any?>

suspend fun parallelCheck(owner: AnyDataStore, holder: InitTasks): Snapshot {
    val lock = Mutex()
    val initialized = Ref.BooleanRef()
    val current = Ref.ObjectRef<Any?>()
    // The stored value is read once through readDataOrHandleCorruption(true) before any init task
    // runs.
    current.element = owner.readDataOrHandleCorruption(true).value

    val updater = DataStoreUpdater(lock, initialized, current, owner)
    @Suppress("UNCHECKED_CAST")
    (holder.initTasks as List<suspend (DataStoreUpdater) -> Any?>?)?.forEach { it(updater) }
    // A null list makes the forEach above a no-op, so a later call on the same holder runs no task
    // again.
    holder.initTasks = null

    // pending tasks are done; mark initialization complete under the lock
    lock.withLock {
        initialized.element = true
    }
    val value = current.element
    // A null value hashes to 0, and the snapshot pairs the last value with the coordinator's
    // version at this point.
    val hash = value?.hashCode() ?: 0
    val version = owner.coordinator.getVersion()
    return Data(value, hash, version)
}
