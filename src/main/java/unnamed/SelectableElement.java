package unnamed;

public final class SelectableElement extends r21 implements ScrollStateSource {
    public final boolean enabled;
    public final ef0 onClick;

    public SelectableElement(ef0 onClick, boolean enabled) {
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final gv1 getScrollState() {
        gv1 scrollState = new gv1();
        // g is set before onClick runs, so onClick sees the enabled state and may change it.
        scrollState.g = this.enabled;
        this.onClick.i(scrollState);
        return scrollState;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectableElement)) {
            return false;
        }
        SelectableElement selectableElement = (SelectableElement) obj;
        // onClick is compared by identity, so a new lambda makes the elements unequal and leads to
        // an update through g.
        return selectableElement.enabled == this.enabled && this.onClick == selectableElement.onClick;
    }

    @Override
    public final m21 f() {
        return new SelectableNode(this.onClick, this.enabled, false);
    }

    @Override
    public final void g(m21 modifierNode) {
        SelectableNode selectableNode = (SelectableNode) modifierNode;
        boolean current = selectableNode.s;
        boolean enabled = this.enabled;
        // s is written only on change, while u is always replaced.
        if (current != enabled) {
            selectableNode.s = enabled;
        }
        selectableNode.u = this.onClick;
    }

    @Override
    public final int hashCode() {
        // Agrees with equals: equal elements share onClick and enabled, so they hash the same.
        return this.onClick.hashCode() + (Boolean.hashCode(this.enabled) * 31);
    }
}
