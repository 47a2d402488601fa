package unnamed;

public abstract class ProfileDefaults {
    public static final int DEFAULT_INDEX = 0;

    static {
        // DEFAULT_INDEX is a compile-time constant, so reading it does not run this initializer.
        Profiles.init(0, 0, 5);
    }
}
