package unnamed;

/** The outcome of adding a port forward. */
public enum AddResult {
    ADDED,
    EXISTS,
    RESERVED,
    /** The table already holds 2048 rules and none has the new rule's protocol and phone port (SuspendTaskRunner kind 3). */
    TABLE_FULL
}
