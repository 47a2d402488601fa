/*
 * Pointer input handler that, on each invocation, runs a coroutineScope block. The block is a
 * CoroutineTask built from the pointer scope, a CollectorLambda over the stored coroutine scope,
 * first state and interaction source, an EndHandler over the second state, and a new
 * PressGestureScopeImpl.
 */
package unnamed;

import androidx.compose.foundation.gestures.PressGestureScopeImpl;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import unnamed.SuspendingPointerHandlerLibraryTypes.CoroutineTask;
import unnamed.SuspendingPointerHandlerLibraryTypes.EndHandler;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class SuspendingPointerHandler implements PointerInputEventHandler {
    /**
     * Despite the field names, these hold a CoroutineScope, a MutableState, an interaction source
     * and a second MutableState, and they are passed on in that order.
     */
    public final CoroutineScope detector;
    public final MutableState onStart;
    public final MutableInteractionSource onMove;
    public final MutableState onEnd;

    public SuspendingPointerHandler(CoroutineScope coroutineScopeHolder, MutableState stateFlowHolder, MutableInteractionSource suspendCallback, MutableState stateFlowHolder2) {
        this.detector = coroutineScopeHolder;
        this.onStart = stateFlowHolder;
        this.onMove = suspendCallback;
        this.onEnd = stateFlowHolder2;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        SuspendingPointerHandler suspendingPointerHandler = this;
        Unit ignored = Unit.INSTANCE;
        // A fresh PressGestureScopeImpl is made per invocation, so press state is not shared
        // between invocations. coroutineScope completes only after all work launched inside it
        // finishes.
        Object result = CoroutineScopeKt.coroutineScope(new CoroutineTask(pointerInputScope, new CollectorLambda(suspendingPointerHandler.detector, suspendingPointerHandler.onStart, suspendingPointerHandler.onMove, null), new EndHandler(suspendingPointerHandler.onEnd, 11), new PressGestureScopeImpl(pointerInputScope), null), continuation);
        // Returns the suspension marker so the caller waits. Otherwise any result is replaced by
        // Unit.INSTANCE.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
