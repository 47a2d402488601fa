package unnamed;

/**
 * Immutable axis-aligned rectangle in float coordinates, given by its four edges. Helpers read and
 * write points and sizes packed into one long. Every geometry operation returns a new instance.
 * Edges are half-open: left and top are inside, right and bottom are outside, as containsPacked,
 * overlaps and isEmpty show.
 */
public final class FloatRect {
    /**
     * A shared all-zero rectangle. isEmpty is true for it, because left >= right.
     */
    public static final FloatRect EMPTY = new FloatRect(0.0F, 0.0F, 0.0F, 0.0F);
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public FloatRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    // Packed points and sizes carry x in the high 32 bits and y in the low 32 bits.
    public final boolean containsPacked(long offset) {
        float x = Float.intBitsToFloat((int) (offset >> 32));
        float y = Float.intBitsToFloat((int) (offset & 0xFFFFFFFFL));
        // Non-short-circuit & evaluates all four comparisons but gives the same result as &&. With
        // (0,0,10,10), the point (10,5) fails x < right and is outside. NaN coordinates fail every
        // comparison.
        return x >= this.left & x < this.right & y >= this.top & y < this.bottom;
    }

    public final long centerPacked() {
        // Center = left + half the width. E.g. left 2 and right 6 give hx 2 and x 4.
        float hx = (this.right - this.left) / 2.0f;
        float hy = (this.bottom - this.top) / 2.0f;
        return ((long) Float.floatToRawIntBits(hx + this.left) << 32) | ((long) Float.floatToRawIntBits(hy + this.top) & 0xFFFFFFFFL);
    }

    public final long sizePacked() {
        float sx = this.right - this.left;
        float sy = this.bottom - this.top;
        // Nothing clamps the size, so a rectangle with right < left yields a negative width.
        return ((long) Float.floatToRawIntBits(sx) << 32) | ((long) Float.floatToRawIntBits(sy) & 0xFFFFFFFFL);
    }

    public final long topLeftPacked() {
        return ((long) Float.floatToRawIntBits(this.left) << 32) | ((long) Float.floatToRawIntBits(this.top) & 0xFFFFFFFFL);
    }

    public final FloatRect intersect(FloatRect other) {
        // Disjoint inputs give an inverted rectangle that isEmpty reports as empty, e.g. (0,0,1,1)
        // and (2,2,3,3) give (2,2,1,1).
        return new FloatRect(
                Math.max(this.left, other.left),
                Math.max(this.top, other.top),
                Math.min(this.right, other.right),
                Math.min(this.bottom, other.bottom)
        );
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FloatRect)) {
            return false;
        }
        FloatRect that = (FloatRect) other;
        // Float.compare treats NaN as equal to NaN and tells 0.0 from -0.0, which keeps equality
        // consistent with Float.hashCode.
        if (Float.compare(this.left, that.left) != 0) return false;
        if (Float.compare(this.top, that.top) != 0) return false;
        if (Float.compare(this.right, that.right) != 0) return false;
        return Float.compare(this.bottom, that.bottom) == 0;
    }

    public final boolean isEmpty() {
        return this.left >= this.right | this.top >= this.bottom;
    }

    public final boolean overlaps(FloatRect other) {
        // Touching edges do not overlap. For (0,0,1,1) and (1,0,2,1), the check 1 < 1 fails.
        return this.left < other.right & other.left < this.right
                & this.top < other.bottom & other.top < this.bottom;
    }

    public final FloatRect translate(float dx, float dy) {
        return new FloatRect(this.left + dx, this.top + dy, this.right + dx, this.bottom + dy);
    }

    @Override
    public final int hashCode() {
        int h = Float.hashCode(this.left);
        h = StringFormatter.hashFloat(this.top, h * 31, 31);
        h = StringFormatter.hashFloat(this.right, h, 31);
        return Float.hashCode(this.bottom) + h;
    }

    public final FloatRect translatePacked(long offset) {
        // The offset uses the same x-high, y-low layout as containsPacked. Each component is added
        // to both edges of its axis, so the size is unchanged.
        int dxBits = (int) (offset >> 32);
        int dyBits = (int) (offset & 0xFFFFFFFFL);
        return new FloatRect(
                Float.intBitsToFloat(dxBits) + this.left,
                Float.intBitsToFloat(dyBits) + this.top,
                this.right + Float.intBitsToFloat(dxBits),
                this.bottom + Float.intBitsToFloat(dyBits)
        );
    }

    @Override
    public final String toString() {
        // Prints as Rect.fromLTRB(left, top, right, bottom), with each edge formatted by
        // toStringAsFixed.
        return "Rect.fromLTRB(" + StringFormatter.toStringAsFixed(this.left) + ", "
                + StringFormatter.toStringAsFixed(this.top) + ", "
                + StringFormatter.toStringAsFixed(this.right) + ", "
                + StringFormatter.toStringAsFixed(this.bottom) + ")";
    }
}
