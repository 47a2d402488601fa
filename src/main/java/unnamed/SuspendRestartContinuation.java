package unnamed;

public final class SuspendRestartContinuation extends ContinuationImplBase {
    public Object result;
    public int label;

    public SuspendRestartContinuation(ContinuationHandle continuationHandle) {
        super(continuationHandle);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        SuspendHelpers.runSuspend(null, null, this);
        return CoroutineState.COROUTINE_SUSPENDED;
    }
}
