package unnamed

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope

// waits until cancelled, then releases the pending vector if it still belongs to this run
suspend fun syncRelease(state: VectorAnimationState, expected: Long): Nothing {
    try {
        awaitCancellation()
    } finally {
        // The vector is taken out under the lock but released after it, so release() runs without
        // state.lock held.
        var released: PaintSource? = null
        synchronized(state.lock) {
            // A changed durationNanos means another run owns latestVector, which is then left
            // alone.
            if (state.durationNanos == expected) {
                released = state.latestVector
                state.latestVector = null
            }
        }
        released?.release()
    }
}

suspend fun syncReleaseInScope(state: VectorAnimationState, expected: Long) {
    coroutineScope {
        timeoutCoroutine(state, expected)
    }
}
