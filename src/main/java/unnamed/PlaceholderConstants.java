package unnamed;

public abstract class PlaceholderConstants {

    public static final int MARKER;

    static {
        // Builds one Placeholder when the class loads; the instance is not kept.
        MARKER = 0;
        new Placeholder(0);
    }
}
