package unnamed;

/**
 * Places two items stacked and centered horizontally, or a single item
 * centered vertically.
 */
public final class AlignedColumnLayout implements Lambda1 {
    public final PlacedItem first;
    public final PlacedItem second;
    public final MeasureDensityScope density;
    public final int width;
    public final int height;
    public final Integer firstBaseline;
    public final Integer secondBaseline;

    public AlignedColumnLayout(PlacedItem first,
                               PlacedItem second,
                               MeasureDensityScope density,
                               int width,
                               int height,
                               Integer firstBaseline,
                               Integer secondBaseline) {
        this.first = first;
        this.second = second;
        this.density = density;
        this.width = width;
        this.height = height;
        this.firstBaseline = firstBaseline;
        this.secondBaseline = secondBaseline;
    }

    /**
     * Only one branch runs. When both items exist they are stacked; otherwise the one present item
     * is vertically centered at x 0.
     */
    @Override
    public final Object invoke(Object obj) {
        PlacementContext scope = (PlacementContext) obj;
        PlacedItem first = this.first;
        PlacedItem second = this.second;
        int height = this.height;

        if ((first != null) && (second != null)) {
            // Both baselines are unboxed here, so they must be non-null whenever both items exist.
            int ascent = this.firstBaseline;
            int descent = this.secondBaseline;
            // Are the baselines equal?
            float spacing = ascent == descent ? SpacingDefaults.EQUAL : SpacingDefaults.UNEQUAL;
            DensityScope density = this.density;
            int gap = density.roundToPixels(spacing);
            // Total vertical space from first's bottom anchor: the ExtraSpacing size in pixels
            // plus the baseline-dependent gap.
            int spaceDiff = density.roundToPixels(ExtraSpacing.SIZE) + gap;
            int secondHeight = second.height;
            // Spacer between top and bottom elements
            int distToBottom = density.toPixels(SpacingDefaults.OFFSET) + secondHeight - ascent;
            int firstWidth = first.width;
            int width = this.width;
            // Horizontal centering, for example width 100 and item width 40 gives x 30.
            int x = (width - firstWidth) / 2;
            // The first item sits above the bottom by descent plus spaceDiff.
            int y = height - descent - spaceDiff;
            PlacementContext.place(scope, first, x, y);
            // The second item goes distToBottom above the first item's y, centered the same way.
            PlacementContext.place(
                    scope,
                    second,
                    (width - second.width) / 2,
                    y - distToBottom);
        } else if (first != null) {
            float zero = SpacingDefaults.ZERO;
            // Vertical centering, for example height 56 and item height 24 gives y 16.
            PlacementContext.place(
                    scope,
                    first,
                    0,
                    (height - first.height) / 2);
        } else if (second != null) {
            float zero = SpacingDefaults.ZERO;
            PlacementContext.place(
                    scope,
                    second,
                    0,
                    (height - second.height) / 2);
        }
        return UnitValue.INSTANCE;
    }

}
