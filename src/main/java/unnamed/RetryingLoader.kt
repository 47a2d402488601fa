/*
 * Recognises press, tap, long press and double tap for one pointer gesture. Press callbacks run on
 * scope through pressScope, each launched behind a reset job, so reset always precedes onPress,
 * release or cancel. The first up reports a tap at once, or waits for a second down within the
 * double-tap timeout. A second press becomes a double tap only if it is released; otherwise the
 * first tap is reported.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR", "EXPOSED_SUPER_INTERFACE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_RECEIVER_TYPE")

package unnamed

import androidx.compose.foundation.gestures.PressGestureScopeImpl
import unnamed.RetryingLoaderLibraryTypes.LongPressResult
import unnamed.RetryingLoaderLibraryTypes.awaitSecondDown
import unnamed.RetryingLoaderLibraryTypes.consumeUntilUp
import unnamed.RetryingLoaderLibraryTypes.waitForLongPress

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/** Handles one gesture: press, then tap, long press or double tap. */
class RetryingLoader(
    private val scope: CoroutineScope,
    private val onPress: suspend PressGestureScope.(Offset) -> Unit,
    private val onLongPress: ((Offset) -> Unit)?,
    private val onDoubleTap: ((Offset) -> Unit)?,
    private val onTap: (Offset) -> Unit,
    private val pressScope: PressGestureScopeImpl,
) {
    suspend operator fun AwaitPointerEventScope.invoke() {
        val down = awaitFirstDown()
        // Consuming the down marks it as handled for other pointer handlers.
        down.consume()
        // UNDISPATCHED starts reset immediately, ahead of the press callbacks that are queued
        // behind it.
        val resetJob = scope.launch(start = CoroutineStart.UNDISPATCHED) { pressScope.reset() }
        // An identity check against the NoPressGesture sentinel skips launching when no press
        // handler was given.
        if (onPress !== FoundationCalls.NoPressGesture) {
            scope.launchAwaitingReset(resetJob) { pressScope.onPress(down.position) }
        }
        val up = if (onLongPress != null) {
            when (val result = waitForLongPress(PointerEventPass.Main)) {
                // After a long press, consumeUntilUp swallows the rest of the gesture, so no tap
                // follows.
                LongPressResult.Success -> {
                    onLongPress.invoke(down.position)
                    consumeUntilUp()
                    scope.launchAwaitingReset(resetJob) { pressScope.release() }
                    return
                }
                is LongPressResult.Released -> result.finalUpChange
                is LongPressResult.Canceled -> null
            }
        } else {
            waitForUpOrCancellation(PointerEventPass.Main)
        }

        // A null up means the gesture was cancelled: the press is cancelled and no tap fires.
        val releaseJob = if (up == null) {
            scope.launchAwaitingReset(resetJob) { pressScope.cancel() }
        } else {
            up.consume()
            scope.launchAwaitingReset(resetJob) { pressScope.release() }
        }
        if (up == null) return

        // With no double-tap handler the tap fires at once, without waiting for a second touch.
        if (onDoubleTap == null) {
            onTap(up.position)
            return
        }

        // Null when no second down arrives within doubleTapTimeoutMillis; the first up then counts
        // as a single tap.
        val secondDown = withTimeoutOrNull(viewConfiguration.doubleTapTimeoutMillis) { awaitSecondDown(up) }
        if (secondDown == null) {
            onTap(up.position)
            return
        }

        // Waits for the first press's release or cancel before resetting, so the two presses'
        // callbacks cannot interleave.
        val secondResetJob = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            releaseJob.join()
            pressScope.reset()
        }
        if (onPress !== FoundationCalls.NoPressGesture) {
            scope.launchAwaitingReset(secondResetJob) { pressScope.onPress(secondDown.position) }
        }
        val secondUp = if (onLongPress != null) {
            when (val result = waitForLongPress(PointerEventPass.Main)) {
                LongPressResult.Success -> {
                    // A long press on the second touch reports only the long press and drops the
                    // pending tap.
                    onLongPress.invoke(secondDown.position)
                    consumeUntilUp()
                    scope.launchAwaitingReset(secondResetJob) { pressScope.release() }
                    return
                }
                is LongPressResult.Released -> result.finalUpChange
                is LongPressResult.Canceled -> null
            }
        } else {
            waitForUpOrCancellation(PointerEventPass.Main)
        }

        if (secondUp != null) {
            secondUp.consume()
            scope.launchAwaitingReset(secondResetJob) { pressScope.release() }
            onDoubleTap.invoke(secondUp.position)
            return
        }
        // A cancelled second press falls back to reporting the first up as a single tap.
        scope.launchAwaitingReset(secondResetJob) { pressScope.cancel() }
        onTap(up.position)
    }
}
