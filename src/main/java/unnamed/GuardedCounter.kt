/*
 * Serialises suspending blocks through one Mutex: invoke suspends until the lock is free, while
 * withLockAndCheck never waits and reports whether it got the lock.
 */
// DataStore's SingleProcessCoordinator (datastore-core 1.1.7), on the library's internal members.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.datastore.core.AtomicInt
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.GuardedCounterLibraryTypes.EmptyBlock
import unnamed.GuardedCounterLibraryTypes.NotificationFlow

class GuardedCounter(name: String) {
    val mutex = Mutex()
    val counter = AtomicInt(0)
    val source = NotificationFlow(4, EmptyBlock(2, 2, null))

    /**
     * The cast throws if counter.delegate is not an AtomicInteger.
     */
    val currentCount: Int? get() = (counter.delegate as AtomicInteger).get()

    suspend operator fun <T> invoke(block: suspend () -> T): T =
        mutex.withLock {
            block()
        }

    /** Runs [onLocked] with whether the lock could be taken at once; releases it afterwards if so. */
    suspend fun <T> withLockAndCheck(onLocked: suspend (Boolean) -> T): T {
        val acquired = mutex.tryLock()
        try {
            return onLocked(acquired)
        } finally {
            // Only a lock taken by tryLock is released, because unlocking a Mutex that is not held
            // throws.
            if (acquired) mutex.unlock()
        }
    }
}
