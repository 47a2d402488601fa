package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class LifecycleEffectObserver implements sw0 {
    public final ServiceScope scope;
    public final FrameDispatcher registration;
    public final in1 holder;
    public final GestureState effectState;
    public final View view;

    public LifecycleEffectObserver(ServiceScope listener, FrameDispatcher registration, in1 holder, GestureState effectState, View view) {
        this.scope = listener;
        this.registration = registration;
        this.holder = holder;
        this.effectState = effectState;
        this.view = view;
    }

    @Override
    public final void e(Repository source, ow0 event) {
        hl continuation = null;
        switch (event) {
            // Starts the pump once per creation. It receives this observer and the source
            // lifecycle.
            case ON_CREATE: {
                GestureState effectState = this.effectState;
                in1 holder = this.holder;
                RelayPump pump = new RelayPump(effectState, holder, source, this, this.view, null, 5);
                CoroutineLauncher.launch(this.scope, null, pump, 1);
                return;
            }
            // Opens the latch only if it is still closed, so repeated starts resume nothing twice.
            // Both synchronized blocks take the same lock, which is reentrant.
            case ON_START: {
                FrameDispatcher registration = this.registration;
                if (registration != null) {
                    hg0 latch = (hg0) registration.latch;
                    synchronized (latch.b) {
                        boolean open;
                        synchronized (latch.b) {
                            open = latch.a;
                        }
                        if (!open) {
                            // swap the waiting list with the spare one, then resume everything that was waiting
                            ArrayList waiting = (ArrayList) latch.c;
                            // Callbacks added while resuming go to the other list and do not
                            // change the one being iterated. The waiting list is cleared
                            // afterwards so it can serve as the next spare.
                            latch.c = (ArrayList) latch.d;
                            latch.d = waiting;
                            latch.a = true;
                            int size = waiting.size();
                            for (int i = 0; i < size; i++) {
                                ((hv) waiting.get(i)).g(cj2.a);
                            }
                            waiting.clear();
                        }
                    }
                }
                // Clears the stop flag under holder.c but resumes the continuation after releasing
                // the lock, so resumed code never runs while holding it.
                in1 holder = this.holder;
                synchronized (holder.c) {
                    if (holder.t) {
                        holder.t = false;
                        continuation = holder.y();
                    }
                }
                if (continuation != null) {
                    ((jl) continuation).g(cj2.a);
                    return;
                }
                return;
            }
            // Stopping only raises the flag. The next ON_START clears it and resumes any
            // continuation y returns.
            case ON_STOP: {
                in1 holder = this.holder;
                synchronized (holder.c) {
                    holder.t = true;
                    return;
                }
            }
            case ON_DESTROY: {
                this.holder.x();
                return;
            }
            case ON_PAUSE:
            case ON_RESUME:
            case ON_ANY: {
                return;
            }
            default: {
                CoroutineErrors.unreachable();
                return;
            }
        }
    }
}
