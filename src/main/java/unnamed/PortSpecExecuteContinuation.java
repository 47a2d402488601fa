/*
 * Resumes PortSpec.execute: stores the incoming result, flags the call as a resumption and calls
 * execute again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PortSpecExecuteContinuation extends ContinuationImpl {

    public String tag;

    public int resultFlags;

    public final PortSpec owner;

    public Object result;
    public PortSpecExecuteContinuation(PortSpec portSpec, ContinuationImpl continuation) { super(continuation); this.owner = portSpec; }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit lets execute tell a resumed call from a first call.
        this.resultFlags |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
