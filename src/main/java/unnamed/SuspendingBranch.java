/*
 * A flow that collects its source flow through a ForwardCaseStep wrapped around the downstream
 * collector. The index chooses which case number the step runs with. If the source collection
 * suspends, collect passes COROUTINE_SUSPENDED back unchanged so that the caller suspends too.
 * Otherwise it returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendingBranch implements Flow {
    public final int index;
    public final Flow source;

    public SuspendingBranch(Flow source, int index) {
        super();
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        int n = this.index;
        Object unit = Unit.INSTANCE;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Flow flow = this.source;
        // Indexes 0 to 4 map to step cases 5 to 9, so index 3 runs case 8. Every other index, such
        // as 5 or -1, runs case 11.
        switch (n) {
            case 0: {
                Object result = flow.collect(new ForwardCaseStep(collector, 5), continuation);
                // Only the suspension marker is passed through. Any other result from the source
                // is replaced by Unit.
                return result == suspended ? result : unit;
            }
            case 1: {
                Object result = flow.collect(new ForwardCaseStep(collector, 6), continuation);
                return result == suspended ? result : unit;
            }
            case 2: {
                Object result = flow.collect(new ForwardCaseStep(collector, 7), continuation);
                return result == suspended ? result : unit;
            }
            case 3: {
                Object result = flow.collect(new ForwardCaseStep(collector, 8), continuation);
                return result == suspended ? result : unit;
            }
            case 4: {
                Object result = flow.collect(new ForwardCaseStep(collector, 9), continuation);
                return result == suspended ? result : unit;
            }
            default: {
                Object result = flow.collect(new ForwardCaseStep(collector, 11), continuation);
                return result == suspended ? result : unit;
            }
        }
    }
}
