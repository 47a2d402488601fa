/*
 * Float rectangle that is clipped and moved in place. All edges start at zero, which isEmpty
 * reports as empty.
 */
package unnamed;

public final class MutableRect {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public MutableRect() {
        this.left = 0.0f;
        this.top = 0.0f;
        this.right = 0.0f;
        this.bottom = 0.0f;
    }

    public final void intersect(float l, float t, float r, float b) {
        // Each edge keeps the tighter bound: (0,0,10,10) intersected with (20,0,30,10) gives left
        // 20 and right 10, which isEmpty then reports.
        this.left = Math.max(l, this.left);
        this.top = Math.max(t, this.top);
        this.right = Math.min(r, this.right);
        this.bottom = Math.min(b, this.bottom);
    }

    public final boolean isEmpty() {
        return this.left >= this.right | this.top >= this.bottom;
    }

    public final void translate(long p) {
        // The high 32 bits hold the x shift and the low 32 bits the y shift, each as float bits.
        float f = Float.intBitsToFloat((int) (p >> 32));
        float f2 = Float.intBitsToFloat((int) (p & 4294967295L));
        this.left += f;
        this.top += f2;
        this.right += f;
        this.bottom += f2;
    }

    public final String toString() {
        return "MutableRect(" + StringFormatter.toStringAsFixed(this.left) + ", " + StringFormatter.toStringAsFixed(this.top) + ", " + StringFormatter.toStringAsFixed(this.right) + ", " + StringFormatter.toStringAsFixed(this.bottom) + ')';
    }
}
