/*
 * Shows a tooltip on a long press. After the first down, it waits in the Initial pass for a
 * release or cancellation within the long-press timeout. If the timeout elapses first, it launches
 * the tooltip's show with user-input priority and waits for the release again.
 */
@file:OptIn(ExperimentalMaterial3Api::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR", "EXPOSED_SUPER_INTERFACE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_RECEIVER_TYPE")

package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import androidx.compose.foundation.gestures.awaitFirstDown
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal suspend fun AwaitPointerEventScope.resourceGuard(scope: CoroutineScope, lifecycle: TooltipState) {
    val attempt = MutableStateFlow(false)
    val timeout = viewConfiguration.longPressTimeoutMillis
    val pass = PointerEventPass.Initial
    val type = awaitFirstDown().type.value
    // Only pointer types 1 and 3 are tracked.
    if (type != 1 && type != 3) return
    try {
        try {
            withTimeout(timeout) { waitForUpOrCancellation(pass) }
        } catch (e: PointerEventTimeoutCancellationException) {
            // Launched rather than awaited, so the gesture code keeps reading events while show
            // suspends.
            scope.launch { lifecycle.show(MutatePriority.UserInput) }
            // Consuming the release in the Initial pass makes later handlers see it as already
            // used.
            waitForUpOrCancellation(pass)?.consume()
        }
    } finally {
        attempt.tryEmit(false)
    }
}
