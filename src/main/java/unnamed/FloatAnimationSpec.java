package unnamed;

public final class FloatAnimationSpec implements DensityScope {

    public AnimationBuilder animation;

    public SpecHolder spec = WindowBoundsProvider.DEFAULT;

    /**
     * Each call replaces the stored builder, so only the latest one is kept.
     */
    public final AnimationBuilder createAnimation(Function1 block) {
        AnimationBuilder animationScope = new AnimationBuilder(18, false);
        animationScope.block = block;
        this.animation = animationScope;
        return animationScope;
    }

    /**
     * Value and velocity are read from the current state of spec, which is DEFAULT until spec is
     * reassigned.
     */
    @Override
    public final float getValue() {
        return this.spec.getState().getValue();
    }

    @Override
    public final float getVelocity() {
        return this.spec.getState().getVelocity();
    }
}
