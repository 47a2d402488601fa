package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

/**
 * Combine functions on the home view model, by kind. 2: whether the AVF network workaround
 * failed for the VM that runs now (the VM state and VmControl.stateFlow).
 */
public final class SyncStep implements Function3<Object, Object, Continuation<? super Object>, Object> {
    public final PodroidViewModel owner;
    public final int kind;

    public SyncStep(PodroidViewModel owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state, Object failed, Continuation<? super Object> continuation) {
        return state instanceof BooleanMarker && "avf".equals(owner.settings.backend()) && Boolean.TRUE.equals(failed);
    }
}
