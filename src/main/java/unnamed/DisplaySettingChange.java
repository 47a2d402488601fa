package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A display settings slider's or switch's change (DisplaySettingsContent): stores it, by kind: 3 the
 * pointer speed (a float, kept as text), 4 pointer acceleration, 5 show extra keys, 6 start in
 * fullscreen.
 */
public final class DisplaySettingChange implements Function1<Object, Unit> {
    private final X11ViewModel viewModel;
    private final int kind;

    public DisplaySettingChange(X11ViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        if (kind == 3) {
            viewModel.store(PreferenceKeyNames.RENDER_SCALE, String.valueOf(value));
        } else {
            viewModel.store(kind == 4 ? PreferenceKeyNames.SMOOTH_SCALING : kind == 5 ? PreferenceKeyNames.ARM64_BOOST_ENABLED
                    : PreferenceKeyNames.IMMERSIVE_FULLSCREEN, (Boolean) value);
        }
        return Unit.INSTANCE;
    }
}
