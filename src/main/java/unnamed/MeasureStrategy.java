package unnamed;

/**
 * Holds a min and max count; subclasses do the work in measure.
 */
public abstract class MeasureStrategy {
    public final int minCount;
    public final int maxCount;

    public abstract void measure(bo density, od constraints, Layout2 layout, fo1 modifier, Context2 context);

    public r3 getKey(bo density) {
        return null;
    }

    @Override
    public final String toString() {
        // Falls back to "" when the class has no name, for example an anonymous subclass.
        String name = xn1.a(getClass()).b();
        return name == null ? "" : name;
    }

    /** Bits 1 and 2 of {@code defaults} replace the corresponding count with 0. */
    public MeasureStrategy(int i, int i2, int defaults) {
        this((defaults & 1) != 0 ? 0 : i, (defaults & 2) != 0 ? 0 : i2);
    }

    public MeasureStrategy(int i, int i2) {
        this.minCount = i;
        this.maxCount = i2;
    }
}
