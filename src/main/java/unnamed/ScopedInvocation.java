/*
 * Composable lambda that renders a one-row snackbar from captured parts: the text, action and
 * dismiss-action slots, the action text style and the two content colors. Each invoke casts its
 * first argument to the Composer and hands everything to Material3Calls.OneRowSnackbar.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScopedInvocation implements Function2 {
    public final Function2 text;
    public final Function2 action;
    public final Function2 dismissAction;
    public final TextStyle actionTextStyle;
    public final long actionContentColor;
    public final long dismissActionContentColor;

    public ScopedInvocation(Function2 text, Function2 action, Function2 dismissAction, TextStyle actionTextStyle, long j, long j2, int i) {
        this.text = text;
        this.action = action;
        this.dismissAction = dismissAction;
        this.actionTextStyle = actionTextStyle;
        this.actionContentColor = j;
        this.dismissActionContentColor = j2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int iComputeKind = RecomposeScopeImplKt.updateChangedFlags(1);
        Material3Calls.OneRowSnackbar(this.text, this.action, this.dismissAction, this.actionTextStyle, this.actionContentColor, this.dismissActionContentColor, composer, iComputeKind);
        return Unit.INSTANCE;
    }
}
