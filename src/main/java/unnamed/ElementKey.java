/*
 * Modifier element that attaches a BlockGraphicsLayerModifier node driven by a layer-block
 * function. Compose compares elements with equals and hashCode, and both use the identity of that
 * function. A new lambda instance therefore counts as a change and leads to update on the existing
 * node rather than create.
 */
package unnamed;

import androidx.compose.ui.Modifier.Node;
import androidx.compose.ui.graphics.BlockGraphicsLayerModifier;
import androidx.compose.ui.node.ModifierNodeElement;
import androidx.compose.ui.node.NodeCoordinator;

import kotlin.jvm.functions.Function1;

final class ElementKey extends ModifierNodeElement {
    public final Function1 key;

    public ElementKey(Function1 key) {
        this.key = key;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ElementKey)) {
            return false;
        }
        return this.key == ((ElementKey) obj).key;
    }

    @Override
    public final Node create() {
        return new BlockGraphicsLayerModifier(this.key);
    }

    @Override
    public final void update(Node modifierNode) {
        BlockGraphicsLayerModifier keyNode = (BlockGraphicsLayerModifier) modifierNode;
        Function1 function = this.key;
        keyNode.setLayerBlock(function);
        // Only an attached node has a coordinator to notify. The wrapped coordinator may be null,
        // and then only the block stored on the node changes.
        if (keyNode.getNode().isAttached()) {
            NodeCoordinator coordinator = UiCalls.requireCoordinator(keyNode, 2).getWrapped$ui_release();
            if (coordinator != null) {
                coordinator.updateLayerBlock(function, true);
            }
        }
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
