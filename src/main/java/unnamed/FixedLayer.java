/*
 * Placeable with a fixed measured size, set once in the constructor. Width goes in the upper 32
 * bits of a long and height in the lower 32; every kind packs it the same way and reports
 * Integer.MIN_VALUE for every baseline.
 */
package unnamed;

public final class FixedLayer extends Placeable {
    public final int kind;

    public FixedLayer(int width, int height, int layerKind) {
        this.kind = layerKind;

        switch (this.kind) {
            case 0: {
                long w = width;
                long h = height;
                // Example: width 3 and height 4 pack to (3 << 32) | 4. Masking the height keeps a
                // negative height's sign extension from overwriting the width bits.
                setMeasuredSize(h & 4294967295L | (w << 32));
                break;
            }
            case 1: {
                long w = width;
                long h = height;
                setMeasuredSize(w << 32 | (h & 4294967295L));
                break;
            }
            default: {
                long w = width;
                long h = height;
                setMeasuredSize(h & 4294967295L | (w << 32));
                break;
            }

        }
    }

    @Override
    public final int measureBaseline(AlignmentLine alignmentLine) {
        switch (this.kind) {
            case 0:
                // Integer.MIN_VALUE is returned for every kind and every alignment line.
                return Integer.MIN_VALUE;
            case 1:
                return Integer.MIN_VALUE;
        }
        return Integer.MIN_VALUE;
    }

    @Override
    public final void drawLayer(long j, float f, Function1 callback) {
        int i = this.kind;
    }

    private void drawBorder(long j, float f, Function1 layer) {}

    private void drawFill(long j, float f, Function1 layer) {}

    private void drawStroke(long j, float f, Function1 layer) {}
}
