package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.stopScroll

// kind 0 waits on the condition with default priority, any other kind with user-input priority
class DispatchedSuspendBlock(
    val flow: ScrollableState,
    val kind: Int
) {
    suspend operator fun invoke() {
        // Negative kinds also take user-input priority.
        when (kind) {
            0 -> flow.stopScroll(MutatePriority.Default)
            else -> flow.stopScroll(MutatePriority.UserInput)
        }
    }
}
