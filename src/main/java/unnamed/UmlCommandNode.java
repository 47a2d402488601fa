/*
 * Modifier element that carries one Alignment into a UmlCommandModifier node. create builds a node
 * holding it, and update copies it onto an existing node. equals and hashCode depend only on that
 * Alignment, and Compose compares elements with them to decide whether update is needed.
 */
package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ModifierNodeElement;
import unnamed.UmlCommandNodeLibraryTypes.UmlCommandModifier;

final class UmlCommandNode extends ModifierNodeElement {
    public final Alignment command;

    public UmlCommandNode(Alignment direction) {
        this.command = direction;
    }

    @Override
    public final boolean equals(Object obj) {
        UmlCommandNode umlCommandNode;
        if (this == obj) {
            return true;
        }
        if (obj instanceof UmlCommandNode) {
            umlCommandNode = (UmlCommandNode) obj;
        } else {
            umlCommandNode = null;
        }
        // Any object that is not a UmlCommandNode becomes null here and compares unequal.
        return umlCommandNode != null && this.command.equals(umlCommandNode.command);
    }

    @Override
    public final Modifier.Node create() {
        UmlCommandModifier umlCommandModifier = new UmlCommandModifier();
        umlCommandModifier.command = this.command;
        return umlCommandModifier;
    }

    @Override
    public final void update(Modifier.Node modifierNode) {
        ((UmlCommandModifier) modifierNode).command = this.command;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode(false) is the constant 1237, so only command changes the hash.
        return Boolean.hashCode(false) + (this.command.hashCode() * 31);
    }
}
