package unnamed;

/**
 * Continuation for SuspendRunner.run. The sign bit of label marks a resumption, and result holds
 * the resumed value.
 */
public final class SuspendingCall extends ContinuationImpl {
    public boolean savedFlag;
    public RunnerItem savedItem;
    public Object result;
    public int label;
    public final SuspendRunner owner;

    public SuspendingCall(SuspendRunner owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
