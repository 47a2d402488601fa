package unnamed;

import androidx.compose.foundation.gestures.PressGestureScopeImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * What SuspendingPointerHandler (a clickable's tap-and-press pointer handler) builds that
 * foundation keeps private: detectTapAndPress's coroutine body (TapGestureDetectorKt's
 * package-private suspend lambda) and the tap block, a lambda the minifier merged with others into
 * kinds. Both are minimal types; nothing in this build runs the copy (the real clickable handles
 * the app's taps), so they only let it compile.
 */
final class SuspendingPointerHandlerLibraryTypes {
    private SuspendingPointerHandlerLibraryTypes() {
    }

    /** detectTapAndPress's body: each gesture's press, release and tap in the pointer input scope. */
    static final class CoroutineTask implements Function2 {
        CoroutineTask(PointerInputScope scope, Function3 onPress, Function1 onTap, PressGestureScopeImpl pressScope,
                Continuation completion) {
        }

        @Override
        public Object invoke(Object coroutineScope, Object continuation) {
            throw LibraryHandles.onlyCompiled("CoroutineTask");
        }
    }

    /** The merged lambdas: kind 11 is the tap block that runs the click held in its state. */
    static final class EndHandler implements Function1 {
        EndHandler(MutableState onClick, int kind) {
        }

        @Override
        public Object invoke(Object offset) {
            throw LibraryHandles.onlyCompiled("EndHandler");
        }
    }
}
