package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * The composition local that carries the settings screen's SettingsPalette. Nothing in the build
 * provides one, so readers get the light palette, matching the app's default light MaterialTheme.
 */
public final class PaletteLocals {
    public static final ProvidableCompositionLocal<SettingsPalette> LOCAL =
            CompositionLocalKt.staticCompositionLocalOf(() -> SettingsPalette.LIGHT);

    private PaletteLocals() {
    }
}
