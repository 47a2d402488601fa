package unnamed;

/**
 * R8 outlines that the first commit's copies call under this name: each is the tail of a
 * toString that its callers shared.
 */
final class dk1 {
    private dk1() {
    }

    /** Appends value and end to builder and returns the text. */
    static String o(StringBuilder builder, float value, char end) {
        return StringFormatter.appendAndFinish(builder, String.valueOf(value), end);
    }
}
