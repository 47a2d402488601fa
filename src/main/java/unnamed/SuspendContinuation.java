/*
 * Continuation frame for a suspend call. invokeSuspend stores the resumed result, sets the top bit
 * of label, and passes this frame back into SuspendContinuationLibraryTypes.invokeSafely with its
 * other three arguments null.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public Throwable throwable;
    public Object result;
    public int label;

    public SuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SuspendContinuationLibraryTypes.invokeSafely(null, null, null, this);
    }
}
