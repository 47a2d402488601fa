// The restricted scope's awaitPointerEvent is called on the parameter, as by TouchDragCoroutine.
@file:Suppress("ILLEGAL_RESTRICTED_SUSPENDING_FUNCTION_CALL")

package unnamed

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlin.math.hypot

/**
 * The first moments of a touch on the display (TouchDragCoroutine runs it within its 500 ms
 * window): ends as TAP when every finger lifts within the touch slop of the anchor, as MOVE when
 * the finger leaves the slop or a second finger lands (pointerCount then counts the fingers).
 * lastX and lastY follow the first finger.
 */
class TapDetector(
    private val gesture: Ref.ObjectRef<GestureType>,
    private val pointerCount: Ref.IntRef,
    private val anchorX: Float,
    private val anchorY: Float,
    private val lastX: Ref.FloatRef,
    private val lastY: Ref.FloatRef,
    private val pointerId: PointerId,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (AwaitPointerEventScope) -> Unit {

    override suspend fun invoke(scope: AwaitPointerEventScope) {
        while (true) {
            val event = scope.awaitPointerEvent(PointerEventPass.Main)
            val down = event.changes.count { it.pressed }
            if (down >= 2) {
                pointerCount.element = down
                gesture.element = GestureType.MOVE
                return
            }
            val change = event.changes.firstOrNull { it.id == pointerId } ?: event.changes.first()
            lastX.element = change.position.x
            lastY.element = change.position.y
            event.changes.forEach { it.consume() }
            if (down == 0) {
                gesture.element = GestureType.TAP
                return
            }
            if (hypot(change.position.x - anchorX, change.position.y - anchorY) > scope.viewConfiguration.touchSlop) {
                gesture.element = GestureType.MOVE
                return
            }
        }
    }

    companion object {
        /** Waits until every finger of the touch has lifted. */
        @JvmStatic
        suspend fun awaitRelease(scope: AwaitPointerEventScope) {
            while (scope.awaitPointerEvent(PointerEventPass.Main).changes.any { it.pressed }) {
                // The touch goes on.
            }
        }
    }
}
