/*
 * Declares no members of its own and only extends Compose's TraversableNode.
 */
package unnamed;

import androidx.compose.ui.node.TraversableNode;

public interface EntryView extends TraversableNode { }
