package unnamed;

/**
 * Node element for displaying disappearing items.
 */
final class DisplayingItemsElement extends NodeElement {
    public final ItemAnimator animator;

    /**
     * Creates an element for the displaying items modifier.
     *
     * @param animator The item animator.
     */
    public DisplayingItemsElement(ItemAnimator animator) {
        this.animator = animator;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DisplayingItemsElement)) return false;
        DisplayingItemsElement that = (DisplayingItemsElement) other;
        // Equal only when both elements hold the same animator instance. hashCode delegates to
        // that animator, which keeps it consistent.
        return animator == that.animator;
    }

    @Override
    public int hashCode() {
        // animator must be non-null, or this call throws.
        return animator.hashCode();
    }

    @Override
    public ModifierNode createNode() {
        DisplayingItemsNode node = new DisplayingItemsNode();
        node.animator = animator;
        return node;
    }

    @Override
    public void updateNode(ModifierNode node) {
        DisplayingItemsNode displayingItemsNode = (DisplayingItemsNode) node;
        // The animator is swapped only when it differs and the node is attached. The old one is
        // reset and unlinked first; a detached node keeps its old animator.
        if (!IntrinsicsKt.equal(displayingItemsNode.animator, animator) && displayingItemsNode.node.attached) {
            ItemAnimator previous = displayingItemsNode.animator;
            previous.reset();
            previous.displayingNode = null;
            displayingItemsNode.animator = animator;
        }
    }

    @Override
    public String toString() {
        return "DisplayingDisappearingItemsElement(animator=" + animator + ")";
    }
}
