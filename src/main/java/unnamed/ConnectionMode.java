package unnamed;

/**
 * The boot help home offers when the AVF VM failed to boot: with more than one CPU core, try
 * one; otherwise switch to QEMU.
 */
public enum ConnectionMode {
    TRY_ONE_CORE,
    SWITCH_TO_QEMU
}
