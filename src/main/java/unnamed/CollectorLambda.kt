/*
 * Handles one press of a clickable as a suspending gesture callback that takes the press scope and
 * the touch offset. It launches PositionTask on the given scope with the press state, the packed
 * offset and the interaction source. It then suspends until the press ends and launches ResultTask
 * with the outcome. Both tasks run as separate coroutines, so invoke itself waits only for the end
 * of the press.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.CollectorLambdaLibraryTypes.PositionTask
import unnamed.CollectorLambdaLibraryTypes.ResultTask

/** The press a clickable keeps while it is held. */
internal typealias PressState = MutableState<PressInteraction.Press?>

internal class CollectorLambda(
    private val scope: CoroutineScope,
    private val stateFlow: PressState,
    private val callback: MutableInteractionSource
) : suspend (PressGestureScope, Offset) -> Unit {

    /** The lowered form's constructor, as the Java copies build the lambda: with no completion yet. */
    constructor(
        scope: CoroutineScope,
        stateFlow: PressState,
        callback: MutableInteractionSource,
        completion: Continuation<Unit>?,
    ) : this(scope, stateFlow, callback)

    override suspend fun invoke(flow: PressGestureScope, offset: Offset) {
        val position = offset.packedValue
        scope.launch(block = PositionTask(stateFlow, position, callback, 6))
        // tryAwaitRelease returns true when the pointer was released and false when the gesture
        // was cancelled, and ResultTask receives that flag.
        val result = flow.tryAwaitRelease()
        scope.launch(block = ResultTask(stateFlow, result, callback))
    }
}
