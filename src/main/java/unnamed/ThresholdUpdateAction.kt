package unnamed

// kind 0 takes a TargetState as target, kind 1 a StateFlowHolder that keeps the last event
class ThresholdUpdateAction private constructor(
    val kind: Int,
    val source: FloatAnimator,
    val threshold: Float,
    val animate: Boolean,
    val target: Any,
    val dispatcherScope: Event
) {
    constructor(
        source: FloatAnimator,
        threshold: Float,
        animate: Boolean,
        target: TargetState,
        dispatcherScope: Event
    ) : this(0, source, threshold, animate, target, dispatcherScope)

    constructor(
        source: FloatAnimator,
        threshold: Float,
        animate: Boolean,
        dispatcherScope: Event,
        target: StateFlowHolder<Event>
    ) : this(1, source, threshold, animate, target, dispatcherScope)

    suspend operator fun invoke() {
        if (kind != 0) {
            // Unchecked cast; kind 1 is only set by the constructor taking a StateFlowHolder.
            val lastEvent = target as StateFlowHolder<Event>
            val current = source.targetValueState.value.value
            // Already targeting the threshold: returns without animating and without storing the
            // event.
            if (FloatValue.areEqual(current, threshold))
                return
            if (animate) {
                // Passes the event stored by the previous update, read before it is overwritten
                // below.
                val animatedEvent = lastEvent.value
                Animations.animateThreshold(source, threshold, animatedEvent, dispatcherScope)
            } else {
                source.animateTo(FloatValue(threshold))
            }
            // The event is stored after either kind of update
            lastEvent.value = dispatcherScope
        } else {
            // This kind never stores the event after updating.
            val targetState = target as TargetState
            val current = source.targetValueState.value.value
            if (FloatValue.areEqual(current, threshold))
                return
            if (animate) {
                val value = source.targetValueState.value.value
                // Zero is checked before the target level, so a level of 0 still yields
                // OkEvent(0L).
                val nullableEvent = when {
                    FloatValue.areEqual(value, 0.0f) -> OkEvent(0L)
                    FloatValue.areEqual(value, targetState.level) -> AddEvent()
                    FloatValue.areEqual(value, 0.0f) -> ConnectedEvent()
                    else -> null
                }
                Animations.animateThreshold(source, threshold, nullableEvent, dispatcherScope)
            } else {
                source.animateTo(FloatValue(threshold))
            }
        }
    }
}
