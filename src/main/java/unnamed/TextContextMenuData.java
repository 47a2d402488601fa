/*
 * Immutable wrapper around a list of context-menu components, with a shared empty instance.
 * toString lists the components through fastJoinToString, separated by a newline and a tab.
 */
package unnamed;

import androidx.compose.ui.util.ListUtilsKt;

import kotlin.collections.EmptyList;

import java.util.List;

public final class TextContextMenuData {
    /**
     * Shared instance built from EmptyList.INSTANCE.
     */
    public static final TextContextMenuData EMPTY = new TextContextMenuData(EmptyList.INSTANCE);
    /**
     * Kept as the list given to the constructor.
     */
    public final List components;

    public TextContextMenuData(List list) {
        this.components = list;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TextContextMenuData(components=");
        sb.append(FoundationCalls.fastJoinToString(this.components, "\n\t", null, 56));
        sb.append(')');
        return sb.toString();
    }
}
