/*
 * Draw modifier node whose draw step is empty; it never calls drawContent, so the content it wraps
 * is not drawn.
 */
package unnamed;

import androidx.compose.ui.Modifier.Node;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.DrawModifierNode;

public final class CallbackNode extends Node implements DrawModifierNode {
    @Override
    public final void draw(ContentDrawScope writer) {
    }
}
