/*
 * Tap detector that consumes the first down, optionally launches the press callback, then waits
 * for up or cancellation, reports the end through PressGestureScopeImpl tasks and calls onTap on release.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR", "EXPOSED_SUPER_INTERFACE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_RECEIVER_TYPE")

package unnamed

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.PressGestureScopeImpl
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import kotlinx.coroutines.CoroutineScope
import unnamed.ForegroundJobLambdaLibraryTypes.PressEndTask
import unnamed.ForegroundJobLambdaLibraryTypes.PressResetTask
import unnamed.ForegroundJobLambdaLibraryTypes.PressStartTask

internal suspend fun AwaitPointerEventScope.runForegroundJob(
    scope: CoroutineScope,
    onPress: suspend PressGestureScope.(Offset) -> Unit,
    onTap: (Offset) -> Unit,
    request: PressGestureScopeImpl
) {
    val resetJob = LaunchActionLibraryTypes.launch(scope, null, PressResetTask(request, null, 0), 1)
    val down = awaitFirstDown(this, 3)
    down.consume()
    if (onPress !== FoundationCalls.NoPressGesture) {
        launchAwaitingReset(scope, resetJob, PressStartTask(onPress, request, down, null, 0))
    }
    val up = waitForUpOrCancellation(this, PointerEventPass.Main)
    // Null means cancellation: the end task is built with 0 instead of 1, and onTap is skipped.
    if (up == null) {
        launchAwaitingReset(scope, resetJob, PressEndTask(request, null, 0))
    } else {
        up.consume()
        launchAwaitingReset(scope, resetJob, PressEndTask(request, null, 1))
        onTap(up.position)
    }
}
