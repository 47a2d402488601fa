/*
 * Modifier element with one shared INSTANCE that creates an empty semantics node and never updates
 * it, because the node holds no state.
 */
package unnamed;

import androidx.compose.ui.Modifier.Node;
import androidx.compose.ui.node.ModifierNodeElement;
import androidx.compose.ui.semantics.EmptySemanticsModifier;

final class StatelessSingleton extends ModifierNodeElement {
    public static final StatelessSingleton INSTANCE = new StatelessSingleton();

    public StatelessSingleton() {
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity equality together with a fixed hash keeps every use of INSTANCE equal, so an
        // existing node is kept rather than recreated.
        return obj == this;
    }

    @Override
    public final Node create() {
        return new EmptySemanticsModifier();
    }

    @Override
    public final void update(Node modifierNode) {
    }

    @Override
    public final int hashCode() {
        return 1019320052;
    }
}
