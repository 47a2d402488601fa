/*
 * Continuation for SuspendRestartContinuationLibraryTypes.restartable. Each resume saves the
 * result, sets the sign bit of label, and calls restartable again with null arguments and this
 * continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendRestartContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public SuspendRestartContinuation(Continuation continuationHandle) {
        super(continuationHandle);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SuspendRestartContinuationLibraryTypes.restartable(null, null, this);
    }
}
