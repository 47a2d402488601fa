package unnamed;

public interface SuspendAction {
    /**
     * The result is an untyped Object, so callers must cast it themselves.
     */
    Object perform(ValueCollector collector, Awaiter awaiter);
}
