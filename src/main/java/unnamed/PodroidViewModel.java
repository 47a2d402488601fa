package unnamed;

import android.content.Context;

import com.misatro.podroid.service.PodroidService;

public final class PodroidViewModel extends BaseViewModel
{
    public final Context context;
    public final EngineHolder settings;
    public final PreferenceKeyNames serviceState;
    public final PortSpec dispatcherHolder;
    public final StateHolder status;
    public final StateHolder isBusy;
    public final StateHolder message;
    public final StateHolder logs;
    public final StateHolder theme;
    public final StateHolder selectedProfile;
    public final StateHolder uiState;
    public final StateHolder progress;
    public final ValueFlow pendingUrl;
    public final StateHolder pendingUrlView;
    public final AvfReport networkMonitor;
    public final StateHolder isServiceRunning;
    public final StateHolder memoryUsage;
    public final StateHolder isHeadless;
    public final StateHolder systemTheme;
    public final StateHolder portForwards;

    /**
     * Every argument except context is null-checked through getClass(), so a null one throws at
     * once.
     */
    public PodroidViewModel(Context context, EngineHolder engineHolder, PreferenceKeyNames preferenceKeyNames, PortForwarder portForwarder, PortSpec portSpec) {
        super();
        engineHolder.getClass();
        preferenceKeyNames.getClass();
        portForwarder.getClass();
        portSpec.getClass();
        this.context = context;
        this.settings = engineHolder;
        this.serviceState = preferenceKeyNames;
        this.dispatcherHolder = portSpec;
        StateHolder engineFlow = engineHolder.engineFlow;
        // The status starts as StopEvent and the boolean states start false until their flows
        // emit.
        this.status = FlowOps.stateIn(engineFlow, FlowMerge.viewModelScope(this), SharingPolicies.DEFAULT, StopEvent.INSTANCE);
        Boolean off = Boolean.FALSE;
        this.isBusy = FlowOps.stateIn(engineHolder.demotionFlow, FlowMerge.viewModelScope(this), SharingPolicies.DEFAULT, off);
        this.message = FlowOps.stateIn(engineHolder.statusFlow, FlowMerge.viewModelScope(this), SharingPolicies.DEFAULT, "");
        this.logs = engineHolder.pickState;
        this.theme = FlowOps.stateIn(preferenceKeyNames.themeFlow, FlowMerge.viewModelScope(this), SharingPolicies.DEFAULT, AuthMode.AUTO);
        this.selectedProfile = FlowOps.stateIn(preferenceKeyNames.profileFlow, FlowMerge.viewModelScope(this), SharingPolicies.DEFAULT, null);
        // uiState combines these six sources into one value. Its initial value is used until all
        // of them have produced input.
        DataFlow[] dataFlowArray = new DataFlow[]{preferenceKeyNames.memoryFlow, preferenceKeyNames.modeFlow, preferenceKeyNames.storageFlow, preferenceKeyNames.toggleFlow, FlowOps.asFlow(new ValueTransform(portForwarder.ports, 1)), preferenceKeyNames.timestampFlow};
        this.uiState = FlowOps.stateIn(new SuspendBlockAdapter(3, dataFlowArray), FlowMerge.viewModelScope(this), SharingPolicies.create(), new RetentionStrategy(512, 2, 8, false, 0, 0L));
        this.progress = FlowOps.stateIn(FlowOps.windowed(FlowOps.asFlow(new ValueTransform(engineFlow, 2)), new WindowSpec(3, 3, null)), FlowMerge.viewModelScope(this), SharingPolicies.create(), 0L);
        this.pendingUrl = StateFlows.newValueFlow(null);
        this.pendingUrlView = new StateHolder(this.pendingUrl);
        this.networkMonitor = RuntimeChecks.createNetworkMonitor(context);
        this.isServiceRunning = FlowOps.stateIn(new FlowSource(preferenceKeyNames.serviceFlow, this, 7), FlowMerge.viewModelScope(this), SharingPolicies.create(), off);
        this.memoryUsage = FlowOps.stateIn(new FlowTransform(engineHolder.reason, preferenceKeyNames.themeFlow, new Reducer(3, 1, null), 0), FlowMerge.viewModelScope(this), SharingPolicies.create(), off);
        // isHeadless and portForwards are derived from status, so status must be assigned before
        // them.
        this.isHeadless = FlowOps.stateIn(new FlowSource(8, this.status, this), FlowMerge.viewModelScope(this), SharingPolicies.DEFAULT, off);
        this.systemTheme = FlowOps.stateIn(new ValueTransform(preferenceKeyNames.modeFlow, 3), FlowMerge.viewModelScope(this), SharingPolicies.DEFAULT, ConnectionMode.SWITCH_TO_QEMU);
        this.portForwards = FlowOps.stateIn(new FlowTransform(this.status, VmControl.stateFlow, new SyncStep(this, null, 2), 0), FlowMerge.viewModelScope(this), SharingPolicies.DEFAULT, off);
        CoroutineLauncher.launch(FlowMerge.viewModelScope(this), null, new ViewModelAction(this, null, 21), 3);
    }

    /**
     * The value is cleared before the launch, so one URL is handled only once even if this is
     * called again.
     */
    public final void consumePendingUrl() {
        ValueFlow valueFlow = this.pendingUrl;
        UpdateInfo updateInfo = (UpdateInfo)valueFlow.getValue();
        if (updateInfo != null) {
            String string = updateInfo.url;
            valueFlow.setValue(null);
            CoroutineLauncher.launch(FlowMerge.viewModelScope(this), null, new ViewModelAction(this, string, null, 22), 3);
        }
    }

    public final void startService() {
        int n = PodroidService.initMarker;
        // Checks the context before launching the start task in the view model scope.
        ResultUtils.checkContext(this.context);
        CoroutineLauncher.launch(FlowMerge.viewModelScope(this), null, new ServiceStartTask(this, null, 2), 3);
    }
}
