package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.handleEvents(handler: GestureHandler) {
    while (isActive) {
        var event = handler.events?.receive()
        val start = event
        // Events other than GestureStart are discarded while no gesture is running.
        if (start !is GestureStart) continue
        handler.onStart(start)
        try {
            // forwards deltas until a stop or cancel event arrives
            handler.runGesture { emit ->
                while (true) {
                    // The start event passes through here first; being neither a stop nor a delta,
                    // it is skipped.
                    val current = event
                    if (current is GestureStop || current is GestureCancel) break
                    val delta = current as? GestureDelta
                    if (delta != null) emit(delta)
                    event = handler.events?.receive()
                }
            }
            // event still holds the stop or cancel that ended the loop.
            when (val end = event) {
                is GestureStop -> handler.onStop(end)
                is GestureCancel -> handler.onCancel()
            }
        } catch (e: CancellationException) {
            // Cancellation during a gesture still calls onCancel, and the loop then checks
            // isActive again.
            handler.onCancel()
        }
    }
}
