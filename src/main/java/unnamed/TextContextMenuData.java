package unnamed;

import java.util.List;

public final class TextContextMenuData {
    /**
     * Shared instance built from DefaultLists.e.
     */
    public static final TextContextMenuData EMPTY = new TextContextMenuData(DefaultLists.e);
    public final List components;

    public TextContextMenuData(List list) {
        this.components = list;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TextContextMenuData(components=");
        // Components are separated by a newline and a tab.
        sb.append(yx0.a(this.components, "\n\t", null, 56));
        sb.append(')');
        return sb.toString();
    }
}
