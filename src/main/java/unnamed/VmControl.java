package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The AVF VM control (AvfReflect): the platform's virtual-machine calls made by reflection.
 * stateFlow is true once the headless-GPU declaration, the workaround that gives the AVF VM its
 * network, failed for the current VM.
 */
public final class VmControl {
    public static final MutableStateFlow<Boolean> stateFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    private VmControl() {
    }
}
