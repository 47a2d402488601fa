package unnamed;

/**
 * Flow operator whose meaning depends on mode. Mode 0 combines upstream with argument using def as
 * the combine function; other modes wrap the collector.
 */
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
                Flow[] flows = {upstream, (Flow) argument};
                collected = CoroutineUtils.combineInternal(continuation, collector, ArrayFactories.NULL_FACTORY, new CombineLambda((Function3) def, null, 4), flows);
                // A suspended marker is passed through so the caller suspends; otherwise
                // collection finished and Unit is returned.
                if (collected == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = collected;
                } else {
                    result = Unit.INSTANCE;
                }
                break;
            default:
                // Other modes require upstream to be a FlowImpl and argument to be a ValueRef.
                collected = ((FlowImpl) upstream).collect(new CollectorLambda(collector, (ValueRef) argument, def, 6), continuation);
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
