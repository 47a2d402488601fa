/*
 * Continuation for UmlEngine.removePortForward. On resume it stores the result, sets the sign bit
 * of label to mark a resumed call, and re-enters removePortForward with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateMachineContinuation extends ContinuationImpl {
    public PortForward forward;
    public Object result;
    public int label;
    public final UmlEngine engine;

    public StateMachineContinuation(UmlEngine umlEngine, ContinuationImpl continuation) {
        super(continuation);
        this.engine = umlEngine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.engine.removePortForward(null, this);
    }
}
