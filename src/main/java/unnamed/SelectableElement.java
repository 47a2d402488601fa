package unnamed;

import androidx.compose.ui.Modifier.Node;
import androidx.compose.ui.node.ModifierNodeElement;
import androidx.compose.ui.semantics.CoreSemanticsModifierNode;
import androidx.compose.ui.semantics.SemanticsConfiguration;

import kotlin.jvm.functions.Function1;

public final class SelectableElement extends ModifierNodeElement implements ScrollStateSource {
    public final boolean enabled;
    public final Function1 onClick;

    public SelectableElement(Function1 onClick, boolean enabled) {
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final SemanticsConfiguration getSemanticsConfiguration() {
        SemanticsConfiguration scrollState = new SemanticsConfiguration();
        // mergingSemanticsOfDescendants is set before onClick runs, so onClick sees the enabled state and may change it.
        scrollState.setMergingSemanticsOfDescendants(this.enabled);
        this.onClick.invoke(scrollState);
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
        // an update through update.
        return selectableElement.enabled == this.enabled && this.onClick == selectableElement.onClick;
    }

    @Override
    public final Node create() {
        return new CoreSemanticsModifierNode(this.enabled, false, this.onClick);
    }

    @Override
    public final void update(Node modifierNode) {
        CoreSemanticsModifierNode selectableNode = (CoreSemanticsModifierNode) modifierNode;
        boolean current = selectableNode.getMergeDescendants();
        boolean enabled = this.enabled;
        // mergeDescendants is written only on change, while properties is always replaced.
        if (current != enabled) {
            selectableNode.setMergeDescendants(enabled);
        }
        selectableNode.setProperties(this.onClick);
    }

    @Override
    public final int hashCode() {
        // Agrees with equals: equal elements share onClick and enabled, so they hash the same.
        return this.onClick.hashCode() + (Boolean.hashCode(this.enabled) * 31);
    }
}
