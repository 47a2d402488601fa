package unnamed;

public final class GuardedDispatcher {
    public final SlotHolder holder;
    public final Dispatcher delegate;

    /** Forwards the change only while this instance is the holder's current one. */
    public final void dispatchIfActive(dd2 first, dd2 second) {
        // A replaced dispatcher may still be called, but it forwards nothing once the holder
        // points elsewhere.
        if (Objects2.f((GuardedDispatcher) this.holder.b.get(), this)) {
            this.delegate.d(first, second);
        }
    }

    public GuardedDispatcher(SlotHolder holder, Dispatcher delegate) {
        this.holder = holder;
        this.delegate = delegate;
    }
}
