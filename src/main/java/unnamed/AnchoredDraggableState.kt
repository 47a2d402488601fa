/*
 * Holds the state of an anchored drag, meaning the current and target values, the offset and the
 * anchor map, all as Compose snapshot state. Drags run through animateTo, or through
 * animateToTarget when the target has an anchor. Each one holds the mutator mutex at the given
 * priority. Afterwards, even on failure or cancellation, it makes the nearest anchor the current
 * value if the offset stopped within 0.5 of it and confirmStateChange agrees. computeTarget picks
 * the anchor a release should settle on, and coerceOffset clamps a drag delta to the anchor range.
 */
@file:OptIn(ExperimentalMaterial3Api::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR", "EXPOSED_SUPER_INTERFACE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.MutatePriority
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.internal.AnchoredDragScope
import androidx.compose.material3.internal.DraggableAnchors
import androidx.compose.material3.internal.InternalMutatorMutex
import androidx.compose.material3.internal.MapDraggableAnchors
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import unnamed.AnchoredDraggableStateLibraryTypes.AnchoredDragBlock
import unnamed.AnchoredDraggableStateLibraryTypes.AnchoredDragToTargetBlock
import unnamed.AnchoredDraggableStateLibraryTypes.AnchoredStateCalculation
import unnamed.AnchoredDraggableStateLibraryTypes.AnchorsObserver
import unnamed.AnchoredDraggableStateLibraryTypes.Converter
import unnamed.AnchoredDraggableStateLibraryTypes.PriorityMutexBlock

import kotlin.math.abs
import kotlinx.coroutines.coroutineScope

/** The float spec the state animates with. */
private typealias AnchoredFloatSpec = AnimationSpec<Float>

/** The anchors by value of a material3 anchored drag. */
private typealias AnchoredAnchors = MapDraggableAnchors<Any?>

/** What an anchored drag runs with the drag scope and the current anchors. */
private typealias DragAction = suspend AnchoredDragScope.(DraggableAnchors<Any?>) -> Unit

/** What an anchored drag toward a target runs with the drag scope, the anchors and the target. */
private typealias TargetDragAction = suspend AnchoredDragScope.(DraggableAnchors<Any?>, Any?) -> Unit

/** The offset held in a float state, as the copy reads it. */
private fun MutableFloatState.get(): Float = floatValue

class AnchoredDraggableState(
    initialValue: Any?,
    val decay: (Float) -> Float,
    val positionalThreshold: () -> Float,
    val animationSpec: AnchoredFloatSpec,
    val confirmStateChange: (Any?) -> Boolean,
) {
    /**
     * Serializes drags, so a new drag at equal or higher priority cancels the running one.
     */
    val mutex = InternalMutatorMutex()
    val dragScope = Converter(this)
    /**
     * Only setCurrentValue writes this. The settle checks gate it on confirmStateChange, but the
     * no-anchor path in animateToTarget does not.
     */
    val currentValueState: MutableState<Any?> = mutableStateOf(initialValue)
    val minBoundState: State<Float> = derivedStateOf(AnchoredStateCalculation(this, 0))
    val maxBoundState: State<Float> = derivedStateOf(AnchoredStateCalculation(this, 1))
    /**
     * NaN means the offset is not yet set: the offset getter throws while it is NaN, and
     * coerceOffset counts it as 0.
     */
    val offsetState: MutableFloatState = mutableFloatStateOf(Float.NaN)

    init {
        val lag = FoundationCalls.StructuralEqualityPolicy
        derivedStateOf(lag, AnchoredStateCalculation(this, 2))
    }

    val dragState: MutableFloatState = mutableFloatStateOf(0.0f)
    val targetValueState: MutableState<Any?> =
        mutableStateOf(null)
    /**
     * Starts as an empty anchor map. The anchors getter casts this value, so storing anything but
     * a MapDraggableAnchors makes every read throw ClassCastException.
     */
    val anchorsState: MutableState<Any?> =
        mutableStateOf(AnchoredAnchors(emptyMap()))
    val anchorObserver = AnchorsObserver(this)

    val anchors: AnchoredAnchors
        get() = anchorsState.value as AnchoredAnchors

    /**
     * The finally block runs even when a higher-priority drag cancels this one. Example: offset
     * 99.6 beside an anchor at 100 differs by 0.4, so that anchor becomes current if confirmed,
     * but at 99.4 it does not. A NaN offset fails the comparison.
     */
    suspend fun animateTo(priority: MutatePriority, block: DragAction) {
        try {
            coroutineScope(PriorityMutexBlock(priority, mutex, AnchoredDragBlock(this, block, null, 0), null, 0))
        } finally {
            // Settle on an anchor if the offset ended close enough to it.
            val closest = anchors.closestAnchor(offsetState.get())
            if (closest != null && kotlin.math.abs(offsetState.get() - anchors.positionOf(closest)) <= 0.5f && confirmStateChange(closest)) {
                setCurrentValue(closest)
            }
        }
    }

    suspend fun animateToTarget(targetValue: Any, priority: MutatePriority, block: TargetDragAction) {
        // With no anchor for the target there is nothing to animate, so the value is set at once,
        // skipping the mutex and confirmStateChange.
        if (anchors.hasAnchorFor(targetValue)) {
            try {
                coroutineScope(PriorityMutexBlock(priority, mutex, AnchoredDragToTargetBlock(this, targetValue, block, null, 0), null, 0))
            } finally {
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

    /**
     * positionalThreshold() serves here as the velocity threshold. A release exactly at the
     * current anchor, or from a value whose position is NaN, returns current.
     */
    fun computeTarget(offset: Float, velocity: Float, current: Any): Any? {
        val anchorMap = anchors
        val currentPos = anchorMap.positionOf(current)
        val velocityThreshold = positionalThreshold()
        if (currentPos != offset && !currentPos.isNaN()) {
            if (currentPos < offset) {
                // Moving forward, a fast enough fling takes the nearest anchor above. Otherwise
                // offset must reach currentPos plus |decay(distance)|. Example: current at 0, next
                // at 100, decay halving gives threshold 50, so offset 60 goes to next and 40
                // stays.
                if (velocity >= velocityThreshold) return anchorMap.closestAnchor(offset, true)
                val next = anchorMap.closestAnchor(offset, true)
                if (!(offset < kotlin.math.abs(abs(decay(abs(anchorMap.positionOf(next) - currentPos))) + currentPos))) return next
            } else {
                if (velocity <= -velocityThreshold) return anchorMap.closestAnchor(offset, false)
                val next = anchorMap.closestAnchor(offset, false)
                // Mirror case: threshold is currentPos minus the decayed distance. Example:
                // current at 100, next at 0, decay halving gives 50, so offset 40 returns next and
                // 70 stays. A negative offset is compared by its absolute value.
                val threshold = kotlin.math.abs(currentPos - abs(decay(abs(currentPos - anchorMap.positionOf(next)))))
                if (if (offset < 0.0f) !(kotlin.math.abs(offset) < threshold) else !(offset > threshold)) return next
            }
            return current
        }
        return current
    }

    /**
     * Example: anchors 0 and 100, offset 90, delta 30 gives 120, clamped to 100. With the offset
     * unset, delta 30 gives 30.
     */
    fun coerceOffset(offset: Float): Float {
        val newOffset = (if (offsetState.get().isNaN()) 0.0f else offsetState.get()) + offset
        val min = anchors.minAnchor()
        val max = anchors.maxAnchor()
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
