package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * The composition local that carries the settings screen's SettingsPalette: the app theme (d8 kind
 * 11) provides the dark or the light one by the dark theme setting; the light one is the default.
 */
public final class PaletteLocals {
    public static final ProvidableCompositionLocal<SettingsPalette> LOCAL =
            CompositionLocalKt.staticCompositionLocalOf(() -> SettingsPalette.LIGHT);

    private PaletteLocals() {
    }
}
