package unnamed;

import java.lang.reflect.Field;

/**
 * The platform's names of a VM's stop reasons (VirtualMachineCallback's STOP_REASON_ constants,
 * read by reflection: 5 is REBOOT), for the AVF engine's log and messages.
 */
public final class VmStopReasons {
    private VmStopReasons() {
    }

    public static String describe(int code) {
        return constantName("STOP_REASON_", code);
    }

    /**
     * The name, less prefix, of VirtualMachineCallback's constant that starts with prefix and has
     * the value code; "code N" when there is none.
     */
    static String constantName(String prefix, int code) {
        try {
            for (Field field : Class.forName("android.system.virtualmachine.VirtualMachineCallback").getFields()) {
                if (field.getName().startsWith(prefix) && field.getType() == int.class && field.getInt(null) == code) {
                    return field.getName().substring(prefix.length());
                }
            }
        } catch (ReflectiveOperationException e) {
            // No virtual-machine API on this device: the number is all there is.
        }
        return "code " + code;
    }

    /** The three texts joined, for the stop events' wording. */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
