package unnamed;

import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * The chip row content of VmSettingsUiKt's storage section: a chip per size in choices ("N GB"),
 * the one equal to gigabytes selected. The disk is grown but never shrunk (prepareUmlDisk), so
 * sizes below initialSize stay disabled, as the section's hint (storage_grow_hint) says.
 */
public final class StorageOptions implements Function3<FlowRowScope, Composer, Integer, Unit> {
    private final List choices;
    private final int gigabytes;
    private final boolean enabled;
    private final int initialSize;
    private final Function1 onChange;

    public StorageOptions(List choices, int gigabytes, boolean enabled, int initialSize, Function1 onChange) {
        this.choices = choices;
        this.gigabytes = gigabytes;
        this.enabled = enabled;
        this.initialSize = initialSize;
        this.onChange = onChange;
    }

    @Override
    public Unit invoke(FlowRowScope row, Composer composer, Integer changed) {
        int ch = changed;
        if (composer.shouldExecute((ch & 17) != 16, ch & 1)) {
            ResourceOptions.chips(choices, gigabytes, 0, onChange, enabled, initialSize, composer);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
