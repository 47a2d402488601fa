package unnamed;

public final class FocusElement extends r21 {
    public final Transform focusState;

    public FocusElement(Transform transform) {
        this.focusState = transform;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FocusElement)) {
            return false;
        }
        // Equal only for the very same focusState instance.
        return this.focusState == ((FocusElement) obj).focusState;
    }

    @Override
    public final m21 f() {
        FocusNode focusNode = new FocusNode();
        focusNode.s = this.focusState;
        return focusNode;
    }

    @Override
    public final void g(m21 modifierNode) {
        FocusNode focusNode = (FocusNode) modifierNode;
        focusNode.s = this.focusState;
        // disposeOf runs on every update, even when the state instance is unchanged.
        VmSettingsUiKt.disposeOf(focusNode);
    }

    @Override
    public final int hashCode() {
        return this.focusState.hashCode();
    }
}
