/*
 * Exposes the terminal's appearance settings as flows over the app's preferences DataStore, along
 * with the keys that writers use. The constructor takes the data flow once and builds five flows
 * with read. Each flow maps every preferences snapshot to one key's value, or to a fixed default
 * while that key is unset. Writes go through store with these keys, as IntSettingTask does with
 * FONT_SIZE.
 */
package unnamed;

import android.content.Context;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import com.misatro.podroid.PodroidApplication;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The terminal's appearance settings (font size, color theme, font, bell, vibration) in the app's
 * settings DataStore (store), as flows with the value each has while unset.
 */
public final class TerminalSettings {
    public static final Preferences.Key<Integer> FONT_SIZE = PreferencesKeys.intKey("terminal_font_size");
    public static final Preferences.Key<String> THEME = PreferencesKeys.stringKey("terminal_theme");
    public static final Preferences.Key<String> FONT = PreferencesKeys.stringKey("terminal_font");
    public static final Preferences.Key<Boolean> BELL = PreferencesKeys.booleanKey("terminal_bell");
    public static final Preferences.Key<Boolean> VIBRATION = PreferencesKeys.booleanKey("terminal_vibration");

    public final PreferenceKeyNames store;
    public final Flow<Integer> fontSizeFlow;
    public final Flow<String> themeFlow;
    public final Flow<String> fontFamilyFlow;
    public final Flow<Boolean> bellFlow;
    public final Flow<Boolean> vibrationFlow;

    public TerminalSettings(Context context) {
        this.store = PodroidApplication.from(context).getPreferenceKeyNames();
        Flow<Preferences> data = PreferenceKeyNames.from(context).getData();
        // While FONT_SIZE is unset this flow emits 20, which TerminalScreen then converts from sp
        // to pixels.
        this.fontSizeFlow = read(data, FONT_SIZE, 20);
        this.themeFlow = read(data, THEME, "default");
        this.fontFamilyFlow = read(data, FONT, "default");
        this.bellFlow = read(data, BELL, true);
        this.vibrationFlow = read(data, VIBRATION, true);
    }

    private static <T> Flow<T> read(Flow<Preferences> data, Preferences.Key<T> key, T unset) {
        // The map runs again on every DataStore emission, so a change to any other key re-emits
        // this key's current value.
        return FlowKt.map(data, (prefs, cont) -> {
            T value = prefs.get(key);
            return value != null ? value : unset;
        });
    }
}
