package unnamed;

public final class SuspendContinuation extends iv {
    public Throwable throwable;
    public Object result;
    public int label;

    public SuspendContinuation(hv continuation) {
        super(continuation);
    }

    @Override
    public final Object s(Object result) {
        this.result = result;
        // The sign bit of label is set on each resumption while its other bits are kept.
        this.label |= Integer.MIN_VALUE;
        return hu.q(null, null, null, this);
    }
}
