package unnamed;

/**
 * R8 outlines that the first commit's code calls under this name (dk1; there as o, p and d):
 * appendFloatAndFinish and appendIntAndFinish, the tail of a toString its callers shared (after a
 * float, after an int); mixLong, one step of a data class's hash, (hash + the long's hash) * multiplier.
 */
public final class dk1 {
    private dk1() {
    }

    /** Appends value and end to builder and returns the text. */
    static String appendFloatAndFinish(StringBuilder builder, float value, char end) {
        return StringFormatter.appendAndFinish(builder, String.valueOf(value), end);
    }

    /** Appends value and end to builder and returns the text. */
    static String appendIntAndFinish(StringBuilder builder, int value, char end) {
        return StringFormatter.appendAndFinish(builder, String.valueOf(value), end);
    }

    public static int mixLong(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
