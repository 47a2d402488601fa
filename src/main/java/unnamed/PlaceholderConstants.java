package unnamed;

import kotlin.collections.builders.MapBuilder;

public abstract class PlaceholderConstants {

    public static final int MARKER;

    static {
        // Builds one MapBuilder when the class loads; the instance is not kept.
        MARKER = 0;
        new MapBuilder(0);
    }
}
