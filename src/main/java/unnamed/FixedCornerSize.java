/*
 * Corner size held as a fixed dp value, converted by the density, so the result is the same
 * whatever shape size is passed.
 */
package unnamed;

public final class FixedCornerSize implements CornerSize {
    public final float size;

    public FixedCornerSize(float f) {
        this.size = f;
    }

    @Override
    public final float toPx(long shape, DensityScope density) {
        return density.toPx(this.size);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // Sizes are compared with DpUtils.isEqual rather than ==.
            return (other instanceof FixedCornerSize) && DpUtils.isEqual(this.size, ((FixedCornerSize) other).size);
        }
        return true;
    }

    public final int hashCode() {
        return Float.hashCode(this.size);
    }

    public final String toString() {
        return "CornerSize(size = " + this.size + ".dp)";
    }
}
