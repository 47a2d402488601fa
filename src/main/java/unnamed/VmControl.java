package unnamed;

import android.os.ParcelFileDescriptor;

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

    /**
     * Opens the guest's vsock port on the running VM (android.system.virtualmachine's
     * VirtualMachine.connectVsock, by reflection); a failure of the call comes wrapped in an
     * InvocationTargetException.
     */
    public static ParcelFileDescriptor connect(int port, Object vm) throws ReflectiveOperationException {
        return (ParcelFileDescriptor) vm.getClass().getMethod("connectVsock", long.class).invoke(vm, (long) port);
    }
}
