package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A flow that passes its upstream through GatedCollector on the home view model: kind 7 in mode 0
 * (whether to show the note that AVF may perform better), kind 8 in mode 1 (whether the VM runs
 * on AVF).
 */
public final class FlowSource implements Flow<Boolean> {
    public final Flow<?> upstream;
    public final PodroidViewModel owner;
    public final int kind;

    public FlowSource(Flow<?> upstream, PodroidViewModel owner, int kind) {
        this.upstream = upstream;
        this.owner = owner;
        this.kind = kind;
    }

    public FlowSource(int kind, Flow<?> upstream, PodroidViewModel owner) {
        this(upstream, owner, kind);
    }

    @Override
    public final Object collect(FlowCollector<? super Boolean> collector, Continuation<? super Unit> continuation) {
        return upstream.collect(new GatedCollector(collector, owner, kind == 7 ? 0 : 1), continuation);
    }
}
