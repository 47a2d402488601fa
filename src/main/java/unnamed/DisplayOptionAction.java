package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A display settings chip's click (DisplaySettingsContent): stores the chosen option, by kind: 1 the
 * resolution mode (MatchMode), 2 the rotation (ScaleMode), 3 the touch mode (DecodeMode), 4 the
 * resolution preset (ResolutionPreset).
 */
public final class DisplayOptionAction implements Function0<Unit> {
    private final int kind;
    private final X11ViewModel viewModel;
    private final Enum<?> option;

    public DisplayOptionAction(int kind, X11ViewModel viewModel, Enum<?> option) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.option = option;
    }

    @Override
    public Unit invoke() {
        viewModel.store(kind == 1 ? PreferenceKeyNames.SCREEN_SCALE_MODE : kind == 2 ? PreferenceKeyNames.PREFERRED_ORIENTATION
                : kind == 3 ? PreferenceKeyNames.DECODE_MODE : PreferenceKeyNames.RESOLUTION_PRESET, option.name());
        return Unit.INSTANCE;
    }
}
