/*
 * Draw modifier node that passes each draw scope to the delegate function, which must be assigned
 * before the first draw.
 */
package unnamed;

import androidx.compose.ui.Modifier.Node;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.DrawModifierNode;

import kotlin.jvm.functions.Function1;

public final class DelegatingDrawNode extends Node implements DrawModifierNode {
    public Function1 delegate;

    @Override
    public final void draw(ContentDrawScope drawScope) {
        this.delegate.invoke(drawScope);
    }
}
