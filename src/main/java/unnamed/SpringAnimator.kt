/*
 * Provides a fling behavior that snaps scrolling. The fling runs under a motion duration scale,
 * and afterwards it hands back any velocity left over. computeAnimation picks how the animation
 * reaches a given offset. It uses a decay-based runner when the decay from the starting velocity
 * would travel at least that far, and otherwise a runner that uses the fallback spec. When either
 * the offset or the velocity is zero, it returns a state without running anything. Two animators
 * are equal when their specs are equal and they share the same host instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR", "EXPOSED_SUPER_INTERFACE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_RECEIVER_TYPE")

package unnamed

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimationSpecImpl
import androidx.compose.animation.core.VectorizedFloatDecaySpec
import androidx.compose.foundation.gestures.DefaultScrollMotionDurationScale
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.ui.MotionDurationScale
import unnamed.SpringAnimatorLibraryTypes.CallbackFlingRunner
import unnamed.SpringAnimatorLibraryTypes.ConfigFlingRunner
import unnamed.SpringAnimatorLibraryTypes.FlingOutcome
import unnamed.SpringAnimatorLibraryTypes.animateSpring
import unnamed.SpringAnimatorLibraryTypes.noOpCallback

import kotlinx.coroutines.withContext

/** The decay's vectorized form over one float. */
private typealias FloatDecayVectors = VectorizedFloatDecaySpec<AnimationVector1D>

/** The decay a snap fling approaches with. */
private typealias FloatDecaySpec = DecayAnimationSpecImpl<Float>

/** The animation a snap fling settles with. */
private typealias SnapSpec = AnimationSpec<Float>

/** What a snap fling reports the remaining offset to. */
private typealias RemainingOffsetObserver = (Float) -> Unit

/** The float animation state a snap fling runs. */
private typealias MotionState = AnimationState<Float, AnimationVector1D>

class SpringAnimator(
    val host: SnapLayoutInfoProvider, val config: FloatDecaySpec,
    val fallback: SnapSpec,
) : FlingBehavior {
    // runAnimation adds this scale to the coroutine context for the whole spring run.
    val dispatcher: MotionDurationScale = DefaultScrollMotionDurationScale

    override suspend fun ScrollScope.performFling(velocity: Float): Float =
        awaitAnimation(this, velocity, noOpCallback)

    suspend fun runAnimation(target: ScrollScope, velocity: Float, onUpdate: (Float) -> Unit): FlingOutcome =
        withContext(dispatcher) { animateSpring(this@SpringAnimator, velocity, onUpdate, target) }.also { onUpdate(0f) }

    suspend fun awaitAnimation(target: ScrollScope, velocity: Float, onUpdate: (Float) -> Unit): Float {
        val result = runAnimation(target, velocity, onUpdate)
        // Velocity is returned only when some offset is still left. For example, a remaining
        // offset of 0 gives 0f whatever the velocity, while a remaining offset of 12 with a state
        // velocity of 300 gives 300f.
        return if (result.remainingOffset.toFloat() != 0f) (result.currentAnimationState.velocity as Number).toFloat() else 0f
    }

    // The host is compared by identity while both specs use equals, and hashCode combines the same
    // three fields, so equal animators hash alike.
    override fun equals(other: Any?): Boolean = when (other) {
        is SpringAnimator -> other.fallback == fallback && other.config == config &&
            other.host === host
        else -> false
    }

    override fun hashCode(): Int = 31 * (31 * fallback.hashCode() + config.hashCode()) + host.hashCode()

    companion object {
        suspend fun computeAnimation(animator: SpringAnimator, target: ScrollScope, offset: Float, velocity: Float, observer: RemainingOffsetObserver): MotionState {
            // A zero offset or a zero velocity returns a state holding the offset and velocity as
            // given, with no runner started.
            if (Math.abs(offset) == 0f || Math.abs(velocity) == 0f) {
                return Material3Calls.AnimationState(offset, velocity, 28)
            }
            val config = animator.config
            // Use the config runner when the decay from the velocity reaches the offset, else the fallback runner.
            val result = (if (Math.abs((FloatDecayVectors(config.floatDecaySpec).getTargetValue(AnimationVector1D(0f), AnimationVector1D(velocity)) as AnimationVector1D).value) >= Math.abs(offset)) ConfigFlingRunner(14, config)
                     else CallbackFlingRunner(10, animator.fallback)).run(target, offset, velocity, observer)
            // Only the final animation state is returned, and the rest of the runner's result is
            // discarded.
            return result.currentAnimationState
        }
    }
}
