package unnamed;

public final class ContinuationWrapper extends CoroutineStep {
    public Object savedState;
    public Object result;
    public int label;
    public final Orchestrator outer;

    public ContinuationWrapper(Orchestrator outer, CoroutineStep continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int label = this.label;
        // The sign bit is set on the label before re-entering Orchestrator.resume with this
        // continuation.
        this.label = label | Integer.MIN_VALUE;

        return Orchestrator.resume(this.outer, this);
    }
}
