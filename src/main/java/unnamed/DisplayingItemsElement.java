/*
 * Compose modifier element that attaches a DisplayingItemsNode to a LazyLayoutItemAnimator.
 * Elements compare equal only when they hold the same animator object, so Compose reuses the node.
 * When the animator instance changes, update moves the node from the old animator to the new one.
 */
package unnamed;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ModifierNodeElement;

import kotlin.jvm.internal.Intrinsics;
import unnamed.DisplayingItemsElementLibraryTypes.DisplayingItemsNode;

/**
 * Node element for displaying disappearing items.
 */
final class DisplayingItemsElement extends ModifierNodeElement {
    public final LazyLayoutItemAnimator animator;

    /**
     * Creates an element for the displaying items modifier.
     *
     * @param animator The item animator.
     */
    public DisplayingItemsElement(LazyLayoutItemAnimator animator) {
        this.animator = animator;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DisplayingItemsElement)) return false;
        DisplayingItemsElement that = (DisplayingItemsElement) other;
        // Compares by identity, so a new animator instance always yields a different element and
        // leads Compose to call update.
        return animator == that.animator;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, because the same animator object always gives the same hash.
        return animator.hashCode();
    }

    @Override
    public Modifier.Node create() {
        DisplayingItemsNode node = new DisplayingItemsNode();
        node.animator = animator;
        return node;
    }

    @Override
    public void update(Modifier.Node node) {
        DisplayingItemsNode displayingItemsNode = (DisplayingItemsNode) node;
        // The swap runs only when the animator differs and the node is attached.
        if (!Intrinsics.areEqual(displayingItemsNode.animator, animator) && displayingItemsNode.getNode().isAttached()) {
            LazyLayoutItemAnimator previous = displayingItemsNode.animator;
            // The previous animator is reset and its displaying node set to null before the new
            // animator is given this node.
            previous.reset();
            FoundationCalls.setDisplayingNode(previous, null);
            FoundationCalls.setDisplayingNode(animator, displayingItemsNode);
            displayingItemsNode.animator = animator;
        }
    }

    @Override
    public String toString() {
        return "DisplayingDisappearingItemsElement(animator=" + animator + ")";
    }
}
