package unnamed;

/**
 * Acts only when the flag differs from the current animating state, so repeating the same flag
 * does nothing.
 */
public final class VisibilityChangeHandler implements Func1 {
    public final SwipeStateHolder state;
    public final boolean enabled;
    public final SlotHolder stateScope;
    public final Transform density;
    public final Invalidator nodeBinder;
    public final DirectionInfo layoutDirection;
    public final CallbackSink callbackSink;
    public final CoroutineScopeHolder coroutineScope;
    public final EffectHandler effectHandler;

    public VisibilityChangeHandler(SwipeStateHolder state, boolean enabled, SlotHolder stateScope, Transform density, Invalidator nodeBinder, DirectionInfo layoutDirection, CallbackSink callbackSink, CoroutineScopeHolder coroutineScope, EffectHandler effectHandler) {
        this.state = state;
        this.enabled = enabled;
        this.stateScope = stateScope;
        this.density = density;
        this.nodeBinder = nodeBinder;
        this.layoutDirection = layoutDirection;
        this.callbackSink = callbackSink;
        this.coroutineScope = coroutineScope;
        this.effectHandler = effectHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        OffsetState v6;
        Flag v2 = (Flag)obj;
        SwipeStateHolder v0 = this.state;
        if(v0.isAnimating() != v2.isSet()) {
            v0.isAnimating.setValue(Boolean.valueOf(v2.isSet()));
            boolean animating = v0.isAnimating();
            Transform validator = this.density;
            DirectionInfo layoutDirection = this.layoutDirection;
            // A session starts only when animating and enabled. Every other case ends it,
            // including animating while enabled is false.
            if(animating && this.enabled) {
                InputSessionUtils.startSession(this.stateScope, v0, validator, this.nodeBinder, layoutDirection);
            }
            else {
                InputSessionUtils.endSession(v0);
            }
            if(v2.isSet()) {
                // The coroutine is launched only when the flag is set and an offset state already
                // exists, because the box starts out null.
                v6 = (OffsetState)v0.offsetStateBox.getValue();
                if(v6 != null) {
                    CoroutineTask task0 = new CoroutineTask(this.effectHandler, validator, v0, v6, layoutDirection, null, 4);
                    CoroutineLauncher.launch(this.coroutineScope, null, task0, 3);
                }
            }

            // The callback sink receives null each time the flag turns off.
            if(!v2.isSet()) {
                this.callbackSink.dispatch(null);
            }
        }
        return UnitValue.INSTANCE;
    }
}
