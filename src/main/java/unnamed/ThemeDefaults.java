package unnamed;

public abstract class ThemeDefaults {
    public static final int MARKER;

    static {
        // Runs once, when the class is first loaded; the call results are discarded.
        MARKER = 0;
        CoreUtils.colorOf(4284900966L);
        TerminalSetupUi.dimension(3);
    }
}
