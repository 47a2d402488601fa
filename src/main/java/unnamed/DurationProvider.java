/*
 * Lets an implementer state duration and delay in milliseconds and derives the total running time
 * in nanoseconds; the three animation vectors are ignored.
 */
package unnamed;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec;

public interface DurationProvider extends VectorizedDurationBasedAnimationSpec {
    public int getDurationMillis();

    public int getDelayMillis();

    @Override
    default public long getDurationNanos(AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        int millis = getDurationMillis();
        // Example: 300 ms plus a 50 ms delay gives 350 * 1,000,000 = 350,000,000 ns.
        return (getDelayMillis() + millis) * 1000000L;
    }
}
