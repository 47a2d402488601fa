package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

suspend fun parallelCheck(owner: Owner, holder: SlotPair): Snapshot {
    val lock = Mutex()
    val initialized = FlagHolder()
    val current = Ref(0)
    current.value = owner.readData(true).value

    val updater = DataStoreUpdater(lock, initialized, current, owner)
    @Suppress("UNCHECKED_CAST")
    (holder.first as List<suspend (DataStoreUpdater) -> Any?>?)?.forEach { it(updater) }
    holder.first = null

    // pending tasks are done; mark initialization complete under the lock
    lock.withLock {
        initialized.value = true
    }
    val value = current.value
    // A null value hashes to 0.
    val hash = value?.hashCode() ?: 0
    val version = owner.versionCounter().current()
    return Snapshot(hash, version, value)
}
