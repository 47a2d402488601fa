// The command flow of kotlinx.coroutines' SharingStarted.WhileSubscribed, whose class and timeouts
// are private to the library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.StartedWhileSubscribed

suspend fun FlowCollector<SharingCommand>.stateTransition(policy: StartedWhileSubscribed, count: Int) {
    val resetDelay = policy.replayExpiration
    // Any subscriber restarts sharing at once, with no delay.
    if (count > 0) {
        emit(SharingCommand.START)
        return
    }
    delay(policy.stopTimeout)
    // With no reset delay, STOP is skipped and only the combined command is sent.
    if (resetDelay > 0L) {
        emit(SharingCommand.STOP)
        delay(resetDelay)
    }
    emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
}
