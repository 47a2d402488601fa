/*
 * Placement callback that places placeables[fromIndex] up to, but not including,
 * placeables[toIndex]. For each child it takes the cross-axis alignment from the child's
 * RowColumnParentData, or the policy's default when there is none. It aligns the child within
 * spacing pixels and adds a base offset taken from offsets[index]. The child's other coordinate
 * comes from positions, which is indexed relative to fromIndex.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.CrossAxisAlignment;
import androidx.compose.foundation.layout.RowColumnParentData;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChildPlacer implements Function1 {

    public final int[] offsets;
    public final int index;
    public final int fromIndex;
    public final int toIndex;
    public final Placeable[] placeables;
    public final ColumnMeasurePolicy alignments;
    public final int spacing;
    public final LayoutDirection layoutDirection;
    public final int[] positions;

    public ChildPlacer(int[] offsets, int index, int fromIndex, int toIndex, Placeable[] placeables,
                       ColumnMeasurePolicy alignments, int spacing,
                       LayoutDirection layoutDirection, int[] positions) {
        this.offsets = offsets;
        this.index = index;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
        this.placeables = placeables;
        this.alignments = alignments;
        this.spacing = spacing;
        this.layoutDirection = layoutDirection;
        this.positions = positions;
    }

    @Override
    public final Object invoke(Object p1) {
        Placeable.PlacementScope scope = (Placeable.PlacementScope) p1;
        // A null offsets array means a base offset of 0; otherwise offsets must have an entry at
        // index.
        int mainAxisSize = this.offsets != null ? this.offsets[this.index] : 0;

        int childIndex = this.fromIndex;
        int endIndex = this.toIndex;
        final int beginning = this.fromIndex;

        while (childIndex < endIndex) {
            Placeable placement = this.placeables[childIndex];

            Object layoutData = placement.getParentData();
            RowColumnParentData parentData;
            CrossAxisAlignment alignment;

            if (layoutData instanceof RowColumnParentData) {
                parentData = (RowColumnParentData) layoutData;
            } else {
                parentData = null;
            }

            // A child without RowColumnParentData, or whose parent data has no alignment, uses the
            // policy-wide alignment.
            if (parentData == null || (alignment = parentData.getCrossAxisAlignment()) == null) {
                alignment = FoundationCalls.crossAxisAlignment(this.alignments);
            }

            // Calculate the distance to the offset
            int size = this.positions[childIndex - beginning];
            int sizef0 = placement.getWidth();

            // The free space is spacing minus the child's width. With spacing 100, width 40 and
            // center alignment, align returns 30; an offsets entry of 12 then gives 42. A child
            // wider than spacing gets negative free space.
            int dist = alignment.align$foundation_layout(
                    this.spacing - sizef0,
                    this.layoutDirection,
                    placement, 0
            );

            int offset = dist + mainAxisSize;

            FoundationCalls.place(scope, placement, size, offset);

            childIndex++;
        }
        return Unit.INSTANCE;
    }
}
