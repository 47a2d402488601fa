package unnamed;

/** Continuation state for a suspending call on a {@link FlowSource}. */
public final class SuspendingContinuation2 extends iv {
    public Object result;
    public int label;
    public g70 L$0;
    public final FlowSource $tmp0;

    public SuspendingContinuation2(FlowSource flowSource, hv continuation) {
        super(continuation);
        this.$tmp0 = flowSource;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resume before re-entering a with this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.$tmp0.a(null, this);
    }
}
