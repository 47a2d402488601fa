package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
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
        SuspendRestartContinuationLibraryTypes.restartable(null, null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
