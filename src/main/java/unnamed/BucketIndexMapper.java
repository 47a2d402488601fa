/*
 * Maps a float to a bucket index: subtract a lower bound, divide by a step, scale by the bucket
 * count, then clamp into 0..count-1. All three inputs are State values read on each call, so the
 * mapping follows their latest values.
 */
package unnamed;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class BucketIndexMapper implements Function1<Float, Integer> {
    public final int mode;
    public final State minValue;
    public final State stepSize;
    public final State binCount;

    public BucketIndexMapper(State minValue, State stepSize, State binCount, int mode) {
        this.mode = mode;
        this.minValue = minValue;
        this.stepSize = stepSize;
        this.binCount = binCount;
    }

    @Override
    public final Integer invoke(Float input) {
        float value = (Float) input;
        float offset;
        int step;
        int value2;
        switch (this.mode) {
            case 0:
                offset = value - ((Number)this.minValue.getValue()).intValue();
                value2 = ((Number)this.stepSize.getValue()).intValue();
                // A step below 1, including zero or a negative value, is raised to 1.
                step = value2 < 1 ? 1 : value2;
                // Example: min 0, step 10, count 5, input 7 gives 7/10*5 = 3.5, truncated to 3;
                // input 25 gives 12, clamped to 4. A count of 0 makes the range 0..-1, which
                // coerceIn rejects with an exception.
                value2 = RangesKt.coerceIn((int)(offset / step * ((Number)this.binCount.getValue()).intValue()), 0, (((Number)this.binCount.getValue()).intValue()) - 1);
                return Integer.valueOf(value2);
            default:
                offset = value - ((Number)this.minValue.getValue()).intValue();
                value2 = ((Number)this.stepSize.getValue()).intValue();
                step = value2 < 1 ? 1 : value2;
                value2 = RangesKt.coerceIn((int)(offset / step * ((Number)this.binCount.getValue()).intValue()), 0, (((Number)this.binCount.getValue()).intValue()) - 1);
                return Integer.valueOf(value2);
        }
    }
}
