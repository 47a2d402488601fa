/*
 * Composable FlowRow content that draws one chip row through ResourceOptions.chips, picking the
 * option list by kind, or skips the group when the composer allows it.
 */
package unnamed;

import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * The chip row content of VmSettingsUiKt's cpu section (kind 0: ResourceOptions.cpuCounts(),
 * labelled by number) and bandwidth section (kind 1: ResourceOptions.BANDWIDTHS, labelled by
 * bandwidthLabel), with value the current setting.
 */
public final class SliderContent implements Function3<FlowRowScope, Composer, Integer, Unit> {
    private final int value;
    private final Function1 onChange;
    private final boolean enabled;
    private final int kind;

    public SliderContent(int value, Function1 onChange, boolean enabled, int kind) {
        this.value = value;
        this.onChange = onChange;
        this.enabled = enabled;
        this.kind = kind;
    }

    @Override
    public Unit invoke(FlowRowScope row, Composer composer, Integer changed) {
        int ch = changed;
        // The body runs unless the composer allows a skip. For example, changed 16 gives 16 under
        // mask 17, so the first argument is false and bit 0 is clear.
        if (composer.shouldExecute((ch & 17) != 16, ch & 1)) {
            // Any kind other than 0 takes the bandwidth branch.
            if (kind == 0) {
                // Integer.MIN_VALUE takes the place of StorageOptions' initial size, so no option
                // value falls below it.
                ResourceOptions.chips(ResourceOptions.cpuCounts(), value, 3, onChange, enabled, Integer.MIN_VALUE, composer);
            } else {
                ResourceOptions.chips(ResourceOptions.BANDWIDTHS, value, 2, onChange, enabled, Integer.MIN_VALUE, composer);
            }
        } else {
            // Skipping keeps what this group composed last time.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
