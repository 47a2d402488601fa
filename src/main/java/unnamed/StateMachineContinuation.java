package unnamed;

public final class StateMachineContinuation extends ContinuationImplBase {
    public PortForward forward;
    public Object result;
    public int label;
    public final UmlEngine engine;

    public StateMachineContinuation(UmlEngine umlEngine, ContinuationImplBase continuation) {
        super(continuation);
        this.engine = umlEngine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Marks label as resumed with the sign bit, then calls back into the engine with this
        // continuation.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.engine.removePortForward(null, this);
    }
}
