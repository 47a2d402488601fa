/*
 * Serialises suspending blocks through one Mutex: invoke suspends until the lock is free, while
 * withLockAndCheck never waits and reports whether it got the lock.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class GuardedCounter(name: String) {
    val mutex = Mutex()
    val counter = AtomicHolder(7)
    val source = FlowSource(4, SourceBlock(2, 2, null))

    /**
     * The cast throws if counter.value is not an AtomicInteger.
     */
    val currentCount: Int? get() = (counter.value as AtomicInteger).get()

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
