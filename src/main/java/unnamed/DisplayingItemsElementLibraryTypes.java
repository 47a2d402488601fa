package unnamed;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.DrawModifierNode;

/**
 * What DisplayingItemsElement (the lazy layouts' element drawing disappearing items) builds that
 * foundation keeps private: LazyLayoutItemAnimator's DisplayingDisappearingItemsNode, here a
 * minimal node holding the animator the element writes. Nothing in this build uses the copy (the
 * real lazy layouts draw the app's lists), so it only lets it compile.
 */
final class DisplayingItemsElementLibraryTypes {
    private DisplayingItemsElementLibraryTypes() {
    }

    /** DisplayingDisappearingItemsNode: draws the animator's disappearing items. */
    static final class DisplayingItemsNode extends Modifier.Node implements DrawModifierNode {
        LazyLayoutItemAnimator animator;

        @Override
        public void draw(ContentDrawScope scope) {
            throw new UnsupportedOperationException("only compiled: the library's node draws");
        }
    }
}
