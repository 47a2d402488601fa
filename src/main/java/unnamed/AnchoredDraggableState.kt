package unnamed

import kotlin.math.abs
import kotlinx.coroutines.coroutineScope

class AnchoredDraggableState(
    initialValue: AnchorValue?,
    val decay: (Float) -> Float,
    val positionalThreshold: () -> Float,
    val animationSpec: AnchorAnimationSpec,
    val confirmStateChange: (Any?) -> Boolean,
) {
    val mutex = PriorityMutex()
    val dragScope = Converter(this)
    val currentValueState: MutableValue<Any?> = AppUtils.createState(initialValue)
    val minBoundState: ObservableState<Float> = AppUtils.createCoroutineScope(AnchoredStateCalculation(this, 0))
    val maxBoundState: ObservableState<Float> = AppUtils.createCoroutineScope(AnchoredStateCalculation(this, 1))
    /**
     * NaN marks an offset not yet set; the offset getter throws until then, and coerceOffset
     * counts it as 0.
     */
    val offsetState: ListenerSink = ListenerSink(Float.NaN)

    init {
        val lag = ValuePolicy.compactChildren
        AppUtils.createCoroutineScopeWith(AnchoredStateCalculation(this, 2), lag)
    }

    val dragState: ListenerSink = ListenerSink(0.0f)
    val targetValueState: MutableValue<Any?> =
        AppUtils.createState(null)
    val anchorsState: MutableValue<Any?> =
        AppUtils.createState(AnchorMap(emptyMap()))
    val anchorObserver = AnchorsObserver(this)

    val anchors: AnchorMap
        get() = anchorsState.value as AnchorMap

    suspend fun animateTo(priority: DragPriority, block: DragAction) {
        try {
            coroutineScope(PriorityMutexBlock(priority, mutex, AnchoredDragBlock(this, block, null, 0), null, 0))
        } finally {
            // Settle on an anchor if the offset ended close enough to it.
            val closest = anchors.closestAnchor(offsetState.get())
            // Runs in finally, so a cancelled animation also updates currentValue, but only within
            // 0.5 of the nearest anchor and if confirmStateChange accepts it.
            if (closest != null && kotlin.math.abs(offsetState.get() - anchors.positionOf(closest)) <= 0.5f && confirmStateChange(closest)) {
                setCurrentValue(closest)
            }
        }
    }

    suspend fun animateToTarget(targetValue: Any, priority: DragPriority, block: TargetDragAction) {
        // A target without an anchor position becomes current at once, without animating or
        // calling confirmStateChange.
        if (anchors.positions.containsKey(targetValue)) {
            try {
                coroutineScope(PriorityMutexBlock(priority, mutex, AnchoredDragToTargetBlock(this, targetValue, block, null, 0), null, 0))
            } finally {
                // Cleared whether the animation completes or is cancelled.
                setTargetValue(null)
                val closest = anchors.closestAnchor(offsetState.get())
                if (closest != null && kotlin.math.abs(offsetState.get() - anchors.positionOf(closest)) <= 0.5f && confirmStateChange(closest)) {
                    setCurrentValue(closest)
                }
            }
        } else {
            setCurrentValue(targetValue)
        }
    }

    fun computeTarget(offset: Float, velocity: Float, current: Any): Any {
        val anchorMap = anchors
        val currentPos = anchorMap.positionOf(current)
        val velocityThreshold = positionalThreshold()
        // Keeps current when offset sits exactly on its anchor or that anchor's position is NaN.
        if (currentPos != offset && !currentPos.isNaN()) {
            if (currentPos < offset) {
                // The positionalThreshold result is used as a velocity: a fling at least this fast
                // moves to the next anchor regardless of distance.
                if (velocity >= velocityThreshold) return anchorMap.closestAnchorInDirection(offset, true)
                val next = anchorMap.closestAnchorInDirection(offset, true)
                // E.g. current at 0, next at 100, decay(100) = 50: an offset of 50 or more picks
                // next.
                if (!(offset < kotlin.math.abs(abs(decay(abs(anchorMap.positionOf(next) - currentPos))) + currentPos))) return next
            } else {
                if (velocity <= -velocityThreshold) return anchorMap.closestAnchorInDirection(offset, false)
                val next = anchorMap.closestAnchorInDirection(offset, false)
                val threshold = kotlin.math.abs(currentPos - abs(decay(abs(currentPos - anchorMap.positionOf(next)))))
                if (if (offset < 0.0f) !(kotlin.math.abs(offset) < threshold) else !(offset > threshold)) return next
            }
            return current
        }
        return current
    }

    fun coerceOffset(offset: Float): Float {
        val newOffset = (if (offsetState.get().isNaN()) 0.0f else offsetState.get()) + offset
        val min = anchors.minPosition()
        val max = anchors.positions.values.maxOrNull()
        return newOffset.coerceIn(min, max ?: Float.NaN)
    }

    val offset: Float
        get() {
            if (!offsetState.get().isNaN()) return offsetState.get()
            error("The offset was read before being initialized. Did you access the offset in a phase before layout, like effects or composition?")
        }

    fun setCurrentValue(value: Any?) {
        currentValueState.value = value
    }

    fun setTargetValue(value: Any?) {
        targetValueState.value = value
    }
}
