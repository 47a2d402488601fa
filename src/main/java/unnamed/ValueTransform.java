package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A flow that maps each upstream value, by kind: 1 a list to its size, 2 a VM state to whether
 * the VM runs, 3 a CPU core count to the boot hint (more than one core: try one).
 */
public final class ValueTransform implements Flow<Object> {
    public final Flow<?> upstream;
    public final int kind;

    public ValueTransform(Flow<?> upstream, int kind) {
        this.upstream = upstream;
        this.kind = kind;
    }

    @Override
    public final Object collect(FlowCollector<? super Object> collector, Continuation<? super Unit> continuation) {
        return upstream.collect((FlowCollector<Object>) (value, cont) -> collector.emit(map(value), cont), continuation);
    }

    private Object map(Object value) {
        switch (kind) {
            case 1:
                return ((List<?>) value).size();
            case 2:
                return value instanceof BooleanMarker;
            default:
                return ((Number) value).intValue() > 1 ? ConnectionMode.TRY_ONE_CORE : ConnectionMode.SWITCH_TO_QEMU;
        }
    }
}
