package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

/**
 * The combine function on the home view model of whether the AVF network workaround failed for
 * the VM that runs now (the VM state and VmControl.stateFlow).
 */
public final class SyncStep implements Function3<Object, Object, Continuation<? super Object>, Object> {
    public final PodroidViewModel owner;

    public SyncStep(PodroidViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object state, Object failed, Continuation<? super Object> continuation) {
        return state instanceof BooleanMarker && "avf".equals(owner.settings.backend()) && Boolean.TRUE.equals(failed);
    }
}
