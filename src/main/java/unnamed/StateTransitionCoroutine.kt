package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ShareCommand>.stateTransition(policy: SubscriptionPolicy, count: Int) {
    val resetDelay = policy.resetDelay
    // Any subscriber restarts sharing at once, with no delay.
    if (count > 0) {
        emit(ShareCommand.START)
        return
    }
    delay(policy.stopDelay)
    // With no reset delay, STOP is skipped and only the combined command is sent.
    if (resetDelay > 0L) {
        emit(ShareCommand.STOP)
        delay(resetDelay)
    }
    emit(ShareCommand.STOP_AND_RESET_REPLAY_CACHE)
}
