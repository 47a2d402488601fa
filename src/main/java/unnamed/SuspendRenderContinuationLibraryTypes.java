package unnamed;

import androidx.compose.foundation.gestures.TapGestureDetectorKt;
import androidx.compose.ui.input.pointer.AwaitPointerEventScope;

import java.lang.invoke.MethodHandle;

import kotlin.coroutines.Continuation;

/**
 * What SuspendRenderContinuation (the continuation frame of foundation's private tap-gesture
 * helper consumeUntilUp) reaches: the helper itself, by a method handle. Nothing in the build creates the frame (the
 * real library runs its own), so this only lets the file compile.
 */
final class SuspendRenderContinuationLibraryTypes {
    private static final MethodHandle CONSUME_UNTIL_UP = LibraryHandles.method(TapGestureDetectorKt.class,
            "consumeUntilUp", AwaitPointerEventScope.class, Continuation.class);

    private SuspendRenderContinuationLibraryTypes() {
    }

    static Object consumeUntilUp(AwaitPointerEventScope scope, Continuation continuation) {
        return LibraryHandles.call(CONSUME_UNTIL_UP, scope, continuation);
    }
}
