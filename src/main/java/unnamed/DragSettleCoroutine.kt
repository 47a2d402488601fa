/*
 * Runs one of three suspend jobs, chosen by the type code each public constructor fixes: settling
 * a material3 anchored drag state, animating the predictive-back progress of a bottom sheet
 * callback to a float with a given spec, or feeding an infinite transition one frame callback per
 * frame. The constructors pack their arguments into tracker, output and targetValue, and run casts
 * them back by type, so each field's meaning depends on the constructor used. Only the frame
 * branch uses run's scope.
 */
@file:OptIn(ExperimentalMaterial3Api::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR", "EXPOSED_SUPER_INTERFACE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheetDialogWrapper.PredictiveBackOnBackPressedCallback
import androidx.compose.material3.internal.AnchoredDraggableState as MaterialAnchoredDraggableState
import androidx.compose.material3.internal.animateTo
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import unnamed.DragSettleCoroutineLibraryTypes.AnchorFrameCallback
import unnamed.DragSettleCoroutineLibraryTypes.SettleBlock

import java.util.Objects
import kotlin.coroutines.coroutineContext

/** The float animatable of a predictive back gesture. */
private typealias FloatAnimatable = Animatable<Float, AnimationVector1D>

/** The float spec the animatable animates with. */
private typealias SettleFloatSpec = AnimationSpec<Float>

/** A material3 anchored drag over values of any type. */
private typealias AnyDraggableState = MaterialAnchoredDraggableState<Any?>

/**
 * The type picks the branch: 0 settles a state, 1 animates a holder, 2 runs frame callbacks for
 * anchors.
 */
class DragSettleCoroutine private constructor(
    private val type: Int,
    private val targetValue: Float,
    private val tracker: Any?,
    private val output: Any?,
) {
    // Type 0 keeps the state in tracker and the target in output; run tests the float against
    // zero.
    constructor(targetValue: Float, state: AnyDraggableState, target: Any) : this(0, targetValue, state, target)

    constructor(holder: PredictiveBackOnBackPressedCallback, targetValue: Float, spec: SettleFloatSpec) : this(1, targetValue, holder, spec)

    // Type 2 has no float or tracker; the transition is kept in output.
    constructor(anchors: InfiniteTransition) : this(2, 0.0f, null, anchors)

    suspend fun run(scope: CoroutineScope) {
        when (type) {
            0 -> {
                val caster = tracker as AnyDraggableState
                val parcel = targetValue
                // A positive float animates the state toward its own current value, with the float
                // as velocity; a negative float passes neither check, so nothing happens.
                if (parcel > 0.0f) {
                    caster.animateTo(caster.currentValue, parcel)
                }
                if (parcel == 0.0f) {
                    val connectionTracker = output as Any
                    val contextValue = caster.anchors
                    // Settle only when not already resting on the target.
                    if (contextValue != null && !(Objects.equals(caster.targetValue, connectionTracker) && Objects.equals(
                            caster.currentValue,
                            connectionTracker
                        ))
                    ) {
                        // mutate receives the drag mutex together with a SettleBlock carrying the
                        // state, the target and the anchors read above.
                        mutate(caster.dragMutex, SettleBlock(caster, connectionTracker, contextValue, null))
                    }
                }
            }

            1 -> {
                val server = (tracker as PredictiveBackOnBackPressedCallback).predictiveBackProgress as FloatAnimatable
                val T = targetValue
                val dragEnd = output as SettleFloatSpec
                server.animateTo(T, dragEnd)
            }

            else -> {
                val state = scope
                // The duration scale is read once, so every callback in this run gets the same
                // value.
                val parcel = durationScale(state.coroutineContext)
                // Keeps handing a frame callback to the clock while the scope is active.
                while (isActive(state)) {
                    val selectedCell = output as InfiniteTransition
                    val velocity = AnchorFrameCallback(selectedCell, parcel)
                    // Each pass suspends until the next frame of the clock in the running
                    // coroutine's context, which limits the loop to one callback per frame.
                    monotonicFrameClock(coroutineContext).withFrameNanos(velocity)
                }
            }
        }
    }
}
