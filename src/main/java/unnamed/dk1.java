package unnamed;

/** Shared arithmetic of the minified code (dk1); d: one step of a data class's hash, (hash + the long's hash) * multiplier. */
public final class dk1 {
    private dk1() {
    }

    public static int d(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
