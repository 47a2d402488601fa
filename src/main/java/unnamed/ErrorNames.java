package unnamed;

/** The platform's names of a VM's error codes (VirtualMachineCallback's ERROR_ constants). */
public final class ErrorNames {
    private ErrorNames() {
    }

    public static String nameOf(int code) {
        return VmStopReasons.constantName("ERROR_", code);
    }
}
