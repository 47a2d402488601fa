package unnamed;

public final class ResumeContinuation2 extends Continuation {
    public Object result;
    public int label;
    public final SuspendHolder owner;

    public ResumeContinuation2(SuspendHolder suspendHolder, Continuation continuation) {
        super(continuation);
        this.owner = suspendHolder;
    }

    @Override
    public final Object continueWithResult(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Whatever suspend returns is discarded. This call always reports COROUTINE_SUSPENDED to
        // its caller.
        this.owner.suspend(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
