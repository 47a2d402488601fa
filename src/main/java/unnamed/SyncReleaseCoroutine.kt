package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.Continuation

// waits until cancelled, then releases the pending vector if it still belongs to this run
suspend fun syncRelease(state: VectorAnimationState, expected: Long): Nothing {
    try {
        awaitCancellation()
    } finally {
        // The vector is taken out under the lock but released after it, so release() runs without
        // state.lock held.
        var released: DisposableHandle? = null
        synchronized(state.lock) {
            // A changed durationNanos means another run owns latestVector, which is then left
            // alone.
            if (state.durationNanos == expected) {
                released = state.latestVector as DisposableHandle?
                state.latestVector = null
            }
        }
        released?.dispose()
    }
}

suspend fun syncReleaseInScope(state: VectorAnimationState, expected: Long) {
    coroutineScope {
        syncRelease(state, expected)
    }
}

/**
 * One run of the guest's request server (HostRequestServer) held by [state] (the service's
 * VectorAnimationState), generation [generation].
 */
class SyncReleaseCoroutine(
    private val state: VectorAnimationState,
    private val generation: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = HostRequestServer(state, generation).run()
}
