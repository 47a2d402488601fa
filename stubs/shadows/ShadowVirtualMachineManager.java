package shadows;

import android.content.Context;
import android.content.pm.PackageManager;
import android.system.virtualmachine.VirtualMachine;
import android.system.virtualmachine.VirtualMachineConfig;
import android.system.virtualmachine.VirtualMachineException;
import android.system.virtualmachine.VirtualMachineManager;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the platform's virtual-machine service under Robolectric, which has none: a shadow
 * of android.system.virtualmachine's VirtualMachineManager (the class Robolectric's Android holds,
 * and that getSystemService gives once the package manager offers the feature
 * android.software.virtualization_framework). The hypervisor offers non-protected VMs
 * (capabilities 2) and the network feature; the app's VMs are kept by name, each a
 * VirtualMachine run by ShadowVirtualMachine. Calls need MANAGE_VIRTUAL_MACHINE, as on a device.
 */
@Implements(VirtualMachineManager.class)
public class ShadowVirtualMachineManager {
    private Context context;
    private final Map<String, VirtualMachine> machines = new HashMap<>();

    @Implementation
    protected void __constructor__(Context context) {
        this.context = context;
    }

    @Implementation
    protected int getCapabilities() {
        checkPermission();
        return VirtualMachineManager.CAPABILITY_NON_PROTECTED_VM;
    }

    @Implementation
    protected boolean isFeatureEnabled(String feature) {
        checkPermission();
        return VirtualMachineManager.FEATURE_NETWORK.equals(feature);
    }

    @Implementation
    protected synchronized VirtualMachine get(String name) {
        checkPermission();
        return machines.get(name);
    }

    @Implementation
    protected synchronized VirtualMachine getOrCreate(String name, VirtualMachineConfig config) throws VirtualMachineException {
        checkPermission();
        VirtualMachine machine = machines.get(name);
        if (machine == null) {
            try {
                Constructor<VirtualMachine> constructor = VirtualMachine.class.getDeclaredConstructor(Context.class, String.class,
                        VirtualMachineConfig.class, Class.forName("android.system.virtualmachine.VirtualizationService"));
                constructor.setAccessible(true);
                machine = constructor.newInstance(context, name, config, null);
            } catch (ReflectiveOperationException e) {
                throw ShadowVirtualMachine.failure("cannot create VM " + name + ": " + e);
            }
            machines.put(name, machine);
        }
        return machine;
    }

    @Implementation
    protected synchronized void delete(String name) throws VirtualMachineException {
        checkPermission();
        VirtualMachine machine = machines.get(name);
        if (machine != null && machine.getStatus() == VirtualMachine.STATUS_RUNNING) {
            throw ShadowVirtualMachine.failure("VM is running, cannot delete " + name);
        }
        machines.remove(name);
    }

    private void checkPermission() {
        if (context.checkSelfPermission(VirtualMachine.MANAGE_VIRTUAL_MACHINE_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("requires " + VirtualMachine.MANAGE_VIRTUAL_MACHINE_PERMISSION);
        }
    }
}
