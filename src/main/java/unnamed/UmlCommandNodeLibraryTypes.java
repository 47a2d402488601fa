package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/**
 * What UmlCommandNode (foundation-layout's Box child alignment element) builds that the library
 * keeps package-private: BoxChildDataNode, here a minimal node holding the alignment the element
 * writes. Nothing in this build uses UmlCommandNode (the real Box aligns the app's children), so it
 * only lets the copy compile.
 */
final class UmlCommandNodeLibraryTypes {
    private UmlCommandNodeLibraryTypes() {
    }

    /** BoxChildDataNode: the child's alignment in its Box. */
    static final class UmlCommandModifier extends Modifier.Node {
        Alignment command;
    }
}
