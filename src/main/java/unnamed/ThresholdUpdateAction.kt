@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.internal.animateElevation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import java.util.Objects

/** The elevation animatable the button and card elevations drive. */
private typealias DpAnimatable = Animatable<Dp, AnimationVector1D>

/** The interaction an elevation animates from or to; none when idle. */
private typealias LastInteraction = Interaction?

// kind 0 takes a ButtonElevation as target, kind 1 a MutableState that keeps the last event
class ThresholdUpdateAction private constructor(
    val kind: Int,
    val source: DpAnimatable,
    val threshold: Float,
    val animate: Boolean,
    val target: Any,
    val dispatcherScope: LastInteraction
) {
    constructor(
        source: DpAnimatable,
        threshold: Float,
        animate: Boolean,
        target: ButtonElevation,
        dispatcherScope: LastInteraction
    ) : this(0, source, threshold, animate, target, dispatcherScope)

    constructor(
        source: DpAnimatable,
        threshold: Float,
        animate: Boolean,
        dispatcherScope: LastInteraction,
        target: MutableState<LastInteraction>
    ) : this(1, source, threshold, animate, target, dispatcherScope)

    suspend operator fun invoke() {
        if (kind != 0) {
            // Unchecked cast; kind 1 is only set by the constructor taking a MutableState.
            val lastEvent = target as MutableState<LastInteraction>
            val current = source.targetValue.value
            // Already targeting the threshold: returns without animating and without storing the
            // event.
            if (Objects.equals(current, threshold))
                return
            if (animate) {
                // Passes the event stored by the previous update, read before it is overwritten
                // below.
                val animatedEvent = lastEvent.value
                source.animateElevation(Dp(threshold), animatedEvent, dispatcherScope)
            } else {
                source.snapTo(Dp(threshold))
            }
            // The event is stored after either kind of update
            lastEvent.value = dispatcherScope
        } else {
            // This kind never stores the event after updating.
            val targetState = target as ButtonElevation
            val current = source.targetValue.value
            if (Objects.equals(current, threshold))
                return
            if (animate) {
                val value = source.targetValue.value
                // The pressed level is checked first, so it wins over an equal hovered or
                // focused level.
                val nullableEvent = when {
                    Objects.equals(value, targetState.pressedElevation.value) -> PressInteraction.Press(Offset.Zero)
                    Objects.equals(value, targetState.hoveredElevation.value) -> HoverInteraction.Enter()
                    Objects.equals(value, targetState.focusedElevation.value) -> FocusInteraction.Focus()
                    else -> null
                }
                source.animateElevation(Dp(threshold), nullableEvent, dispatcherScope)
            } else {
                source.snapTo(Dp(threshold))
            }
        }
    }
}
