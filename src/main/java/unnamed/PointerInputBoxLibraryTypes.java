package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.jvm.functions.Function1;

/**
 * What PointerInputBox (material3's Surface body) builds that material3 keeps private: the empty
 * pointer-input block (SurfaceKt$Surface$1$3$1, package-private, reached by reflection) and the
 * semantics block, a lambda the minifier merged with others into kinds (a minimal type). Nothing
 * in this build composes PointerInputBox (the real Surface draws the app's surfaces), so these
 * only let the copy compile.
 */
final class PointerInputBoxLibraryTypes {
    private PointerInputBoxLibraryTypes() {
    }

    /** Surface's `pointerInput(Unit) {}` block. */
    static final PointerInputEventHandler emptyHandler = (PointerInputEventHandler) LibraryHandles.call(
            LibraryHandles.getter("androidx.compose.material3.SurfaceKt$Surface$1$3$1", "INSTANCE"));

    /** The merged lambdas of kind 12: Surface's semantics block (`isTraversalGroup = true`). */
    static final class DispatchLambda implements Function1 {
        DispatchLambda(int kind) {
        }

        @Override
        public Object invoke(Object receiver) {
            throw LibraryHandles.onlyCompiled("DispatchLambda");
        }
    }
}
