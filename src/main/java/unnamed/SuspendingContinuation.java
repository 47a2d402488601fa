package unnamed;

public final class SuspendingContinuation extends Continuation {
    public Source source;
    public ScrollEvent sink;
    public Object result;
    public int label;
    public final SuspendOwner owner;

    public SuspendingContinuation(SuspendOwner suspendOwner, Continuation continuation) {
        super(continuation);
        this.owner = suspendOwner;
    }

    @Override
    public final Object continueWithResult(Object result) {
        this.result = result;
        // Setting the sign bit of label flags a resume, so the owner's state machine continues
        // from this object.
        this.label |= Integer.MIN_VALUE;
        return SuspendOwner.resumeWith(this.owner, null, this);
    }
}
