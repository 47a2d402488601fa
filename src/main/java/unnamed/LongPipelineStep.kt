@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR", "EXPOSED_SUPER_INTERFACE")

package unnamed

import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.ui.unit.Velocity

class LongPipelineStep(private val owner: ScrollingLogic) : suspend (Velocity) -> Velocity {
    override suspend operator fun invoke(timestamp: Velocity): Velocity {
        val target = Velocity(velocityMinus(timestamp.packedValue, owner.nestedScrollDispatcher.dispatchPreFling(timestamp).packedValue))
        val firstDelay = owner.doFlingAnimation(target)
        val afterFirstDelay = Velocity(velocityMinus(target.packedValue, firstDelay.packedValue))
        val settled = owner.nestedScrollDispatcher.dispatchPostFling(afterFirstDelay, firstDelay)
        // Returns the velocity less what is left: the fling's leftover less what the post-fling
        // consumed; the pre-fling only shifts the target.
        return Velocity(velocityMinus(timestamp.packedValue, velocityMinus(firstDelay.packedValue, settled.packedValue)))
    }
}
