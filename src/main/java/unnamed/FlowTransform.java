/*
 * Flow whose collect behaviour depends on mode. Mode 0 combines upstream with a second flow held
 * in argument, using def as the Function3 that merges their values. Any other mode collects
 * upstream through an OperatorCollector that shares the ObjectRef in argument and the value def.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.CombineKt;
import unnamed.FlowTransformLibraryTypes.CombineLambda;
import unnamed.FlowTransformLibraryTypes.OperatorCollector;

public final class FlowTransform implements Flow {
    public final Flow upstream;
    public final int mode;

    public final Object argument;
    public final Object def;

    public FlowTransform(Flow upstream, Object argument, Object def, int mode) {
        this.mode = mode;
        this.upstream = upstream;
        this.argument = argument;
        this.def = def;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result;
        Object collected;
        switch (mode) {
            case 0:
                // In mode 0, argument must be a Flow and def a Function3; the two flows are
                // combined in this order, upstream first.
                Flow[] flows = {upstream, (Flow) argument};
                collected = CombineKt.combineInternal(collector, flows, FlowTransformLibraryTypes.NULL_FACTORY, new CombineLambda((Function3) def, null, 4), continuation);
                // The suspension marker is returned as is so the caller suspends; any other
                // completion is reported as Unit.
                if (collected == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = collected;
                } else {
                    result = Unit.INSTANCE;
                }
                break;
            default:
                // Other modes require upstream to be a Flow and argument to be an ObjectRef.
                collected = ((Flow) upstream).collect(new OperatorCollector(collector, (ObjectRef) argument, def, 6), continuation);
                if (collected == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = collected;
                } else {
                    result = Unit.INSTANCE;
                }
                break;
        }
        return result;
    }
}
