package unnamed;

/**
 * What the settings screen gets from the navigation host about the window it is shown in (written
 * from its callers: VmSettingsUiKt.settingsScreen's first parameter, read by ForwardingScreen).
 * kind 0 lets the settings column grow to 900 dp, any other kind caps it at 600 dp.
 */
public final class ScreenContext {
    public final int kind;

    public ScreenContext(int kind) {
        this.kind = kind;
    }
}
