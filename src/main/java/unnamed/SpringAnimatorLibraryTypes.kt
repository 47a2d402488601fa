// What SpringAnimator (a copy of foundation's SnapFlingBehavior) runs that the library keeps
// private: the fling's result, its approach and snap body, the empty remaining-offset callback and the approach
// runners, code the library inlines into private lambdas and classes the minifier merged with
// others into kinds. They are minimal; nothing in this build runs the copy (the real snap fling
// snaps the app's pages), so their bodies are never run and say so.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimationSpecImpl
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.animation.core.AnimationState

internal object SpringAnimatorLibraryTypes {
    /** What a snap fling ends with (the library's file-private AnimationResult): the offset left to scroll and the animation's last state. */
    class FlingOutcome(val remainingOffset: Float, val currentAnimationState: AnimationState<Float, AnimationVector1D>)

    /** The remaining-offset callback that does nothing. */
    val noOpCallback: (Float) -> Unit = { }

    /** The fling's body: approaches the snap position by decay or animation, then snaps onto it. */
    suspend fun animateSpring(
        animator: SpringAnimator,
        velocity: Float,
        onUpdate: (Float) -> Unit,
        target: ScrollScope,
    ): FlingOutcome = throw LibraryHandles.onlyCompiled("animateSpring")

    /** The merged approach runners: approach the snap position from an offset at a velocity. */
    interface FlingRunner {
        suspend fun run(target: ScrollScope, offset: Float, velocity: Float, observer: (Float) -> Unit): FlingOutcome
    }

    /** The merged approach runners: kind 14 approaches by the decay. */
    class ConfigFlingRunner(kind: Int, config: DecayAnimationSpecImpl<Float>) : FlingRunner {
        override suspend fun run(target: ScrollScope, offset: Float, velocity: Float, observer: (Float) -> Unit): FlingOutcome =
            throw LibraryHandles.onlyCompiled("ConfigFlingRunner")
    }

    /** The merged approach runners: kind 10 approaches by the snap animation. */
    class CallbackFlingRunner(kind: Int, spec: AnimationSpec<Float>) : FlingRunner {
        override suspend fun run(target: ScrollScope, offset: Float, velocity: Float, observer: (Float) -> Unit): FlingOutcome =
            throw LibraryHandles.onlyCompiled("CallbackFlingRunner")
    }
}
