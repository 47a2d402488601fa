package unnamed;

public final class SuspendResumeState extends BaseContinuation {
    public Ref result;
    public Object value;
    public int stateBits;


    public SuspendResumeState(Continuation continuation) {
        super(continuation);
    }

    @Override // unnamed.BaseContinuation
    public final Object resume(Object obj) {
        this.value = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return FlowHelper.awaitSuspend(null, null, this);
    }
}
