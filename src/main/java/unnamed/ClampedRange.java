package unnamed;

public final class ClampedRange implements OffsetMapping {
    public final int minValue;
    public final int maxValue;

    public ClampedRange(int min, int max) {
        this.minValue = min;
        this.maxValue = max;
    }

    /**
     * Offsets below 0 or above maxValue return immediately without validation. Either way the
     * offset comes back unchanged.
     */
    @Override // unnamed.OffsetMapping
    public final int constrainForward(int offset) {
        if (offset < 0 || offset > this.maxValue) {
            return offset;
        }
        ComposeRuntimeKt.validateForwardOffset(offset, this.minValue, offset);
        return offset;
    }

    @Override // unnamed.OffsetMapping
    public final int constrainBackward(int offset) {
        // Mirrors constrainForward with minValue as the upper cut-off.
        if (offset < 0 || offset > this.minValue) {
            return offset;
        }
        ComposeRuntimeKt.validateBackwardOffset(offset, this.maxValue, offset);
        return offset;
    }
}
