package unnamed;

import java.util.Set;

/**
 * Lays out the settings content inside the padding values it receives, then returns Unit.
 */
public final class ForwardingScreen implements Func3 {
    public final SettingsViewModel viewModel;
    public final boolean vmRunning;
    public final boolean dynamicColor;
    public final StateFlowHolder verboseLogging;
    public final StateFlowHolder hostPortState;
    public final MutableValue storageDevices;
    public final MutableValue backupEnabled;
    public final StateFlowHolder sshHost;
    public final MutableValue backendFallback;
    public final MutableValue umlState;
    public final MutableValue showAvfNote;
    public final ValueProvider onBackupClick;
    public final ValueProvider onVerboseToggle;
    public final MutableValue settingsState;
    public final MutableValue autostartState;
    public final ScreenContext layoutState;
    public final StateFlowHolder resetDialog;
    public final StateFlowHolder showAdvanced;
    public final StateFlowHolder sshEnabled;

    /**
     * The arguments come in a different order from the field declarations, so callers must follow
     * this signature.
     */
    public ForwardingScreen(ScreenContext layoutState, SettingsViewModel viewModel, StateFlowHolder sshEnabled, boolean vmRunning, StateFlowHolder settingsState, StateFlowHolder hostPortState, ValueProvider onBackupClick, boolean dynamicColor, StateFlowHolder resetDialog, StateFlowHolder showAdvanced, ValueProvider onVerboseToggle, StateFlowHolder autostartState, StateFlowHolder backupEnabled, StateFlowHolder storageDevices, StateFlowHolder sshHost, StateFlowHolder backendFallback, StateFlowHolder umlState, StateFlowHolder showAvfNote, StateFlowHolder verboseLogging) {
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
        ClipRegion pv = (ClipRegion)ps;
        ComposeContext ms = (ComposeContext)snackbarVisuals;
        int v = (Integer)i;
        pv.getClass();
        // If bits 1-2 (mask 6) do not yet say whether pv changed, it is checked here: 4 means
        // changed and 2 means unchanged.
        if((v & 6) == 0) {
            boolean v1_1 = ms.changed(pv);
            v |= (v1_1 ? 4 : 2);
        }

        int v2_2 = v & 1;
        // shouldExecute gets false as its second argument only when the flags masked with 0x13
        // equal 18, that is, bits 1 and 4 set and bit 0 clear. When it declines, the group is
        // skipped.
        if(!ms.shouldExecute(v2_2, (0x13 & v) != 18)) {
            ms.skipToGroupEnd();
        }
        else {
            ScreenContext layout = this.layoutState;
            int v4 = layout.kind;
            Set v3_1 = SetDefaults.DEFAULT;
            // Kind 0 passes 900 to SectionLayout, and any other kind passes 600.
            boolean v5 = v4 == 0;
            // The same numeric key is passed on every call for the restartable settings content.
            TerminalSetupUi.SectionLayout(layout, TerminalSetupUi.applyPaddingValues(Modifiers.EMPTY, pv), (v5 ? 900 : 600),
                    TerminalSetupUi.rememberRestartableContent(428462862, new SettingsScreenContent(this.viewModel, this.sshEnabled, this.vmRunning, this.settingsState, this.hostPortState, this.onBackupClick, this.dynamicColor, this.resetDialog, this.showAdvanced, this.onVerboseToggle, this.autostartState, this.backupEnabled, this.storageDevices, this.sshHost, this.backendFallback, this.umlState, this.showAvfNote, this.verboseLogging), ms),
                    ms, 3072, 0);
        }
        return UnitValue.INSTANCE;
    }
}
