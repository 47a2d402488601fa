package unnamed;

public final class GestureHandler implements Modifier {

    public CancelHandler state;

    public boolean attached;

    public final StateMachine stateMachine;
    public AndroidViewAction touchHandler;

    /**
     * The state machine starts in Unknown and holds a back reference to this handler.
     */
    public GestureHandler() {
        StateMachine machine = new StateMachine();
        machine.owner = this;
        machine.state = GestureState.Unknown;
        stateMachine = machine;
    }

    /**
     * touchHandler must be assigned before this call. Reading it earlier throws, reported as
     * "onTouchEvent".
     */
    public final Function1 getTouchHandler() {
        AndroidViewAction handler = this.touchHandler;
        if (handler == null) {
            IntrinsicsKt.throwUninitialized("onTouchEvent");
            throw null;
        }
        return handler;
    }
}
