/*
 * Offset mapping that returns every offset unchanged. Offsets inside [0, maxValue] for
 * originalToTransformed, or [0, minValue] for the reverse, are first passed to a foundation
 * validator together with the other bound.
 */
package unnamed;

import androidx.compose.ui.text.input.OffsetMapping;

public final class ClampedRange implements OffsetMapping {
    public final int minValue;
    public final int maxValue;

    public ClampedRange(int min, int max) {
        this.minValue = min;
        this.maxValue = max;
    }

    @Override // OffsetMapping.originalToTransformed
    public final int originalToTransformed(int offset) {
        // Example with maxValue 5: offset 7 returns 7 without validation, while offset 3 is
        // validated against minValue and then returned.
        if (offset < 0 || offset > this.maxValue) {
            return offset;
        }
        FoundationCalls.validateOriginalToTransformed(offset, this.minValue, offset);
        return offset;
    }

    @Override // OffsetMapping.transformedToOriginal
    public final int transformedToOriginal(int offset) {
        // Mirrors originalToTransformed with minValue as the upper cut-off.
        if (offset < 0 || offset > this.minValue) {
            return offset;
        }
        FoundationCalls.validateTransformedToOriginal(offset, this.maxValue, offset);
        return offset;
    }
}
