/*
 * Carries a Function1 into a ChildSemanticsNode. create builds a node from it, and update pushes
 * it into an existing node and then invalidates that node's semantics. Equality uses the identity
 * of the Function1, so a new lambda instance makes the element unequal and leads Compose to call
 * update.
 */
package unnamed;

import androidx.compose.material3.internal.ChildSemanticsNode;
import androidx.compose.ui.Modifier.Node;
import androidx.compose.ui.node.ModifierNodeElement;
import androidx.compose.ui.node.SemanticsModifierNodeKt;

import kotlin.jvm.functions.Function1;

public final class FocusElement extends ModifierNodeElement {
    public final Function1 focusState;

    public FocusElement(Function1 transform) {
        this.focusState = transform;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FocusElement)) {
            return false;
        }
        return this.focusState == ((FocusElement) obj).focusState;
    }

    @Override
    public final Node create() {
        ChildSemanticsNode focusNode = new ChildSemanticsNode(this.focusState);
        return focusNode;
    }

    @Override
    public final void update(Node modifierNode) {
        ChildSemanticsNode focusNode = (ChildSemanticsNode) modifierNode;
        focusNode.setProperties(this.focusState);
        // invalidateSemantics runs on every update, even when the state instance is unchanged.
        SemanticsModifierNodeKt.invalidateSemantics(focusNode);
    }

    @Override
    public final int hashCode() {
        // Hashes the function itself, which agrees with the identity-based equals, since the same
        // reference always gives the same hash.
        return this.focusState.hashCode();
    }
}
