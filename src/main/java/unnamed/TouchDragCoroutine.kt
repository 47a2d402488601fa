package unnamed

import android.graphics.Point
import kotlin.math.abs

/**
 * Turns pointer events into cursor moves, clicks and scrolls. A touch held 500 ms leaves button 1
 * down across gestures, tracked in pendingTapFlag.
 */
class TouchDragCoroutine(
    private val cursor: Sink,
    private val xMapper: BucketIndexMapper,
    private val yMapper: BucketIndexMapper,
    private val haptics: HapticFeedback,
    private val pendingTapFlag: FlagHolder3,
    private val settings: GestureSettings,
    private val filter: PointPredicate
) : suspend (h72) -> Unit {

    override suspend fun invoke(scope: h72) {
        events@ while (true) {
            val event = scope.a(ji1.Main)
            val primary = event.a.firstOrNull()
            if (primary != null) {
                when {
                    // Scroll wheel
                    event.f == 6 -> {
                        // Any non-zero delta scrolls at least one step. A delta of 0.4 gives one
                        // step and 3.7 gives three; the sign picks the direction.
                        val delta = Float.fromBits(primary.j.toInt())
                        if (delta != 0f) {
                            // Bits 63..32 of c hold the x float and the low 32 bits hold y.
                            val px = xMapper.apply(Float.fromBits((primary.c shr 32).toInt())).toInt()
                            val py = yMapper.apply(Float.fromBits(primary.c.toInt())).toInt()
                            cursor.moveTo(px, py)
                            val steps = abs(delta).toInt().coerceAtLeast(1)
                            cursor.scroll(steps, delta < 0f)
                        }
                        event.a.forEach { it.a() }
                    }
                    // Mouse pointer: hover with the current button state
                    primary.i == 2 -> {
                        val raw = event.d
                        var flags = 0
                        // Raw bits map to button flags: 0x21 to 1, 0x42 to 4 and 0x4 to 2. Flag 4
                        // is the value later pressed for a secondary click.
                        if ((raw and 0x21) != 0) flags = flags or 1
                        if ((raw and 0x42) != 0) flags = flags or 4
                        if ((raw and 0x4) != 0) flags = flags or 2
                        val hoverX = xMapper.apply(Float.fromBits((primary.c shr 32).toInt())).toInt()
                        val hoverY = yMapper.apply(Float.fromBits(primary.c.toInt())).toInt()
                        // The clamp needs cursor.width and height to be at least 1, or coerceIn
                        // throws.
                        val cx = hoverX.coerceIn(0, cursor.width - 1)
                        val cy = hoverY.coerceIn(0, cursor.height - 1)
                        cursor.position.j(null, Point(cx, cy))
                        // Set before hover, which reads the flags back from cursor.buttons.
                        cursor.buttons = flags
                        cursor.hover(cx, cy, cursor.buttons)
                        event.a.forEach { it.a() }
                    }
                    // Touch going down
                    primary.i == 1 && nu.p(primary) -> {
                        haptics.perform()
                        primary.a()
                        val activePointerId = primary.a
                        val anchorX = Float.fromBits((primary.c shr 32).toInt())
                        val anchorY = Float.fromBits(primary.c.toInt())
                        val lastX = tn1()
                        lastX.e = anchorX
                        val lastY = tn1()
                        lastY.e = anchorY
                        val pointerCount = un1()
                        pointerCount.e = 1
                        // This touch only ends the earlier hold and starts no new gesture.
                        if (pendingTapFlag.held) {
                            // A press held from an earlier long press ends on the next touch
                            cursor.release(1)
                            pendingTapFlag.held = false
                            qr1.f(scope)
                            continue@events
                        }
                        // In DIRECT mode, touches the filter rejects are dropped whole.
                        if (settings.mode == DecodeMode.DIRECT && !filter.test(anchorX, anchorY)) {
                            qr1.f(scope)
                            continue@events
                        }
                        if (settings.mode == DecodeMode.DIRECT) {
                            val dx = xMapper.apply(anchorX).toInt()
                            val dy = yMapper.apply(anchorY).toInt()
                            cursor.moveTo(dx, dy)
                        }
                        val gesture = wn1(0)
                        gesture.e = GestureType.MOVE
                        val result = scope.n(
                            500L,
                            TapDetector(gesture, pointerCount, anchorX, anchorY, lastX, lastY, activePointerId, null)
                        )
                        var pressed = false
                        // A null result means the 500 ms window ran out without the detector
                        // finishing.
                        if (result == null) {
                            // Held for 500 ms: keep the button down for dragging
                            pressed = true
                            pendingTapFlag.held = true
                            cursor.press(1)
                        } else if (gesture.e == GestureType.TAP) {
                            cursor.press(1)
                            cursor.release(1)
                            continue@events
                        }
                        var travel = 0f
                        var scrollAccum = 0f
                        try {
                            while (true) {
                                val moveEvent = scope.a(ji1.Main)
                                val down = moveEvent.a.filter { it.d }
                                // Keeps the highest finger count seen, so lifting one finger still
                                // ends as a two-finger gesture.
                                pointerCount.e = maxOf(pointerCount.e, down.size)
                                if (down.isEmpty()) break
                                // Follows the first finger, falling back to any finger still down
                                // if it lifted.
                                val change = down.firstOrNull { `as`.v(it.a, activePointerId) } ?: down.first()
                                val x = Float.fromBits((change.c shr 32).toInt())
                                val y = Float.fromBits(change.c.toInt())
                                val dx = x - lastX.e
                                val dy = y - lastY.e
                                // Travel is the sum of |dx| + |dy| over all events and decides tap
                                // versus drag afterwards.
                                travel += abs(dx) + abs(dy)
                                if (down.size >= 2) {
                                    // Two fingers scroll vertically, one step per 60 px
                                    if (pressed) {
                                        cursor.release(1)
                                        pressed = false
                                    }
                                    scrollAccum += dy
                                    // Whole 60 px steps only, keeping the rest. An accumulated 130
                                    // gives two steps and leaves 10.
                                    while (abs(scrollAccum) >= 60f) {
                                        cursor.scroll(1, scrollAccum < 0f)
                                        scrollAccum += if (scrollAccum < 0f) 60f else -60f
                                    }
                                } else {
                                    when (settings.mode) {
                                        DecodeMode.DIRECT -> {
                                            cursor.moveTo(xMapper.apply(x).toInt(), yMapper.apply(y).toInt())
                                            // Pressed only after moving, so the drag starts from
                                            // the touch point.
                                            if (!pressed) {
                                                cursor.press(1)
                                                pressed = true
                                            }
                                        }
                                        DecodeMode.TRACKPAD -> {
                                            var accel = 1f
                                            if (settings.acceleration) {
                                                // Grows with per-event distance: dx 30 and dy 20
                                                // give 1.5.
                                                accel = 1f + (abs(dx) + abs(dy)) * 0.01f
                                            }
                                            val current = cursor.position.value as Point
                                            val speed = settings.speed
                                            cursor.moveTo(
                                                (dx * speed * accel + current.x).toInt(),
                                                (speed * dy * accel + current.y).toInt()
                                            )
                                        }
                                    }
                                }
                                // Stored after each event so dx and dy stay per-event deltas.
                                lastX.e = x
                                lastY.e = y
                                moveEvent.a.forEach { it.a() }
                            }
                        } finally {
                            // Also runs on cancellation. A long-press hold is left pressed on
                            // purpose.
                            if (pressed && !pendingTapFlag.held) {
                                cursor.release(1)
                                pressed = false
                            }
                        }
                        if (pointerCount.e >= 2) {
                            // Two-finger tap: secondary click
                            if (travel < 28f) {
                                cursor.press(4)
                                cursor.release(4)
                            }
                        } else if (settings.mode == DecodeMode.TRACKPAD && !pendingTapFlag.held && travel < 16f) {
                            cursor.press(1)
                            cursor.release(1)
                        }
                        if (!pendingTapFlag.held && pressed) {
                            cursor.release(1)
                        }
                    }
                }
            }
        }
    }
}
