package unnamed;

import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * The chip row content of VmSettingsUiKt's ram section: a chip per size in choices (MB, labelled
 * by ramLabel), the one equal to megabytes selected.
 */
public final class RamOptions implements Function3<FlowRowScope, Composer, Integer, Unit> {
    private final List choices;
    private final int megabytes;
    private final Function1 onChange;
    private final boolean enabled;

    public RamOptions(List choices, int megabytes, Function1 onChange, boolean enabled) {
        this.choices = choices;
        this.megabytes = megabytes;
        this.onChange = onChange;
        this.enabled = enabled;
    }

    @Override
    public Unit invoke(FlowRowScope row, Composer composer, Integer changed) {
        int ch = changed;
        if (composer.shouldExecute((ch & 17) != 16, ch & 1)) {
            ResourceOptions.chips(choices, megabytes, 1, onChange, enabled, Integer.MIN_VALUE, composer);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
