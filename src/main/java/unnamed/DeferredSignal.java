package unnamed;

// Callback that either runs an Action or hands itself to a Dispatcher
public final class DeferredSignal extends BaseSignal {
    public final int kind;
    public final Object target;

    public DeferredSignal(Action action) {
        // The action form passes false to the superclass and the dispatcher form passes true.
        super(false);
        this.kind = 0;
        this.target = action;
    }

    public DeferredSignal(Dispatcher dispatcher) {
        super(true);
        this.kind = 1;
        this.target = dispatcher;
    }

    @Override
    public void onSignal() {
        switch (kind) {
            case 0:
                ((Action) target).invoke();
                return;
            default:
                ((Dispatcher) target).dispatch(this);
                return;
        }
    }
}
