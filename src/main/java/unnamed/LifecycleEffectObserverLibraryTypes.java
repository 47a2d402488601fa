package unnamed;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineScope;

/**
 * What LifecycleEffectObserver (the copy of Compose UI's lifecycle observer of a window
 * recomposer, WindowRecomposer_androidKt$createLifecycleAwareWindowRecomposer$2) reaches that the
 * Compose runtime keeps private: the copy has PausableMonotonicFrameClock.resume and
 * Recomposer's resumeCompositionFrameClock and pauseCompositionFrameClock inlined, so it reads and
 * writes the clock's private latch and the recomposer's private lock, paused flag and
 * deriveStateLocked; and it builds Compose UI's package-private onStateChanged coroutine. Each type
 * holds only the members the copy touches, under the copy's names. Nothing in this build creates a
 * LifecycleEffectObserver (the real window recomposer runs Compose), so these types only let the
 * file compile.
 */
final class LifecycleEffectObserverLibraryTypes {
    private LifecycleEffectObserverLibraryTypes() {
    }

    /** PausableMonotonicFrameClock: its private latch. */
    static final class FrameDispatcher {
        Object latch;
    }

    /** The runtime's Latch: open (a), its lock (b), the waiting continuations (c) and a spare list (d). */
    static final class hg0 {
        boolean a;
        final Object b = new Object();
        List c;
        List d;
    }

    /** Recomposer: its state lock (c), frameClockPaused (t), deriveStateLocked (y) and cancel (x). */
    abstract static class in1 {
        final Object c = new Object();
        boolean t;

        abstract CancellableContinuation y();

        abstract void x();
    }

    /** The observer's onStateChanged coroutine, which runs the recomposer on create. */
    static final class RelayPump implements Function2 {
        RelayPump(ObjectRef effectState, in1 holder, LifecycleOwner source, LifecycleEffectObserver observer, View view,
                Object completion, int kind) {
        }

        @Override
        public Object invoke(Object scope, Object completion) {
            throw LibraryHandles.onlyCompiled("onStateChanged coroutine");
        }
    }
}
