/*
 * Keeps two encoded bounds, computed once at class load from the same magnitude with opposite
 * signs. It also has helpers that build an encoded long from milliseconds plus nanoseconds and
 * that test a value against those bounds.
 */
package unnamed;

public abstract class Duration implements Comparable {
    public static final int ZERO;
    public static final long INFINITE;
    public static final long NEG_INFINITE;

    static {
        ZERO = 0;
        int scale = DurationConstants.SCALE;
        long durationLong = 4611686018427387903L;
        INFINITE = DurationMath.encode(durationLong);
        NEG_INFINITE = DurationMath.encode(-durationLong);
    }

    // Adds a nanosecond amount to a millisecond amount; outside the nanosecond range the result is clamped in milliseconds
    public static final long plus(long millis, long nanos) {
        long nanosAsMillis = nanos / 1000000L;
        long sumMillis = millis + nanosAsMillis;
        if (-4611686018426L <= sumMillis && sumMillis < 4611686018427L) {
            int scale = DurationConstants.SCALE;
            // The shift applies to the whole sum. For example, 5 ms plus 2,500,000 ns gives 7 ms
            // and 500,000 ns left over, and (7,000,000 + 500,000) << 1 = 15,000,000.
            return sumMillis * 1000000L + (nanos - nanosAsMillis * 1000000L) << 1;
        }
        return DurationMath.encode(MathUtils.coerceIn(sumMillis, -4611686018427387903L, 4611686018427387903L));
    }

    public static final boolean isInfinite(long v) {
        if (v == INFINITE || v == NEG_INFINITE) {
            return true;
        }
        return false;
    }
}
