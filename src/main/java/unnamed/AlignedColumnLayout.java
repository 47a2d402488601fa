/*
 * Placement callback that positions up to two measured children inside a box of the given width
 * and height. When both children exist, first is centered horizontally with its top at height
 * minus secondBaseline minus a pixel gap. Second is centered horizontally above first by an offset
 * built from first's baseline, second's height and a fixed pixel distance. The gap uses one
 * spacing constant when the two baselines match and another when they differ. When only one child
 * exists, it sits at x = 0 and is centered vertically.
 */
package unnamed;

import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.Placeable.PlacementScope;
import androidx.compose.ui.unit.Density;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Places two items stacked and centered horizontally, or a single item
 * centered vertically.
 */
public final class AlignedColumnLayout implements Function1 {
    public final Placeable first;
    public final Placeable second;
    public final MeasureScope density;
    public final int width;
    public final int height;
    /**
     * Both baselines are unboxed only in the two-child branch, so they must be non-null whenever
     * first and second are both present; otherwise they may be null.
     */
    public final Integer firstBaseline;
    public final Integer secondBaseline;

    public AlignedColumnLayout(Placeable first,
                               Placeable second,
                               MeasureScope density,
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

    @Override
    public final Object invoke(Object obj) {
        PlacementScope scope = (PlacementScope) obj;
        Placeable first = this.first;
        Placeable second = this.second;
        int height = this.height;

        if ((first != null) && (second != null)) {
            int ascent = this.firstBaseline;
            int descent = this.secondBaseline;
            // Are the baselines equal?
            float spacing = ascent == descent ? Material3Calls.SingleLineTextBaselineWithIcon : Material3Calls.DoubleLineTextBaselineWithIcon;
            Density density = this.density;
            // Constants are in dp, and roundToPx converts them with the scope's density, so every
            // offset below is in whole pixels.
            int gap = Material3Calls.roundToPx(density, spacing);
            // Total vertical space from first's bottom anchor: the ActiveIndicatorHeight size in pixels
            // plus the baseline-dependent gap.
            int spaceDiff = Material3Calls.roundToPx(density, Material3Calls.ActiveIndicatorHeight) + gap;
            int secondHeight = second.getHeight();
            // Spacer between top and bottom elements
            int distToBottom = Material3Calls.roundToPx(density, Material3Calls.IconDistanceFromBaseline) + secondHeight - ascent;
            int firstWidth = first.getWidth();
            int width = this.width;
            // Integer division truncates toward zero: width 101 and child width 40 give x = 30, so
            // the odd pixel goes to the right. A child 41 wide in a box 40 wide gets x = 0, not
            // -1.
            int x = (width - firstWidth) / 2;
            // Example: height 80, secondBaseline 10 and spaceDiff 20 put first's top at y = 50.
            int y = height - descent - spaceDiff;
            Material3Calls.placeRelative(scope, first, x, y);
            // distToBottom is subtracted, so a larger second child or a smaller first baseline
            // moves second higher.
            Material3Calls.placeRelative(
                    scope,
                    second,
                    (width - second.getWidth()) / 2,
                    y - distToBottom);
        } else if (first != null) {
            float zero = Material3Calls.HorizontalTextPadding;
            // Single-child branches pin x at 0 and center only vertically: height 80 and child
            // height 30 give y = 25.
            Material3Calls.placeRelative(
                    scope,
                    first,
                    0,
                    (height - first.getHeight()) / 2);
        } else if (second != null) {
            float zero = Material3Calls.HorizontalTextPadding;
            Material3Calls.placeRelative(
                    scope,
                    second,
                    0,
                    (height - second.getHeight()) / 2);
        }
        return Unit.INSTANCE;
    }

}
