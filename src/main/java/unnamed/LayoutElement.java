package unnamed;

/**
 * create and update copy the same three fields, so a reused node matches a freshly created one.
 */
final class LayoutElement extends ModifierElement {
    public final LayoutSource source;
    public final ListNodes sizing;
    public final qb1 orientation;

    @Override
    public final ModifierNode create() {
        LayoutModifierNode layoutModifierNode = new LayoutModifierNode();
        layoutModifierNode.source = this.source;
        layoutModifierNode.sizing = this.sizing;
        layoutModifierNode.orientation = this.orientation;
        return layoutModifierNode;
    }

    /**
     * Must compare every field that update copies, or an element change could be treated as equal
     * and not applied.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LayoutElement)) {
            return false;
        }
        LayoutElement layoutElement = (LayoutElement) obj;
        return ep0.f(this.source, layoutElement.source) && ep0.f(this.sizing, layoutElement.sizing) && this.orientation == layoutElement.orientation;
    }

    @Override
    public final int hashCode() {
        // Uses the same three fields as equals, plus a constant false term, so equal elements hash
        // alike.
        int hash = StringFormatter.hashWithBoolean((this.sizing.hashCode() + (this.source.hashCode() * 31)) * 31, 31, false);
        return this.orientation.hashCode() + hash;
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        LayoutModifierNode layoutModifierNode = (LayoutModifierNode) modifierNode;
        layoutModifierNode.source = this.source;
        layoutModifierNode.sizing = this.sizing;
        layoutModifierNode.orientation = this.orientation;
    }

    public LayoutElement(LayoutSource layoutSource, ListNodes listNodes, qb1 orientation) {
        this.source = layoutSource;
        this.sizing = listNodes;
        this.orientation = orientation;
    }
}
