// invoke calls the restricted scope's awaitPointerEvent on its parameter, as the compiled lambda did.
@file:Suppress("ILLEGAL_RESTRICTED_SUSPENDING_FUNCTION_CALL")

package unnamed

import android.graphics.Point
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.changedToDown
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Turns pointer events into cursor moves, clicks and scrolls. A touch held 500 ms leaves button 1
 * down across gestures, tracked in leftButtonHold.
 */
class TouchDragCoroutine(
    private val cursor: X11ViewModel,
    private val xMapper: BucketIndexMapper,
    private val yMapper: BucketIndexMapper,
    private val haptics: HapticFeedback,
    private val leftButtonHold: LeftButtonHold,
    private val settings: GestureSettings,
    private val filter: PointPredicate
) : suspend (AwaitPointerEventScope) -> Unit {

    /**
     * Runs until the surrounding pointer-input coroutine is cancelled, reading each Main-pass
     * event and sending it down one of three paths: scroll wheel, mouse hover, or a touch gesture
     * that first waits up to 500 ms to sort a tap from a hold and then tracks the drag.
     */
    override suspend fun invoke(scope: AwaitPointerEventScope) {
        events@ while (true) {
            val event = scope.awaitPointerEvent(PointerEventPass.Main)
            val primary = event.changes.firstOrNull()
            if (primary != null) {
                when {
                    // Scroll wheel
                    event.type == PointerEventType.Scroll -> {
                        // The low 32 bits of scrollDelta hold its y part, the same layout the
                        // position comment below gives, so only vertical wheel movement scrolls
                        // and a purely horizontal scroll has delta 0 and is skipped.
                        val delta = Float.fromBits(primary.scrollDelta.packedValue.toInt())
                        if (delta != 0f) {
                            // Bits 63..32 of packedValue hold the x float and the low 32 bits hold y.
                            val px = xMapper.invoke(Float.fromBits((primary.position.packedValue shr 32).toInt())).toInt()
                            val py = yMapper.invoke(Float.fromBits(primary.position.packedValue.toInt())).toInt()
                            cursor.moveTo(px, py)
                            // Truncates the magnitude but always sends at least one step: a delta
                            // of -0.4 gives one step with the negative flag, and 2.7 gives two
                            // steps with the positive flag.
                            val steps = abs(delta).toInt().coerceAtLeast(1)
                            cursor.scroll(steps, delta < 0f)
                        }
                        event.changes.forEach { it.consume() }
                    }
                    // Mouse pointer: hover with the current button state
                    primary.type == PointerType.Mouse -> {
                        val raw = event.motionEvent?.buttonState ?: 0
                        // Folds the raw button bits into cursor flags: any of 0x21 sets 1, any of
                        // 0x42 sets 4, 0x4 sets 2; with no MotionEvent every flag stays clear.
                        var flags = 0
                        if ((raw and 0x21) != 0) flags = flags or 1
                        if ((raw and 0x42) != 0) flags = flags or 4
                        if ((raw and 0x4) != 0) flags = flags or 2
                        val hoverX = xMapper.invoke(Float.fromBits((primary.position.packedValue shr 32).toInt())).toInt()
                        val hoverY = yMapper.invoke(Float.fromBits(primary.position.packedValue.toInt())).toInt()
                        // Clamps to the cursor's bounds, so with width 1920 a mapped x of 2000
                        // becomes 1919 and -5 becomes 0.
                        val cx = hoverX.coerceIn(0, cursor.width - 1)
                        val cy = hoverY.coerceIn(0, cursor.height - 1)
                        cursor.position.value = Point(cx, cy)
                        // The flags are stored before hover runs, and hover is passed that stored
                        // value.
                        cursor.buttons = flags
                        cursor.hover(cx, cy, cursor.buttons)
                        event.changes.forEach { it.consume() }
                    }
                    // Touch going down
                    primary.type == PointerType.Touch && primary.changedToDown() -> {
                        haptics.performHapticFeedback(HapticFeedbackType.VirtualKey)
                        primary.consume()
                        val activePointerId = primary.id
                        val anchorX = Float.fromBits((primary.position.packedValue shr 32).toInt())
                        val anchorY = Float.fromBits(primary.position.packedValue.toInt())
                        // The anchor, last position and pointer count are boxed in Ref cells
                        // because the TapDetector built below gets the same cells, so values it
                        // writes are seen by the drag loop after it returns.
                        val lastX = Ref.FloatRef()
                        lastX.element = anchorX
                        val lastY = Ref.FloatRef()
                        lastY.element = anchorY
                        val pointerCount = Ref.IntRef()
                        pointerCount.element = 1
                        // A press left down by an earlier 500 ms hold is released by this touch,
                        // which is then swallowed until it lifts and starts no new gesture.
                        if (leftButtonHold.held) {
                            // A press held from an earlier long press ends on the next touch
                            cursor.release(1)
                            leftButtonHold.held = false
                            TapDetector.awaitRelease(scope)
                            continue@events
                        }
                        // In DIRECT mode a touch that the filter rejects is swallowed until
                        // release and never moves the cursor.
                        if (settings.touchMode == DecodeMode.DIRECT && !filter.test(anchorX, anchorY)) {
                            TapDetector.awaitRelease(scope)
                            continue@events
                        }
                        // DIRECT mode maps the touch to an absolute cursor position at once,
                        // before the gesture is classified.
                        if (settings.touchMode == DecodeMode.DIRECT) {
                            val dx = xMapper.invoke(anchorX).toInt()
                            val dy = yMapper.invoke(anchorY).toInt()
                            cursor.moveTo(dx, dy)
                        }
                        val gesture = Ref.ObjectRef<GestureType>()
                        gesture.element = GestureType.MOVE
                        // A null result means the detector did not finish within 500 ms; a
                        // non-null result leaves the decision to whatever it wrote into gesture.
                        val result = scope.withTimeoutOrNull(
                            500L,
                            TapDetector(gesture, pointerCount, anchorX, anchorY, lastX, lastY, activePointerId, null)
                        )
                        // Whether this gesture currently holds button 1; the finally block and the
                        // two-finger branch rely on it to avoid a release with no press.
                        var pressed = false
                        if (result == null) {
                            // Held for 500 ms: keep the button down for dragging
                            pressed = true
                            leftButtonHold.held = true
                            cursor.press(1)
                        } else if (gesture.element == GestureType.TAP) {
                            cursor.press(1)
                            cursor.release(1)
                            continue@events
                        }
                        // travel adds |dx| + |dy| per event, so a move of 10 px right then 10 px
                        // left counts as 20, not 0; scrollAccum carries leftover two-finger
                        // movement between events.
                        var travel = 0f
                        var scrollAccum = 0f
                        try {
                            while (true) {
                                val moveEvent = scope.awaitPointerEvent(PointerEventPass.Main)
                                val down = moveEvent.changes.filter { it.pressed }
                                // Keeps the largest number of fingers seen at once, so a
                                // two-finger gesture stays one even after a finger lifts first.
                                pointerCount.element = maxOf(pointerCount.element, down.size)
                                // The drag ends once every pointer is up.
                                if (down.isEmpty()) break
                                // Follows the finger that started the gesture while it is down,
                                // otherwise the first one still pressed.
                                val change = down.firstOrNull { it.id == activePointerId } ?: down.first()
                                val x = Float.fromBits((change.position.packedValue shr 32).toInt())
                                val y = Float.fromBits(change.position.packedValue.toInt())
                                val dx = x - lastX.element
                                val dy = y - lastY.element
                                travel += abs(dx) + abs(dy)
                                // Two fingers drop any held button 1 first so scrolling never
                                // drags.
                                if (down.size >= 2) {
                                    // Two fingers scroll vertically, one step per 60 px
                                    if (pressed) {
                                        cursor.release(1)
                                        pressed = false
                                    }
                                    scrollAccum += dy
                                    // Sends one step per full 60 px and keeps the remainder: 130
                                    // gives two steps with the positive flag and leaves 10, -75
                                    // gives one step with the negative flag and leaves -15.
                                    while (abs(scrollAccum) >= 60f) {
                                        cursor.scroll(1, scrollAccum < 0f)
                                        scrollAccum += if (scrollAccum < 0f) 60f else -60f
                                    }
                                } else {
                                    when (settings.touchMode) {
                                        DecodeMode.DIRECT -> {
                                            cursor.moveTo(xMapper.invoke(x).toInt(), yMapper.invoke(y).toInt())
                                            // Button 1 goes down on the first DIRECT move, so a
                                            // one-finger drag on screen drags under the cursor.
                                            if (!pressed) {
                                                cursor.press(1)
                                                pressed = true
                                            }
                                        }
                                        DecodeMode.TRACKPAD -> {
                                            var accel = 1f
                                            if (settings.pointerAcceleration) {
                                                // Acceleration grows with per-event movement: dx 30
                                                // and dy -10 give 1.4, and with speed 2 the cursor
                                                // moves by 84 and -28.
                                                accel = 1f + (abs(dx) + abs(dy)) * 0.01f
                                            }
                                            // Trackpad moves are relative to the cursor's stored
                                            // position, not to the touch point.
                                            val current = cursor.position.value as Point
                                            val speed = settings.pointerSpeed
                                            cursor.moveTo(
                                                (dx * speed * accel + current.x).toInt(),
                                                (speed * dy * accel + current.y).toInt()
                                            )
                                        }
                                    }
                                }
                                // Updating the last position after every event keeps dx and dy
                                // per-event rather than from the anchor.
                                lastX.element = x
                                lastY.element = y
                                moveEvent.changes.forEach { it.consume() }
                            }
                        } finally {
                            // Runs even on cancellation; it releases button 1 unless a 500 ms hold
                            // set leftButtonHold, in which case the button stays down until the
                            // next touch.
                            if (pressed && !leftButtonHold.held) {
                                cursor.release(1)
                                pressed = false
                            }
                        }
                        // A gesture that ever had two fingers and moved under 28 px in total is a
                        // secondary click with flag 4.
                        if (pointerCount.element >= 2) {
                            // Two-finger tap: secondary click
                            if (travel < 28f) {
                                cursor.press(4)
                                cursor.release(4)
                            }
                        } else if (settings.touchMode == DecodeMode.TRACKPAD && !leftButtonHold.held && travel < 16f) {
                            cursor.press(1)
                            cursor.release(1)
                        }
                        if (!leftButtonHold.held && pressed) {
                            cursor.release(1)
                        }
                    }
                }
            }
        }
    }
}
