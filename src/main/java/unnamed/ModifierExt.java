/*
 * Appends a UmlCommandNode carrying the given alignment after an existing modifier chain and
 * returns the combined modifier.
 */
package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public final class ModifierExt {
    public static final ModifierExt INSTANCE = new ModifierExt();

    public static Modifier appendModifier(Modifier target, Alignment alignment) {
        return target.then(new UmlCommandNode(alignment));
    }
}
