/*
 * Holds the app's fixed colours as packed Compose colour longs: a dark set of backgrounds,
 * surfaces, border and text tones, a light set, and accent colours. Each value is built once at
 * class load by ColorKt.Color from a 32-bit ARGB literal whose top byte 0xFF gives full alpha.
 * Callers read them as plain static fields.
 */
package unnamed;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPalette {
    public static final long darkBackground = ColorKt.Color(0xFF0A0A0AL);
    public static final long darkSurface = ColorKt.Color(0xFF141414L);
    public static final long darkSurfaceRaised = ColorKt.Color(0xFF1A1A1AL);
    public static final long darkBorder = ColorKt.Color(0xFF262626L);
    public static final long darkText = ColorKt.Color(0xFFEDEDEDL);
    public static final long darkTextSecondary = ColorKt.Color(0xFFA3A3A3L);
    public static final long darkTextMuted = ColorKt.Color(0xFF737373L);
    public static final long lightBackground = ColorKt.Color(0xFFFAFAFAL);
    public static final long white = ColorKt.Color(0xFFFFFFFFL);
    public static final long lightSurface = ColorKt.Color(0xFFF4F4F5L);
    public static final long lightBorder = ColorKt.Color(0xFFE4E4E7L);
    /**
     * This uses the same literal as darkBackground, 0xFF0A0A0A, so the two constants hold
     * identical values.
     */
    public static final long lightText = ColorKt.Color(0xFF0A0A0AL);
    public static final long lightTextSecondary = ColorKt.Color(0xFF525252L);
    public static final long green = ColorKt.Color(0xFF4ADE80L);
    public static final long darkGreen = ColorKt.Color(0xFF052E16L);
    public static final long amber = ColorKt.Color(0xFFF59E0BL);
    public static final long red = ColorKt.Color(0xFFEF4444L);
}
