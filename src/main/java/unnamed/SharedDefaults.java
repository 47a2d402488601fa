/*
 * Exposes a singleton instance and rf1.h as a shared default for static access.
 */
package unnamed;

public final class SharedDefaults {
    public static final SharedDefaults instance = new SharedDefaults();

    public static final rf1 defaultMode = rf1.h;
}
