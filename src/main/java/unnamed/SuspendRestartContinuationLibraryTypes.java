package unnamed;

import androidx.compose.foundation.gestures.AnchoredDraggableKt;

import java.lang.invoke.MethodHandle;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * What SuspendRestartContinuation (read as the frame of Compose foundation's anchored-drag helper
 * restartable, which takes two arguments and keeps no state across its suspension) reaches of the
 * library: that private function, by a method handle. Nothing in this build creates the frame; the
 * library runs its own.
 */
final class SuspendRestartContinuationLibraryTypes {
    private static final MethodHandle RESTARTABLE = LibraryHandles.method(AnchoredDraggableKt.class, "restartable",
            Function0.class, Function2.class, Continuation.class);

    private SuspendRestartContinuationLibraryTypes() {
    }

    static Object restartable(Function0 inputs, Function2 block, Continuation continuation) {
        return LibraryHandles.call(RESTARTABLE, inputs, block, continuation);
    }
}
