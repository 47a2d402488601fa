package unnamed;

/**
 * Plain mutable holder; fields stay null or 0 until assigned.
 */
public final class SessionRecord {
    public Direction direction;
    public DensityScope density;
    public FontResolver resolver;
    public StyleSpec style;
    public Object value;
    public long size;
}
