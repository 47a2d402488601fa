package unnamed;

import androidx.datastore.core.SingleProcessCoordinator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

/**
 * Continuation for SingleProcessCoordinator.tryLock. The sign bit of label marks a resumption, and result holds
 * the resumed value.
 */
public final class SuspendingCall extends ContinuationImpl {
    public boolean savedFlag;
    public Mutex savedItem;
    public Object result;
    public int label;
    public final SingleProcessCoordinator owner;

    public SuspendingCall(SingleProcessCoordinator owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.tryLock(null, this);
    }
}
