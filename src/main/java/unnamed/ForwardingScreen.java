/*
 * Composable body lambda taking the scaffold's inner padding, a Composer and change flags. It
 * captures the settings screen's view model, flags and states. When it executes, it lays out
 * SettingsLayout.SectionLayout padded by that padding and hands every captured value except the
 * layout context to a remembered SettingsScreenContent lambda. When Compose reports that nothing
 * changed, it skips its group instead.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ForwardingScreen implements Function3 {
    public final SettingsViewModel viewModel;
    public final boolean vmRunning;
    public final boolean dynamicColor;
    public final MutableState verboseLogging;
    public final MutableState hostPortState;
    public final State storageDevices;
    public final State backupEnabled;
    public final State sshHost;
    public final State backendFallback;
    public final State umlState;
    public final State showAvfNote;
    public final Function0 onBackupClick;
    public final Function0 onVerboseToggle;
    public final State settingsState;
    public final State autostartState;
    /**
     * Its kind selects whether 900 or 600 is passed to SectionLayout.
     */
    public final ScreenContext layoutState;
    public final MutableState resetDialog;
    public final MutableState showAdvanced;
    public final MutableState sshEnabled;

    public ForwardingScreen(ScreenContext layoutState, SettingsViewModel viewModel, MutableState sshEnabled, boolean vmRunning, State settingsState, MutableState hostPortState, Function0 onBackupClick, boolean dynamicColor, MutableState resetDialog, MutableState showAdvanced, Function0 onVerboseToggle, State autostartState, State backupEnabled, State storageDevices, State sshHost, State backendFallback, State umlState, State showAvfNote, MutableState verboseLogging) {
        this.layoutState = layoutState;
        this.viewModel = viewModel;
        this.sshEnabled = sshEnabled;
        this.vmRunning = vmRunning;
        this.settingsState = settingsState;
        this.hostPortState = hostPortState;
        this.onBackupClick = onBackupClick;
        this.dynamicColor = dynamicColor;
        this.resetDialog = resetDialog;
        this.showAdvanced = showAdvanced;
        this.onVerboseToggle = onVerboseToggle;
        this.autostartState = autostartState;
        this.backupEnabled = backupEnabled;
        this.storageDevices = storageDevices;
        this.sshHost = sshHost;
        this.backendFallback = backendFallback;
        this.umlState = umlState;
        this.showAvfNote = showAvfNote;
        this.verboseLogging = verboseLogging;
    }

    @Override
    public Object invoke(Object ps, Object snackbarVisuals, Object i) {
        PaddingValues pv = (PaddingValues)ps;
        Composer ms = (Composer)snackbarVisuals;
        int v = (Integer)i;
        // Fails fast with a NullPointerException on null padding.
        pv.getClass();
        // When bits 1 and 2 are both clear, the caller has not said whether the padding changed,
        // so Composer.changed decides: it sets 4 if the padding changed and 2 if not. For example,
        // v = 0 with unchanged padding becomes 2.
        if((v & 6) == 0) {
            boolean v1_1 = ms.changed(pv);
            v |= (v1_1 ? 4 : 2);
        }

        int v2_2 = v & 1;
        // shouldExecute gets false as its first argument only when the flags masked with 0x13
        // equal 18, that is, bits 1 and 4 set and bit 0 clear. When it declines, the group is
        // skipped.
        if(!ms.shouldExecute((0x13 & v) != 18, v2_2)) {
            // Skipping leaves the content previously emitted for this group in place.
            ms.skipToGroupEnd();
        }
        else {
            ScreenContext layout = this.layoutState;
            int v4 = layout.kind;
            // Kind 0 passes 900; every other kind passes 600.
            boolean v5 = v4 == 0;
            // The lambda is remembered under a fixed key, so recompositions reuse the same
            // composable lambda instance and only update its captured block.
            SettingsLayout.SectionLayout(layout, PaddingKt.padding(Modifier.Companion, pv), (v5 ? 900 : 600),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(428462862, true, new SettingsScreenContent(this.viewModel, this.sshEnabled, this.vmRunning, this.settingsState, this.hostPortState, this.onBackupClick, this.dynamicColor, this.resetDialog, this.showAdvanced, this.onVerboseToggle, this.autostartState, this.backupEnabled, this.storageDevices, this.sshHost, this.backendFallback, this.umlState, this.showAvfNote, this.verboseLogging), ms, 54),
                    ms, 3072, 0);
        }
        // Function3 must return a value; Unit marks that the body produces none.
        return Unit.INSTANCE;
    }
}
