/*
 * Reports a lazy grid's placement for beyond-bounds layout: first visible index, total item count,
 * last visible index, and how many lines fit in the viewport. All values are read live from the
 * grid state's current layout info. itemsPerViewport estimates the line count from the average
 * main-axis size of the visible lines plus item spacing.
 */
package unnamed;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo;
import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsState;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ColumnLayoutInfo implements LazyLayoutBeyondBoundsState {
    /**
     * Nothing is cached; every answer re-reads this state's layout info.
     */
    public final LazyGridState tileOwner;

    public ColumnLayoutInfo(LazyGridState palette) {
        this.tileOwner = palette;
    }

    @Override
    public final int getFirstPlacedIndex() {
        return this.tileOwner.getFirstVisibleItemIndex();
    }

    @Override
    public final int getItemCount() {
        return this.tileOwner.getLayoutInfo().getTotalItemsCount();
    }

    @Override
    public final int getLastPlacedIndex() {
        // Only meaningful when getHasVisibleItems() is true.
        return ((LazyGridItemInfo) CollectionsKt.last(this.tileOwner.getLayoutInfo().getVisibleItemsInfo())).getIndex();
    }

    @Override
    public final boolean getHasVisibleItems() {
        return !this.tileOwner.getLayoutInfo().getVisibleItemsInfo().isEmpty();
    }

    @Override
    public final int itemsPerViewport() {
        int lineSize;
        LazyGridState palette = this.tileOwner;
        // No visible items gives 0; every other path returns at least 1.
        if (palette.getLayoutInfo().getVisibleItemsInfo().isEmpty()) {
            return 0;
        }
        LazyGridLayoutInfo scope = palette.getLayoutInfo();
        Orientation orientation = scope.getOrientation();
        Orientation vertical = Orientation.Vertical;
        // Vertical grids take the low 32 bits of the packed viewport size and horizontal grids the
        // high 32 bits, i.e. the main-axis extent.
        int viewportSize = (int) (orientation == vertical ? FoundationCalls.getViewportSize(scope) & 4294967295L : FoundationCalls.getViewportSize(scope) >> 32);
        LazyGridLayoutInfo layoutInfo = palette.getLayoutInfo();
        List<LazyGridItemInfo> list = layoutInfo.getVisibleItemsInfo();
        Orientation itemsOrientation = layoutInfo.getOrientation();
        boolean isVertical = itemsOrientation == vertical;
        if (list.isEmpty()) {
            lineSize = 0;
        } else {
            int lineCount = 0;
            int totalSize = 0;
            for (int index = 0; index < list.size(); ) {
                LazyGridItemInfo gridItem = list.get(index);
                // A line is a row in vertical grids and a column otherwise. Items reporting -1
                // belong to no line and are skipped.
                int line = isVertical ? gridItem.getRow() : gridItem.getColumn();
                if (line == -1) {
                    index++;
                } else {
                    // Largest item size along the main axis within this line
                    int maxSize = 0;
                    // Consecutive items sharing the line are consumed together, so the visible
                    // list is read as grouped by line.
                    while (index < list.size()) {
                        LazyGridItemInfo lineItem = list.get(index);
                        if ((isVertical ? lineItem.getRow() : lineItem.getColumn()) != line) {
                            break;
                        }
                        LazyGridItemInfo sizedItem = list.get(index);
                        long size = FoundationCalls.getSize(sizedItem);
                        maxSize = Math.max(maxSize, (int) (isVertical ? 4294967295L & size : size >> 32));
                        index++;
                    }
                    totalSize += maxSize;
                    lineCount++;
                }
            }
            // Example: lines of 100 and 120 px with 10 px spacing give 220 / 2 + 10 = 120.
            lineSize = (totalSize / lineCount) + layoutInfo.getMainAxisItemSpacing();
        }
        if (lineSize != 0) {
            // A 1000 px viewport over 120 px lines gives 8. A line larger than the viewport gives
            // 0, which falls through to 1.
            int spans = viewportSize / lineSize;
            if (spans >= 1) {
                return spans;
            }
        }
        return 1;
    }
}
