/*
 * Drives a view-bound effect from lifecycle events. ON_CREATE launches a RelayPump in scope with
 * effectState, holder, source, this observer and view. ON_START opens the FrameDispatcher latch
 * once, resuming every continuation queued on it, then resumes holder.y()'s continuation if
 * holder.t is set. ON_STOP sets holder.t under holder.c. ON_DESTROY calls holder.x(), and
 * ON_PAUSE, ON_RESUME and ON_ANY are ignored.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import unnamed.LifecycleEffectObserverLibraryTypes.FrameDispatcher;
import unnamed.LifecycleEffectObserverLibraryTypes.RelayPump;
import unnamed.LifecycleEffectObserverLibraryTypes.hg0;
import unnamed.LifecycleEffectObserverLibraryTypes.in1;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineScope;

public final class LifecycleEffectObserver implements LifecycleEventObserver {
    public final CoroutineScope scope;
    /**
     * May be null, in which case ON_START skips the latch step.
     */
    public final FrameDispatcher registration;
    public final in1 holder;
    public final ObjectRef effectState;
    public final View view;

    public LifecycleEffectObserver(CoroutineScope listener, FrameDispatcher registration, in1 holder, ObjectRef effectState, View view) {
        this.scope = listener;
        this.registration = registration;
        this.holder = holder;
        this.effectState = effectState;
        this.view = view;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Event event) {
        CancellableContinuation continuation = null;
        switch (event) {
            case ON_CREATE: {
                ObjectRef effectState = this.effectState;
                in1 holder = this.holder;
                RelayPump pump = new RelayPump(effectState, holder, source, this, this.view, null, 5);
                LaunchActionLibraryTypes.launch(this.scope, null, pump, 1);
                return;
            }
            case ON_START: {
                FrameDispatcher registration = this.registration;
                if (registration != null) {
                    hg0 latch = (hg0) registration.latch;
                    // The inner synchronized on the same latch.b is reentrant for the thread
                    // already holding it, so it does not block.
                    synchronized (latch.b) {
                        boolean open;
                        synchronized (latch.b) {
                            open = latch.a;
                        }
                        // Once a is true, later ON_START events leave the lists alone.
                        if (!open) {
                            // swap the waiting list with the spare one, then resume everything that was waiting
                            ArrayList waiting = (ArrayList) latch.c;
                            latch.c = (ArrayList) latch.d;
                            latch.d = waiting;
                            // a is set before any continuation resumes, so code resumed here
                            // already sees the latch open.
                            latch.a = true;
                            int size = waiting.size();
                            for (int i = 0; i < size; i++) {
                                ((Continuation) waiting.get(i)).resumeWith(Unit.INSTANCE);
                            }
                            waiting.clear();
                        }
                    }
                }
                in1 holder = this.holder;
                synchronized (holder.c) {
                    // t is cleared and the continuation taken under holder.c, but it is resumed
                    // after the lock is released.
                    if (holder.t) {
                        holder.t = false;
                        continuation = holder.y();
                    }
                }
                if (continuation != null) {
                    ((CancellableContinuation) continuation).resumeWith(Unit.INSTANCE);
                    return;
                }
                return;
            }
            case ON_STOP: {
                in1 holder = this.holder;
                synchronized (holder.c) {
                    // Only the flag changes here; the continuation is resumed by the next
                    // ON_START.
                    holder.t = true;
                    return;
                }
            }
            case ON_DESTROY: {
                // Unlike ON_STOP, this call is made without taking holder.c here.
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
