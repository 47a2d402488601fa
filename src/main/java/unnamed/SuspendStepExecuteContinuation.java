/*
 * Continuation that re-enters its step with null arguments and itself, after storing the resume
 * value in result.
 */
package unnamed;

public final class SuspendStepExecuteContinuation extends BaseContinuation {
    public final SuspendStep stateMachine;

    public int label;

    public Object result;

    public SuspendStepExecuteContinuation(SuspendStep suspendStep, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.stateMachine = suspendStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit while keeping the lower bits of label.
        this.label |= Integer.MIN_VALUE;
        Object e = this.stateMachine.execute(null, null, null, this);
        return e == CoroutineSingletons.COROUTINE_SUSPENDED ? e : new ResultUtils(e);
    }
}
