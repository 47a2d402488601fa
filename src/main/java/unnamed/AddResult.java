package unnamed;

/** The outcome of adding a port forward. */
public enum AddResult {
    ADDED,
    EXISTS,
    RESERVED
}
