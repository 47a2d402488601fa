package unnamed;

import kotlinx.coroutines.CancellableContinuation;

/**
 * What TimeoutSuspendFunction's variant 4 (Compose UI's pointer-input withTimeout handler) reads of
 * library state Compose keeps private: the awaiting continuation of a
 * SuspendingPointerInputModifierNodeImpl.PointerEventHandlerCoroutine. Nothing in this build
 * creates a variant 4; this only lets the file compile.
 */
final class TimeoutSuspendFunctionLibraryTypes {
    private TimeoutSuspendFunctionLibraryTypes() {
    }

    /** The continuation awaiting the next pointer event of coroutine, or null. */
    @SuppressWarnings("unchecked")
    static CancellableContinuation<Object> pointerAwaiter(Object coroutine) {
        return (CancellableContinuation<Object>) LibraryHandles.call(LibraryHandles.getter(
                "androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl$PointerEventHandlerCoroutine", "pointerAwaiter"), coroutine);
    }
}
