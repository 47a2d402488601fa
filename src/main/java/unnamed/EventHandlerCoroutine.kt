@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR", "EXPOSED_SUPER_INTERFACE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_RECEIVER_TYPE")

package unnamed

import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.DragGestureNode

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.handleEvents(handler: DragGestureNode) {
    while (isActive) {
        var event = handler.channel?.receive()
        val start = event
        // Events other than DragStarted are discarded while no gesture is running.
        if (start !is DragEvent.DragStarted) continue
        handler.processDragStart(start)
        try {
            // forwards deltas until a stop or cancel event arrives
            handler.drag { emit ->
                while (true) {
                    // The start event passes through here first; being neither a stop nor a delta,
                    // it is skipped.
                    val current = event
                    if (current is DragEvent.DragStopped || current is DragEvent.DragCancelled) break
                    val delta = current as? DragEvent.DragDelta
                    if (delta != null) emit(delta)
                    event = handler.channel?.receive()
                }
            }
            // event still holds the stop or cancel that ended the loop.
            when (val end = event) {
                is DragEvent.DragStopped -> handler.processDragStop(end)
                is DragEvent.DragCancelled -> handler.processDragCancel()
                else -> {}
            }
        } catch (e: CancellationException) {
            // Cancellation during a gesture still calls processDragCancel, and the loop then checks
            // isActive again.
            handler.processDragCancel()
        }
    }
}
