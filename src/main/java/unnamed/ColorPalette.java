package unnamed;

/**
 * Entries are 0xAARRGGBB values with alpha FF, so every color is fully opaque. darkBackground and
 * lightText share one value, so changing one does not change the other.
 */
public abstract class ColorPalette {
    public static final long darkBackground = CoroutineLauncher.colorOf(0xFF0A0A0AL);
    public static final long darkSurface = CoroutineLauncher.colorOf(0xFF141414L);
    public static final long darkSurfaceRaised = CoroutineLauncher.colorOf(0xFF1A1A1AL);
    public static final long darkBorder = CoroutineLauncher.colorOf(0xFF262626L);
    public static final long darkText = CoroutineLauncher.colorOf(0xFFEDEDEDL);
    public static final long darkTextSecondary = CoroutineLauncher.colorOf(0xFFA3A3A3L);
    public static final long darkTextMuted = CoroutineLauncher.colorOf(0xFF737373L);
    public static final long lightBackground = CoroutineLauncher.colorOf(0xFFFAFAFAL);
    public static final long white = CoroutineLauncher.colorOf(0xFFFFFFFFL);
    public static final long lightSurface = CoroutineLauncher.colorOf(0xFFF4F4F5L);
    public static final long lightBorder = CoroutineLauncher.colorOf(0xFFE4E4E7L);
    public static final long lightText = CoroutineLauncher.colorOf(0xFF0A0A0AL);
    public static final long lightTextSecondary = CoroutineLauncher.colorOf(0xFF525252L);
    public static final long green = CoroutineLauncher.colorOf(0xFF4ADE80L);
    public static final long darkGreen = CoroutineLauncher.colorOf(0xFF052E16L);
    public static final long amber = CoroutineLauncher.colorOf(0xFFF59E0BL);
    public static final long red = CoroutineLauncher.colorOf(0xFFEF4444L);
}
