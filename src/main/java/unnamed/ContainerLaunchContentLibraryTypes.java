package unnamed;

import androidx.compose.foundation.relocation.BringIntoViewRequester;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * What ContainerLaunchContent (CoreTextField's decoration box call) builds that foundation keeps
 * private: the inner text field content (CoreTextFieldKt's package-private composable lambda), a
 * minimal type. Nothing in this build composes the copy (the real CoreTextField draws the app's
 * text fields), so it only lets it compile.
 */
final class ContainerLaunchContentLibraryTypes {
    private ContainerLaunchContentLibraryTypes() {
    }

    /** The inner text field: its layout, cursor, drawing, handles and magnifier. */
    static final class bw implements Function2 {
        bw(LegacyTextFieldState state, TextStyle textStyle, int minLines, int maxLines, TextFieldScrollerPosition scrollerPosition,
                TextFieldValue value, VisualTransformation visualTransformation, Modifier cursorModifier, Modifier drawModifier,
                Modifier onPositionedModifier, Modifier magnifierModifier, BringIntoViewRequester bringIntoViewRequester,
                TextFieldSelectionManager manager, boolean showHandleAndMagnifier, Function1 onTextLayout, OffsetMapping offsetMapping,
                Density density) {
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            throw LibraryHandles.onlyCompiled("bw");
        }
    }
}
