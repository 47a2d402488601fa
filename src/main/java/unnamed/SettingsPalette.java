package unnamed;

/**
 * The settings screen's colours, read from PaletteLocals.LOCAL: the screen background, the accent
 * (selected chips, sliders), secondary text, dividers and error text. Values are packed Compose
 * colours.
 */
public final class SettingsPalette {
    /** The light palette: ColorPalette's light entries. */
    public static final SettingsPalette LIGHT = new SettingsPalette(ColorPalette.lightBackground, ColorPalette.green,
            ColorPalette.lightTextSecondary, ColorPalette.lightBorder, ColorPalette.red);
    /** The dark palette (the dark theme setting): ColorPalette's dark entries. */
    public static final SettingsPalette DARK = new SettingsPalette(ColorPalette.darkBackground, ColorPalette.green,
            ColorPalette.darkTextSecondary, ColorPalette.darkBorder, ColorPalette.red);

    public final long background;
    public final long accent;
    public final long secondaryText;
    public final long divider;
    public final long errorColor;

    public SettingsPalette(long background, long accent, long secondaryText, long divider, long errorColor) {
        this.background = background;
        this.accent = accent;
        this.secondaryText = secondaryText;
        this.divider = divider;
        this.errorColor = errorColor;
    }
}
