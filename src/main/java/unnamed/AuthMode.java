package unnamed;

/** The backend chosen in the settings: AUTO lets the engine holder pick one. */
public enum AuthMode {
    AUTO,
    UML,
    QEMU,
    AVF
}
