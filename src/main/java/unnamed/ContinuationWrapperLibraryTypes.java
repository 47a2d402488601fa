package unnamed;

import androidx.compose.animation.core.SeekableTransitionState;

import java.lang.invoke.MethodHandle;

import kotlin.coroutines.Continuation;

/**
 * What ContinuationWrapper and RunAnimationsContinuation (read as the frames of Compose animation's
 * SeekableTransitionState.waitForComposition and runAnimations) reach of the library: those
 * private functions, by method handles. Nothing in this build creates either frame; the library
 * runs its own.
 */
final class ContinuationWrapperLibraryTypes {
    private static final MethodHandle WAIT_FOR_COMPOSITION =
            LibraryHandles.method(SeekableTransitionState.class, "waitForComposition", Continuation.class);
    private static final MethodHandle RUN_ANIMATIONS =
            LibraryHandles.method(SeekableTransitionState.class, "runAnimations", Continuation.class);

    private ContinuationWrapperLibraryTypes() {
    }

    static Object waitForComposition(SeekableTransitionState state, Continuation continuation) {
        return LibraryHandles.call(WAIT_FOR_COMPOSITION, state, continuation);
    }

    static Object runAnimations(SeekableTransitionState state, Continuation continuation) {
        return LibraryHandles.call(RUN_ANIMATIONS, state, continuation);
    }
}
