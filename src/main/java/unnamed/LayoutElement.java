/*
 * Modifier element for Compose's beyond-bounds lazy-layout node. create builds a
 * LazyLayoutBeyondBoundsModifierNode from the state, info and orientation with a constant false
 * flag, and update pushes the same four values into an existing node. equals and hashCode cover
 * the three fields, so Compose sees a changed element only when one of them changes.
 */
package unnamed;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsInfo;
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsModifierNode;
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ModifierNodeElement;

import kotlin.jvm.internal.Intrinsics;

final class LayoutElement extends ModifierNodeElement {
    public final LazyLayoutBeyondBoundsState source;
    public final LazyLayoutBeyondBoundsInfo sizing;
    public final Orientation orientation;

    @Override
    public final Modifier.Node create() {
        LazyLayoutBeyondBoundsModifierNode layoutModifierNode = new LazyLayoutBeyondBoundsModifierNode(this.source, this.sizing, false, this.orientation);
        return layoutModifierNode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LayoutElement)) {
            return false;
        }
        LayoutElement layoutElement = (LayoutElement) obj;
        return Intrinsics.areEqual(this.source, layoutElement.source) && Intrinsics.areEqual(this.sizing, layoutElement.sizing) && this.orientation == layoutElement.orientation;
    }

    @Override
    public final int hashCode() {
        // The constant false is mixed in at the same position for every instance, so the hash
        // stays consistent with equals, which ignores it.
        int hash = StringFormatter.mixBoolean((this.sizing.hashCode() + (this.source.hashCode() * 31)) * 31, 31, false);
        return this.orientation.hashCode() + hash;
    }

    @Override
    public final void update(Modifier.Node modifierNode) {
        LazyLayoutBeyondBoundsModifierNode layoutModifierNode = (LazyLayoutBeyondBoundsModifierNode) modifierNode;
        // Uses the same arguments as create, so a reused node receives the values a new one would.
        layoutModifierNode.update(this.source, this.sizing, false, this.orientation);
    }

    public LayoutElement(LazyLayoutBeyondBoundsState layoutSource, LazyLayoutBeyondBoundsInfo listNodes, Orientation orientation) {
        this.source = layoutSource;
        this.sizing = listNodes;
        this.orientation = orientation;
    }
}
