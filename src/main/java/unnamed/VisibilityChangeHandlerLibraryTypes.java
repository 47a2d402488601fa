package unnamed;

import androidx.compose.foundation.relocation.BringIntoViewRequester;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.TextLayoutResultProxy;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * What VisibilityChangeHandler (CoreTextField's focus-change block) builds that foundation keeps
 * private: the coroutine that brings the selection end into view on focus, a suspend lambda the
 * minifier merged with others into kinds (a minimal type). Nothing in this build runs the copy
 * (the real CoreTextField follows the app's text fields' focus), so it only lets it compile.
 */
final class VisibilityChangeHandlerLibraryTypes {
    private VisibilityChangeHandlerLibraryTypes() {
    }

    /** The merged suspend lambdas: kind 4 runs bringSelectionEndIntoView for the focused field. */
    static final class CoroutineTask implements Function2 {
        CoroutineTask(BringIntoViewRequester requester, TextFieldValue value, LegacyTextFieldState state,
                TextLayoutResultProxy layoutResult, OffsetMapping offsetMapping, Continuation completion, int kind) {
        }

        @Override
        public Object invoke(Object scope, Object continuation) {
            throw LibraryHandles.onlyCompiled("CoroutineTask");
        }
    }
}
