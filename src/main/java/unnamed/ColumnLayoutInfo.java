package unnamed;

import java.util.List;

/**
 * Reads grid layout state from the palette for the LayoutSource interface.
 */
public final class ColumnLayoutInfo implements LayoutSource {
    public final Palette tileOwner;

    public ColumnLayoutInfo(Palette palette) {
        this.tileOwner = palette;
    }

    @Override
    public final int getCount() {
        return this.tileOwner.position.indexState.getIntValue();
    }

    @Override
    public final int getSize() {
        return this.tileOwner.layoutInfo().p;
    }

    @Override
    public final int getFirstItemIndex() {
        // Only meaningful when hasItems() is true.
        return ((GridItem) CollectionUtils.first(this.tileOwner.layoutInfo().m)).index;
    }

    @Override
    public final boolean hasItems() {
        return !this.tileOwner.layoutInfo().m.isEmpty();
    }

    /**
     * Estimates how many lines fit the viewport from the visible items. Returns 0 with no items,
     * otherwise at least 1.
     */
    @Override
    public final int getSpanCount() {
        int lineSize;
        Palette palette = this.tileOwner;
        if (palette.layoutInfo().m.isEmpty()) {
            return 0;
        }
        mt0 scope = palette.layoutInfo();
        qb1 orientation = scope.q;
        qb1 vertical = qb1.Vertical;
        // Sizes pack width in the high 32 bits and height in the low 32. Vertical orientation uses
        // the height.
        int viewportSize = (int) (orientation == vertical ? scope.g() & 4294967295L : scope.g() >> 32);
        mt0 layoutInfo = palette.layoutInfo();
        List<GridItem> list = layoutInfo.m;
        qb1 itemsOrientation = layoutInfo.q;
        boolean isVertical = itemsOrientation == vertical;
        if (list.isEmpty()) {
            lineSize = 0;
        } else {
            int lineCount = 0;
            int totalSize = 0;
            // Items of one line must be adjacent in the list, or that line is counted twice. Items
            // whose line is -1 are skipped.
            for (int index = 0; index < list.size(); ) {
                GridItem gridItem = list.get(index);
                int line = isVertical ? gridItem.row : gridItem.column;
                if (line == -1) {
                    index++;
                } else {
                    // Largest item size along the main axis within this line
                    int maxSize = 0;
                    while (index < list.size()) {
                        GridItem lineItem = list.get(index);
                        if ((isVertical ? lineItem.row : lineItem.column) != line) {
                            break;
                        }
                        GridItem sizedItem = list.get(index);
                        long size = sizedItem.size;
                        maxSize = Math.max(maxSize, (int) (isVertical ? 4294967295L & size : size >> 32));
                        index++;
                    }
                    totalSize += maxSize;
                    lineCount++;
                }
            }
            // Average line size plus spacing. For example, lines of 40 and 60 with spacing 8 give
            // 58, and a 300 viewport then fits 5.
            lineSize = (totalSize / lineCount) + layoutInfo.s;
        }
        if (lineSize != 0) {
            int spans = viewportSize / lineSize;
            if (spans >= 1) {
                return spans;
            }
        }
        // Also covers a viewport smaller than one line.
        return 1;
    }
}
