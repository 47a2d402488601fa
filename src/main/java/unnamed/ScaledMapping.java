package unnamed;

public final class ScaledMapping extends gr0 implements ef0 {
    public final int mode;
    public final qp1 owner;

    public ScaledMapping(qp1 owner, int mode) {
        super(1);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object i(Object input) {
        switch (this.mode) {
            // Mode 0 clamps the input to [owner.e, owner.f] before mapping it through n. Every
            // other mode maps through k first and clamps the result.
            case 0: {
                double inputValue = ((Number) input).doubleValue();
                double clamped = MathUtils.clamp(inputValue, this.owner.e, this.owner.f);
                return this.owner.n.b(clamped);
            }
            default: {
                double inputValue = ((Number) input).doubleValue();
                return Double.valueOf(
                        MathUtils.clamp(this.owner.k.b(inputValue), this.owner.e, this.owner.f)
                );
            }
        }
    }
}
