package unnamed;

import androidx.compose.ui.graphics.ColorKt;

/**
 * The settings screen's colours, read from PaletteLocals.LOCAL: the screen background, the accent
 * (selected chips, sliders), secondary text, dividers and error text. Values are packed Compose
 * colours.
 */
public final class SettingsPalette {
    /** The light palette (the app's MaterialTheme is the default light scheme): ColorPalette's light entries. */
    public static final SettingsPalette LIGHT = new SettingsPalette(ColorKt.Color(0xFFFAFAFAL),
            ColorKt.Color(0xFF4ADE80L), ColorKt.Color(0xFF525252L), ColorKt.Color(0xFFE4E4E7L),
            ColorKt.Color(0xFFEF4444L));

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
