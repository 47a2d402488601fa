package unnamed;

public final class Defaults {
    /**
     * Single shared instance, created when the class is initialized.
     */
    public static final TaggedValue INSTANCE = new TaggedValue(1);
}
