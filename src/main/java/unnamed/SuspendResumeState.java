/*
 * Continuation frame for a suspended FlowKt.reduce call. invokeSuspend stores the resume value,
 * sets the sign bit of stateBits, and re-enters reduce with null arguments and this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.flow.FlowKt;

public final class SuspendResumeState extends ContinuationImpl {
    public ObjectRef result;
    public Object value;
    public int stateBits;


    public SuspendResumeState(Continuation continuation) {
        super(continuation);
    }

    @Override // ContinuationImpl.invokeSuspend
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return FlowKt.reduce(null, null, this);
    }
}
