package unnamed;

final class ElementKey extends ModifierElement {
    public final UnaryFunction key;

    public ElementKey(UnaryFunction key) {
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
    public final ModifierNode create() {
        return new KeyNode(this.key);
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        KeyNode keyNode = (KeyNode) modifierNode;
        UnaryFunction function = keyNode.key = this.key;
        // Nodes that are not attached only store the new key and nothing is propagated.
        if (keyNode.element.isAttached) {
            LayoutCoordinator coordinator = ComposeSupport.requireCoordinator(keyNode, 2).wrapped;
            if (coordinator != null) {
                coordinator.updateKey(function, true);
            }
        }
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
