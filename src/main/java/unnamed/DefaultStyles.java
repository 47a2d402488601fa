/*
 * Exposes a singleton and six static references to ComposeUiNode.Companion node operations: the
 * constructor and the setters for composite key hash, resolved composition locals, measure policy
 * and modifier.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DefaultStyles {
    public static final DefaultStyles INSTANCE;
    public static final Function2 disabledStyle;
    /**
     * borderStyle and hoverStyle hold the same setter for resolved composition locals.
     */
    public static final Function2 borderStyle = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 hoverStyle = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function0<ComposeUiNode> backgroundStyle = ComposeUiNode.Companion.getConstructor();
    public static final Function2 pressedStyle = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 textStyle = ComposeUiNode.Companion.getSetModifier();

    static {
        DefaultStyles defaultStyles = new DefaultStyles();
        INSTANCE = defaultStyles;
        disabledStyle = ComposeUiNode.Companion.getSetCompositeKeyHash();
    }
}
