package unnamed;

public final class FixedAnimationSpec implements ul2 {
    /**
     * Every method returns a constant, so no instance state affects the results.
     */
    @Override
    public final long b() {
        return 300;
    }

    @Override
    public final long c() {
        return 400;
    }

    @Override
    public final float d() {
        return 16;
    }

    @Override
    public final long g() {
        return 0;
    }
}
