/*
 * Function object bound to an Rgb colour space that maps one channel value through that space's
 * original transfer functions. The integer mode, fixed at construction, picks the direction.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.Rgb;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

public final class ScaledMapping extends Lambda implements Function1 {
    public final int mode;
    public final Rgb owner;

    public ScaledMapping(Rgb owner, int mode) {
        super(1);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.mode) {
            // Mode 0 clamps the input to [owner.min, owner.max] before mapping it through eotfOrig. Every
            // other mode maps through oetfOrig first and clamps the result.
            case 0: {
                double inputValue = ((Number) input).doubleValue();
                // The bounds come from component 0 only. E.g. with min 0 and max 1, an input of
                // 1.5 becomes 1 before eotfOrig is applied.
                double clamped = RangesKt.coerceIn(inputValue, this.owner.getMinValue(0), this.owner.getMaxValue(0));
                return this.owner.getEotfOrig$ui_graphics_release().invoke(clamped);
            }
            default: {
                // Here the raw input is transformed unclamped, and only the output is clamped to
                // component 0's range.
                double inputValue = ((Number) input).doubleValue();
                return Double.valueOf(
                        RangesKt.coerceIn(this.owner.getOetfOrig$ui_graphics_release().invoke(inputValue), this.owner.getMinValue(0), this.owner.getMaxValue(0))
                );
            }
        }
    }
}
