package unnamed

import kotlinx.coroutines.withContext

class SpringAnimator(
    val host: Converter, val config: Config,
    val fallback: FloatCallback,
) : Shader2 {
    val dispatcher: MotionContext = MotionContexts.DEFAULT

    override suspend fun animate(session: FlingSession, velocity: Float): Float =
        awaitAnimation(session, velocity, noOpCallback)

    suspend fun runAnimation(target: FlingTarget, velocity: Float, onUpdate: (Float) -> Unit): FlingOutcome =
        withContext(dispatcher) { animateSpring(this@SpringAnimator, velocity, onUpdate, target) }.also { onUpdate(0f) }

    suspend fun awaitAnimation(target: FlingTarget, velocity: Float, onUpdate: (Float) -> Unit): Float {
        val result = runAnimation(target, velocity, onUpdate)
        // A zero offset in the result yields 0 without reading the state.
        return if (result.offset.toFloat() != 0f) (result.state.currentValue() as Number).toFloat() else 0f
    }

    override fun equals(other: Any?): Boolean = when (other) {
        is SpringAnimator -> other.fallback == fallback && other.config == config &&
            other.host === host
        else -> false
    }

    override fun hashCode(): Int = 31 * (31 * fallback.hashCode() + config.hashCode()) + host.hashCode()

    companion object {
        suspend fun computeAnimation(animator: SpringAnimator, target: FlingTarget, offset: Float, velocity: Float, observer: FlingObserver): MotionState {
            // A zero offset or velocity skips both runners.
            if (Math.abs(offset) == 0f || Math.abs(velocity) == 0f) {
                return motionStateOf(offset, velocity, 28)
            }
            val config = animator.config
            // Use the config runner when the decay from the velocity reaches the offset, else the fallback runner.
            val result = (if (Math.abs((DecayEstimator(config.spec).estimate(FloatVector(0f), FloatVector(velocity)) as FloatVector).value) >= Math.abs(offset)) ConfigFlingRunner(14, config)
                     else CallbackFlingRunner(10, animator.fallback)).run(target, offset, velocity, observer)
            return result.state
        }
    }
}
