/*
 * Holds the default profile index, which is zero.
 */
package unnamed;

import kotlin.ranges.RangesKt;

public abstract class ProfileDefaults {
    public static final int DEFAULT_INDEX = 0;

    static {
        RangesKt.coerceIn(0, 0, 5);
    }
}
