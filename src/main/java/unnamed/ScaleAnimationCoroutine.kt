package unnamed

class ScaleAnimationCoroutine(
    private val state: ScaleState,
    private val transform: TransformInfo,
    private val type: Int,
) {
    suspend fun run() {
        // Both branches snap the animatable to the default mapping of transform.value.
        when (type) {
            0 -> {
                val animatable = state.animatable
                val value = ScaleMapping.DEFAULT.map(transform.value)
                animatable.snapTo(value)
            }

            else -> {
                val animatable = state.animatable
                val value = ScaleMapping.DEFAULT.map(transform.value)
                animatable.snapTo(value)
            }
        }
    }
}
