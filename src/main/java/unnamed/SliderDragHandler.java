/*
 * Two callbacks share one ScrollState state, chosen by kind. Kind 0 applies a float delta to the position
 * held in state.value, clamped to the range 0 to state.getMaxValue(). Any other kind draws shaded strips on
 * the edges where getCanScrollBackward() or getCanScrollForward() is true. Kind 0 carries each step's fractional remainder in state.accumulator,
 * so small deltas add up instead of being lost to rounding.
 */
package unnamed;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class SliderDragHandler implements Function1 {
    public final int kind;
    public final ScrollState state;

    public SliderDragHandler(final ScrollState state, final int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(final Object value) {
        var kind = this.kind;
        var state = this.state;

        switch(kind) {
            case 0:
                var v = (Float)value;
                MutableIntState uval = FoundationCalls.value(state);

                {
                    var offsetToAdd = FoundationCalls.accumulator(state);
                    // The target adds the carried fraction to the current position and the delta
                    // before clamping.
                    float target = uval.getIntValue() + v + offsetToAdd;
                    float clamped = RangesKt.coerceIn(target, 0.0F, state.getMaxValue());

                    boolean withinRange = target == clamped;

                    float applied = clamped - state.getValue();
                    // Example: position 10, delta 2.7 and carry 0 give target 12.7, applied 2.7
                    // and rounded 3, so the position becomes 13 and -0.3 carries over.
                    int rounded = Math.round(applied);

                    {
                        // The position only ever moves by whole units. When clamping cut the move
                        // short, the applied amount is returned instead of v, so the caller sees
                        // how much was actually used.
                        uval.setIntValue(uval.getIntValue() + rounded);
                        FoundationCalls.setAccumulator(state, applied - rounded);
                        // Reports the full delta unless clamping cut it short
                        return withinRange ? v : applied;
                    }
                }

            default:
                ContentDrawScope scope = (ContentDrawScope)value;
                ScrollState slider = state;

                Size drawSize = FoundationCallsKt.drawSize(scope);
                scope.drawContent();
                // The strip width is 24 converted through scope.toPx.
                float edgeWidth = FoundationCallsKt.toPx(scope, 24.0F);

                {
                    if(slider.getCanScrollBackward()) {
                        // drawSize.getPackedValue() packs width float bits in the high 32 bits and height in
                        // the low 32; size is packed the same way from edgeWidth and the height.
                        float height = Float.intBitsToFloat((int)(drawSize.getPackedValue() & 4294967295L));
                        long size = (long)Float.floatToRawIntBits(edgeWidth) << 32 | (long)Float.floatToRawIntBits(height) & 4294967295L;
                        Color[] colors = new Color[]{ComposeCalls.colorBox(FoundationCalls.Transparent), ComposeCalls.colorBox(FoundationCalls.Black)};
                        // When getCanScrollBackward() is true, a full-height strip at the left edge is filled with a
                        // brush from horizontalGradient over x 0 to edgeWidth, with colors Color.Transparent then Color.Black.
                        FoundationCallsKt.drawRect(scope, FoundationCallsKt.horizontalGradient(CollectionsKt.listOf(colors), 0.0F, edgeWidth), 0L, size, 0.0F, null, 56);
                    }

                    if(slider.getCanScrollForward()) {
                        // When getCanScrollForward() is true, the strip starts at width minus edgeWidth with the
                        // colors reversed. For example, a 300-wide area with edge 24 draws from x
                        // 276 to 300.
                        long topLeft = (long)Float.floatToRawIntBits(Float.intBitsToFloat((int)(drawSize.getPackedValue() >> 32)) - edgeWidth) << 32 | (long)Float.floatToRawIntBits(0.0F) & 4294967295L;
                        float height = Float.intBitsToFloat((int)(drawSize.getPackedValue() & 4294967295L));
                        long size = (long)Float.floatToRawIntBits(edgeWidth) << 32 | (long)Float.floatToRawIntBits(height) & 4294967295L;
                        Color[] colors = new Color[]{ComposeCalls.colorBox(FoundationCalls.Black), ComposeCalls.colorBox(FoundationCalls.Transparent)};
                        FoundationCallsKt.drawRect(scope, FoundationCallsKt.horizontalGradient(CollectionsKt.listOf(colors), Float.intBitsToFloat((int)(drawSize.getPackedValue() >> 32)) - edgeWidth, Float.intBitsToFloat((int)(drawSize.getPackedValue() >> 32))), topLeft, size, 0.0F, null, 56);
                    }

                    return Unit.INSTANCE;
                }
        }
    }
}
