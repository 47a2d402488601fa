package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A display settings number chip's click (DisplaySettingsContent): stores value as kind 0 the render scale, 1 the server DPI. */
public final class OptionSettingsContent implements Function0<Unit> {
    private final int value;
    private final int kind;
    private final X11ViewModel viewModel;

    public OptionSettingsContent(int value, int kind, X11ViewModel viewModel) {
        this.value = value;
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke() {
        viewModel.store(kind == 0 ? PreferenceKeyNames.STREAM_FPS : PreferenceKeyNames.PERFORMANCE_PROFILE, value);
        return Unit.INSTANCE;
    }
}
