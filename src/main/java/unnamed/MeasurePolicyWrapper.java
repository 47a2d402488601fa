/*
 * Wraps another g81 node held in t and routes measuring, intrinsic sizes and placement through an
 * xr0 policy. f measures the wrapped node via policy.d and records the result. The intrinsic
 * methods pass this node, t and the given size to the matching policy method. A yr0 layer, when
 * present, supplies alignment-line values to q0. k1 draws the wrapped node first and then, if
 * layout bounds are shown, outlines this node with the shared outlinePaint.
 */
package unnamed;

public final class MeasurePolicyWrapper extends g81 {
    public static final b8 outlinePaint;

    public xr0 measurePolicy;
    public yr0 renderLayer;

    public MeasurePolicyWrapper(gs0 layoutModifierNode, xr0 measurePolicy) {
        super(layoutModifierNode);

        this.measurePolicy = measurePolicy;
        // The layer is created here only when the node's m is non-null; Q0 can create it later.
        this.renderLayer = layoutModifierNode.m != null ? new yr0(this) : null;

        // A policy whose e.g has bit 0x200 set makes the constructor call he.s() and throw, so no
        // instance is produced in that case.
        if(!((((m21) measurePolicy).e.g & 0x200) == 0)) {
            he.s();
            throw null;
        }
    }

    @Override
    public final void Q0()  {
        yr0 layer;
        layer = renderLayer;
        // Creates the layer only when absent, so repeated calls keep the existing one.
        if(layer == null) {
            renderLayer = new yr0(this);
        }
    }

    @Override
    public final fz0 T0()  {
        return this.renderLayer;
    }

    @Override
    public final int U(int height) {
        return this.measurePolicy.S(this, this.t, height);
    }

    @Override
    public final m21 V0()  {
        return ((m21) this.measurePolicy).e;
    }

    @Override
    public final int a0(int height) {
        return this.measurePolicy.f(this, this.t, height);
    }

    @Override
    public final int c0(int height) {
        return this.measurePolicy.D(this, this.t, height);
    }

    @Override
    public final hg1 f(long constraints) {
        // n0 takes the constraints first; the policy then measures the wrapped node, o1 stores the
        // result and f1 runs last.
        n0(constraints);
        xr0 policy = this.measurePolicy;
        g81 wrapped = this.t;
        this.o1(policy.d(this, wrapped, constraints));
        this.f1();
        return this;
    }

    @Override
    public final int g(int width) {
        return this.measurePolicy.n(this, this.t, width);
    }

    @Override
    public final void k0(long position, float zIndex, ef0 layerBlock)  {
        l1(position, zIndex, layerBlock);
        if (!this.n) {
            g1();
            dz0 wrapped = this.t;
            // Skipped entirely when n is true. Otherwise the wrapped node's o flag mirrors this
            // node's o while D0().b() runs and is reset to false afterwards.
            wrapped.o = this.o;
            this.D0().b();
            wrapped.o = false;
        }
    }

    @Override
    public final void k1(ol canvas, ug0 state)  {
        this.t.O0(canvas, state);
        if (((l5) js0.a(this.s)).getShowLayoutBounds() != false) {
            g81 wrapper = this.t;
            // No outline is drawn when there is no wrapped node, or when the wrapped node has the
            // same g as this one and its D is 0.
            if (wrapper == null || ko0.a(this.g, wrapper.g) && do0.a(wrapper.D, 0L) != false) {
                return;
            }

            // The high 32 bits of g give the right edge and the low 32 the bottom, and the
            // rectangle is inset by half a pixel. For 100 by 40 it spans 0.5,0.5 to 99.5,39.5.
            canvas.p(0.5F, 0.5F, (int) (this.g >> 32) - 0.5F, (int) (this.g & 0xffffffffL) - 0.5F, outlinePaint);
        }

    }

    @Override
    public final int q0(l3 alignmentLine) {
        fz0 layer = renderLayer;

        if(layer != null) {
            z31 lines = layer.x;
            int position = lines.d(alignmentLine);

            // A negative index from lines.d means the line is absent, and Integer.MIN_VALUE is
            // returned; with no layer the lookup falls back to ys.g.
            if(position >= 0) {
                return lines.c[position];
            }

            return Integer.MIN_VALUE;
        }

        return ys.g(this, alignmentLine);
    }

    public final void setMeasurePolicy(xr0 measurePolicy) {
        // A different policy with bit 0x200 set in e.g is refused through he.s() and not stored;
        // an equal policy, or one without the bit, replaces the current one.
        if (!measurePolicy.equals(this.measurePolicy) && !((((m21)measurePolicy).e.g & 0x200) == 0)) {
            he.s();
        } else {
            this.measurePolicy = measurePolicy;
        }
    }

    private static b8 setup() {
        b8 paint = pq0.h();
        int start = no.h;
        // The paint is built once in the static initializer with color no.e and the values passed
        // to k and l, and every k1 call shares it.
        paint.e(no.e);
        paint.k(1.0F);
        paint.l(1);
        return paint;
    }

    static {
        outlinePaint = setup();
    }
}
