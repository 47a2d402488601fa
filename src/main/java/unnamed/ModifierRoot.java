/*
 * Subclass of s built from a tw key, with one shared yr2 instance created at class load.
 */
package unnamed;

public final class ModifierRoot extends s {
    public static final yr2 factory;

    public ModifierRoot(tw contextKey) {
        super(contextKey);
    }

    static {
        factory = new yr2();
    }
}
