package unnamed;

import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function1;

/**
 * What SelectionUpdateHandler (CoreTextField's onGloballyPositioned block) builds that foundation
 * keeps private: the matrix block handed to the input session, a lambda the minifier merged with
 * others into kinds (a minimal type). Nothing in this build runs the copy (the real CoreTextField
 * lays out the app's text fields), so it only lets it compile.
 */
final class SelectionUpdateHandlerLibraryTypes {
    private SelectionUpdateHandlerLibraryTypes() {
    }

    /** The merged lambdas: kind 2 maps the inner text field's coordinates to the screen. */
    static final class CancelHandler implements Function1 {
        CancelHandler(int kind, LayoutCoordinates coordinates) {
        }

        @Override
        public Object invoke(Object matrix) {
            throw LibraryHandles.onlyCompiled("CancelHandler");
        }
    }
}
