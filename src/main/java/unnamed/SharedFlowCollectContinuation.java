/*
 * A coroutine frame for a shared flow's collect: each resume stores the result, flags label and
 * re-enters owner.collect with this frame as its continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.SharedFlow;

public final class SharedFlowCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SharedFlow owner;

    public SharedFlowCollectContinuation(SharedFlow suspendHolder, Continuation continuation) {
        super(continuation);
        this.owner = suspendHolder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit keeps the lower bits of label, in Kotlin's convention of marking a
        // frame as resumed before its function is re-entered.
        this.label |= Integer.MIN_VALUE;
        // Whatever collect returns is discarded. This call always reports COROUTINE_SUSPENDED to
        // its caller.
        this.owner.collect(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
