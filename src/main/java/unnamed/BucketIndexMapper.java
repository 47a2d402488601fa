package unnamed;

public final class BucketIndexMapper implements ef0 {
    public final int mode;
    public final StateFlowHolder minValue;
    public final StateFlowHolder stepSize;
    public final StateFlowHolder binCount;

    public BucketIndexMapper(StateFlowHolder minValue, StateFlowHolder stepSize, StateFlowHolder binCount, int mode) {
        this.mode = mode;
        this.minValue = minValue;
        this.stepSize = stepSize;
        this.binCount = binCount;
    }

    @Override
    public final Object i(Object input) {
        float value = (Float) input;
        float offset;
        int step;
        int value2;
        switch (this.mode) {
            case 0:
                offset = value - ((Number)this.minValue.getValue()).intValue();
                value2 = ((Number)this.stepSize.getValue()).intValue();
                // A step below 1 becomes 1, so a zero step never produces infinity and a negative
                // step never flips the sign.
                step = value2 < 1 ? 1 : value2;
                value2 = MathUtils.clamp((int)(offset / step * ((Number)this.binCount.getValue()).intValue()), 0, (((Number)this.binCount.getValue()).intValue()) - 1);
                return Integer.valueOf(value2);
            default:
                offset = value - ((Number)this.minValue.getValue()).intValue();
                value2 = ((Number)this.stepSize.getValue()).intValue();
                step = value2 < 1 ? 1 : value2;
                value2 = MathUtils.clamp((int)(offset / step * ((Number)this.binCount.getValue()).intValue()), 0, (((Number)this.binCount.getValue()).intValue()) - 1);
                return Integer.valueOf(value2);
        }
    }
}
