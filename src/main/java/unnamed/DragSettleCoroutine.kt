package unnamed

import kotlin.coroutines.coroutineContext

/**
 * The type picks the branch: 0 settles a Parcel, 1 animates a holder, 2 runs frame callbacks for
 * anchors.
 */
class DragSettleCoroutine private constructor(
    private val type: Int,
    private val targetValue: Float,
    private val tracker: Any?,
    private val output: Any?,
) {
    constructor(targetValue: Float, state: Parcel, target: ConnectionTracker) : this(0, targetValue, state, target)

    constructor(holder: AnimationHolder, targetValue: Float, spec: Watcher) : this(1, targetValue, holder, spec)

    constructor(anchors: AnchorSet) : this(2, 0.0f, null, anchors)

    suspend fun run(scope: TaskScope) {
        when (type) {
            0 -> {
                val caster = tracker as Parcel
                val parcel = targetValue
                // Positive values animate toward the current state, zero settles, and negative
                // values do nothing.
                if (parcel > 0.0f) {
                    caster.animateWithVelocity(parcel, caster.currentState.value)
                }
                if (parcel == 0.0f) {
                    val connectionTracker = output as ConnectionTracker
                    val contextValue = caster.anchors
                    // Settle only when not already resting on the target.
                    if (contextValue != null && !(Equality.same(caster.targetState.value, connectionTracker) && Equality.same(
                            caster.currentState.value,
                            connectionTracker
                        ))
                    ) {
                        // The settle runs under the parcel's mutex, so it waits for other
                        // mutations.
                        MutationHelpers.mutate(caster.mutex, SettleBlock(caster, connectionTracker, contextValue, null))
                    }
                }
            }

            1 -> {
                val server = (tracker as AnimationHolder).animatable as Animatable
                val T = targetValue
                val dragEnd = output as Watcher
                server.animateTo(T, dragEnd)
            }

            else -> {
                val state = scope
                // The duration scale is read once and reused for every frame.
                val parcel = FrameScales.durationScale(state.coroutineContext)
                // Keeps handing a frame callback to the clock while the scope is active.
                while (FlowHelper.isActive(state)) {
                    val selectedCell = output as AnchorSet
                    val velocity = Velocity(selectedCell, parcel)
                    FrameClocks.from(coroutineContext).awaitFrame(velocity)
                }
            }
        }
    }
}
