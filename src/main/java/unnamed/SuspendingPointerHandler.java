package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class SuspendingPointerHandler implements PointerInputEventHandler {
    public final CoroutineScopeHolder detector;
    public final StateFlowHolder onStart;
    public final SuspendCallback onMove;
    public final StateFlowHolder onEnd;

    public SuspendingPointerHandler(CoroutineScopeHolder coroutineScopeHolder, StateFlowHolder stateFlowHolder, SuspendCallback suspendCallback, StateFlowHolder stateFlowHolder2) {
        this.detector = coroutineScopeHolder;
        this.onStart = stateFlowHolder;
        this.onMove = suspendCallback;
        this.onEnd = stateFlowHolder2;
    }

    @Override
    public final Object invoke(ti pointerInputScope, hv continuation) {
        SuspendingPointerHandler suspendingPointerHandler = this;
        u40 ignored = t82.a;
        // The start and move callbacks go to the collector and the end callback to EndHandler, all
        // within pointerInputScope.
        Object result = bt.w(new CoroutineTask(pointerInputScope, new CollectorLambda(suspendingPointerHandler.detector, suspendingPointerHandler.onStart, suspendingPointerHandler.onMove, null), new EndHandler(suspendingPointerHandler.onEnd, 11), new DensityDelegate(pointerInputScope), null), continuation);
        // Returns the suspension marker so the caller waits. Otherwise any result is replaced by
        // cj2.a.
        return result == ex.COROUTINE_SUSPENDED ? result : cj2.a;
    }
}
