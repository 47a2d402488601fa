package unnamed;

public final class ConditionalContent implements Lambda2 {
    public final boolean enabled;
    public final SuspendCallback colors;
    public final ModifierSpec modifier;
    public final ShapeSpec shape;

    public ConditionalContent(boolean enabled, SuspendCallback colors, ModifierSpec modifier, ShapeSpec shape) {
        this.enabled = enabled;
        this.colors = colors;
        this.modifier = modifier;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ComposeContext composer = (ComposeContext) object;
        int i = ((Number) object2).intValue();
        // The low bit and the check that the low two bits are not 2 decide whether to render. If
        // not, the rest of the group is skipped.
        if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
            SwitchDefaults.INSTANCE.render(this.enabled, this.colors, null, this.modifier, this.shape, 0.0f, 0.0f, composer, 100663296,
                    200
            );
        } else {
            composer.skipRemaining();
        }
        return UnitValue.INSTANCE;
    }
}
