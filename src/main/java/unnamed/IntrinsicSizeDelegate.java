package unnamed;

/**
 * Each intrinsic query goes unchanged to the wrapped measurable. The methods are final, so
 * subclasses cannot change intrinsic sizes.
 */
public abstract class IntrinsicSizeDelegate extends ModifierNode implements IntrinsicMeasureModifier {
    @Override
    public final int minIntrinsicWidth(dz0 intrinsicMeasureScope, r01 intrinsicMeasurable, int i) {
        return intrinsicMeasurable.c0(i);
    }

    @Override
    public final int maxIntrinsicWidth(dz0 intrinsicMeasureScope, r01 intrinsicMeasurable, int i) {
        return intrinsicMeasurable.U(i);
    }

    @Override
    public final int minIntrinsicHeight(dz0 intrinsicMeasureScope, r01 intrinsicMeasurable, int i) {
        return intrinsicMeasurable.a0(i);
    }

    @Override
    public final int maxIntrinsicHeight(dz0 intrinsicMeasureScope, r01 intrinsicMeasurable, int i) {
        return intrinsicMeasurable.g(i);
    }
}
