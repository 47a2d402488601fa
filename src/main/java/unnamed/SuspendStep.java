package unnamed;

import androidx.datastore.core.MultiProcessCoordinator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class SuspendStep extends ContinuationImpl {
    public Object input;
    public int labelBits;
    public Object savedFirst;
    public Object savedSecond;
    public Mutex savedState;
    public final MultiProcessCoordinator owner;

    public SuspendStep(MultiProcessCoordinator owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // The sign bit of labelBits is set on every resume. The lower bits are left as they were
        // before re-entering owner.lock.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.lock(null, this);
    }
}
