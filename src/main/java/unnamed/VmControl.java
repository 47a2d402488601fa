package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.misatro.podroid.PodroidApplication;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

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
     * The settings screen's AVF diagnostic: what this device offers for AVF (the feature, the two
     * permissions, the virt APEX, the android.system.virtualmachine API by reflection and the
     * hypervisor's capabilities) with the picked backend. No smoke test is run (null); the last
     * headless-GPU declaration is "failed" when stateFlow says so, else "none".
     */
    public static AvfReport probe(Context context, String backend) {
        boolean feature = context.getPackageManager().hasSystemFeature("android.software.virtualization_framework");
        boolean manage = context.checkSelfPermission("android.permission.MANAGE_VIRTUAL_MACHINE") == PackageManager.PERMISSION_GRANTED;
        boolean custom = context.checkSelfPermission("android.permission.USE_CUSTOM_VIRTUAL_MACHINE") == PackageManager.PERMISSION_GRANTED;
        boolean apex = new File("/apex/com.android.virt").exists();
        Class<?> managerClass = load("android.system.virtualmachine.VirtualMachineManager");
        Object manager = managerClass == null ? null : context.getSystemService(managerClass);
        Class<?> builderClass = load("android.system.virtualmachine.VirtualMachineCustomImageConfig$Builder");
        int capabilities = 0;
        String decoded = "unknown";
        if (manager != null) {
            try {
                capabilities = (Integer) managerClass.getMethod("getCapabilities").invoke(manager);
                // VirtualMachineManager's CAPABILITY_PROTECTED_VM (1) and CAPABILITY_NON_PROTECTED_VM (2).
                decoded = capabilities == 0 ? "none"
                        : ((capabilities & 1) != 0 ? "protected" : "")
                        + ((capabilities & 3) == 3 ? ", " : "")
                        + ((capabilities & 2) != 0 ? "non-protected" : "");
            } catch (ReflectiveOperationException e) {
                Log.w("AvfReflect", "getCapabilities failed", e);
            }
        }
        boolean gpuApi = false;
        if (builderClass != null) {
            for (Method method : builderClass.getMethods()) {
                gpuApi |= method.getName().equals("setGpuConfig");
            }
        }
        return new AvfReport(feature, manage, custom, apex, managerClass != null, manager != null, builderClass != null, null,
                capabilities, decoded, backend, gpuApi, stateFlow.getValue() ? "failed" : "none");
    }

    /** The diagnostic's report for the backend the engine holder has picked (home's AVF note reads it). */
    public static AvfReport probe(Context context) {
        return probe(context, PodroidApplication.from(context).getEngineHolder().backend());
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            Log.i("AvfReflect", name + " not loadable");
            return null;
        }
    }

    /**
     * Opens the guest's vsock port on the running VM (android.system.virtualmachine's
     * VirtualMachine.connectVsock, by reflection); a failure of the call comes wrapped in an
     * InvocationTargetException.
     */
    public static ParcelFileDescriptor connect(int port, Object vm) throws ReflectiveOperationException {
        return (ParcelFileDescriptor) vm.getClass().getMethod("connectVsock", long.class).invoke(vm, (long) port);
    }

    public static ParcelFileDescriptor connect(long port, Object vm) throws ReflectiveOperationException {
        return connect((int) port, vm);
    }

    /**
     * Calls target's public method name with args (the first one taking that many arguments); a
     * failure of the call itself is thrown as it is, not wrapped.
     */
    public static Object invokeMethod(Object target, String name, Object... args) throws Exception {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                try {
                    return method.invoke(target, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                }
            }
        }
        throw new NoSuchMethodException(target.getClass().getName() + "." + name);
    }
}
