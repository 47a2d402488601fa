package unnamed;

/**
 * Returns its input unchanged, including NaN and negative zero.
 */
public final class IdentityFloatConverter implements FloatConverter {
    @Override
    public final float convert(float value) {
        return value;
    }
}
