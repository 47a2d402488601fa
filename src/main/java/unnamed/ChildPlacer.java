package unnamed;

public final class ChildPlacer implements Lambda1 {

    public final int[] offsets;
    public final int index;
    public final int fromIndex;
    public final int toIndex;
    public final PlacedItem[] placeables;
    public final ArrangementSpec alignments;
    public final int spacing;
    public final DirectionMode layoutDirection;
    public final int[] positions;

    public ChildPlacer(int[] offsets, int index, int fromIndex, int toIndex, PlacedItem[] placeables,
                       ArrangementSpec alignments, int spacing,
                       DirectionMode layoutDirection, int[] positions) {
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

    /**
     * Places placeables from fromIndex inclusive to toIndex exclusive. Equal bounds place nothing.
     */
    @Override
    public final Object invoke(Object p1) {
        PlacementContext scope = (PlacementContext) p1;
        // Without an offsets array the base offset is 0. Otherwise offsets[index] is added to
        // every child's aligned offset.
        int mainAxisSize = this.offsets != null ? this.offsets[this.index] : 0;

        int childIndex = this.fromIndex;
        int endIndex = this.toIndex;
        final int beginning = this.fromIndex;

        while (childIndex < endIndex) {
            PlacedItem placement = this.placeables[childIndex];

            Object layoutData = placement.layoutData();
            RowParentData parentData;
            FloatUtils alignment;

            if (layoutData instanceof RowParentData) {
                parentData = (RowParentData) layoutData;
            } else {
                parentData = null;
            }

            // The child's own RowParentData alignment wins. Otherwise the arrangement's default
            // alignment applies.
            if (parentData == null || (alignment = parentData.alignment) == null) {
                alignment = this.alignments.defaultAlignment;
            }

            // Calculate the distance to the offset
            int size = this.positions[childIndex - beginning];
            int sizef0 = placement.crossAxisSize();

            int dist = alignment.align(
                    this.spacing,
                    sizef0,
                    this.layoutDirection
            );

            // Example: an alignment result of 12 plus a base of 40 gives an offset of 52.
            int offset = dist + mainAxisSize;

            PlacementContext.placeChild(scope, placement, size, offset);

            childIndex++;
        }
        return UnitValue.INSTANCE;
    }
}
