package unnamed;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;

import kotlinx.coroutines.CancellableContinuation;

/**
 * What TimeoutSuspendFunction's variant 4 (Compose UI's pointer-input withTimeout handler) reads of
 * library state Compose keeps private: the awaiting continuation of a
 * SuspendingPointerInputModifierNodeImpl.PointerEventHandlerCoroutine, through its synthetic
 * accessor. Nothing in this build creates a variant 4; this only lets the file compile.
 */
final class TimeoutSuspendFunctionLibraryTypes {
    private TimeoutSuspendFunctionLibraryTypes() {
    }

    private static final MethodHandle POINTER_AWAITER = find();

    private static MethodHandle find() {
        try {
            Class<?> coroutine = Class.forName("androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl$PointerEventHandlerCoroutine");
            Method accessor = coroutine.getDeclaredMethod("access$getPointerAwaiter$p", coroutine);
            accessor.setAccessible(true);
            return MethodHandles.lookup().unreflect(accessor);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Compose UI's pointer-input coroutine is missing", e);
        }
    }

    /** The continuation awaiting the next pointer event of coroutine, or null. */
    static CancellableContinuation<Object> pointerAwaiter(Object coroutine) {
        try {
            return (CancellableContinuation<Object>) POINTER_AWAITER.invoke(coroutine);
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
    }
}
