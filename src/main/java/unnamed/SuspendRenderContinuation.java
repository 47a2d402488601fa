package unnamed;

public final class SuspendRenderContinuation extends iv {
    public h72 sendValue;
    public Object result;
    public int state;

    public SuspendRenderContinuation(hv continuation) {
        super(continuation);
    }

    @Override
    public final Object s(Object value) {
        this.result = value;
        // The sign bit marks that a result has arrived. awaitDelay is re-entered with this object
        // so it continues from the saved state.
        this.state |= Integer.MIN_VALUE;
        return DelayUtils.awaitDelay(null, this);
    }

}
