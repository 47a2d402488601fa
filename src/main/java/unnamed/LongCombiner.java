/*
 * Merges two long values into one, depending on layout direction.
 */
package unnamed;

public interface LongCombiner {
    long combine(long j, long j2, LayoutDirection layoutDirection);
}
