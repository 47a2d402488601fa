package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

/** Continuation state for a suspending call on a {@link FlowSource}. */
public final class FlowSourceCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public FlowCollector L$0;
    public final FlowSource $tmp0;

    public FlowSourceCollectContinuation(FlowSource flowSource, Continuation continuation) {
        super(continuation);
        this.$tmp0 = flowSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resume before re-entering collect with this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.$tmp0.collect(null, this);
    }
}
