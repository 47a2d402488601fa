package unnamed;

public final class SuspendStep extends ContinuationImpl {
    public Object input;
    public int labelBits;
    public Object savedFirst;
    public Object savedSecond;
    public SuspendState savedState;
    public final SuspendingTask owner;

    public SuspendStep(SuspendingTask owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // The sign bit of labelBits is set on every resume. The lower bits are left as they were
        // before re-entering owner.execute.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
