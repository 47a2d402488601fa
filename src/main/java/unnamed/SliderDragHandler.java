/*
 * Two callbacks share one ct1 state, chosen by kind. Kind 0 applies a float delta to the position
 * held in state.a, clamped to the range 0 to state.e.h(). Any other kind draws shaded strips on
 * the edges where a() or c() is true. Kind 0 carries each step's fractional remainder in state.f,
 * so small deltas add up instead of being lost to rounding.
 */
package unnamed;

public final class SliderDragHandler implements ef0 {
    public final int kind;
    public final ct1 state;

    public SliderDragHandler(final ct1 state, final int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object i(final Object value) {
        var kind = this.kind;
        var state = this.state;

        switch(kind) {
            case 0:
                var v = (Float)value;
                ge1 uval = state.a;

                {
                    var offsetToAdd = state.f;
                    // The target adds the carried fraction to the current position and the delta
                    // before clamping.
                    float target = uval.h() + v + offsetToAdd;
                    float clamped = fs.o(target, 0.0F, state.e.h());

                    boolean withinRange = target == clamped;

                    float applied = clamped - state.a.h();
                    // Example: position 10, delta 2.7 and carry 0 give target 12.7, applied 2.7
                    // and rounded 3, so the position becomes 13 and -0.3 carries over.
                    int rounded = Math.round(applied);

                    {
                        // The position only ever moves by whole units. When clamping cut the move
                        // short, the applied amount is returned instead of v, so the caller sees
                        // how much was actually used.
                        uval.i(uval.h() + rounded);
                        state.f = applied - rounded;
                        // Reports the full delta unless clamping cut it short
                        return withinRange ? v : applied;
                    }
                }

            default:
                is0 scope = (is0)value;
                ct1 slider = state;

                f50 drawScope = scope.e;
                scope.a();
                // The strip width is 24 converted through scope.z.
                float edgeWidth = scope.z(24.0F);

                {
                    if(slider.a()) {
                        // drawScope.c() packs width float bits in the high 32 bits and height in
                        // the low 32; size is packed the same way from edgeWidth and the height.
                        float height = Float.intBitsToFloat((int)(drawScope.c() & 4294967295L));
                        long size = (long)Float.floatToRawIntBits(edgeWidth) << 32 | (long)Float.floatToRawIntBits(height) & 4294967295L;
                        no[] colors = new no[]{new no(no.f), new no(no.b)};
                        // When a() is true, a full-height strip at the left edge is filled with a
                        // brush from uc1.m over x 0 to edgeWidth, with colors no.f then no.b.
                        f50.s0(scope, uc1.m(ep0.H(colors), 0.0F, edgeWidth), 0L, size, 0.0F, null, 56);
                    }

                    if(slider.c()) {
                        // When c() is true, the strip starts at width minus edgeWidth with the
                        // colors reversed. For example, a 300-wide area with edge 24 draws from x
                        // 276 to 300.
                        long topLeft = (long)Float.floatToRawIntBits(Float.intBitsToFloat((int)(drawScope.c() >> 32)) - edgeWidth) << 32 | (long)Float.floatToRawIntBits(0.0F) & 4294967295L;
                        float height = Float.intBitsToFloat((int)(drawScope.c() & 4294967295L));
                        long size = (long)Float.floatToRawIntBits(edgeWidth) << 32 | (long)Float.floatToRawIntBits(height) & 4294967295L;
                        no[] colors = new no[]{new no(no.b), new no(no.f)};
                        f50.s0(scope, uc1.m(ep0.H(colors), Float.intBitsToFloat((int)(drawScope.c() >> 32)) - edgeWidth, Float.intBitsToFloat((int)(drawScope.c() >> 32))), topLeft, size, 0.0F, null, 56);
                    }

                    return cj2.a;
                }
        }
    }
}
