package unnamed;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.misatro.podroid.service.PodroidService;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The home screen's view model (HomeViewModel). SharingStarted.Eagerly keeps a state collected
 * for the view model's life; WhileSubscribed(5000) keeps it collected five seconds past the last
 * collector.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class PodroidViewModel extends ViewModel
{
    public final Context context;
    public final EngineHolder settings;
    public final PreferenceKeyNames serviceState;
    public final PortSpec dispatcherHolder;
    /** The VM's state. */
    public final StateFlow<ObjectValue> status;
    /** Whether a stop is under way. */
    public final StateFlow<Boolean> isBusy;
    /** The engine's progress text. */
    public final StateFlow<String> message;
    /** The backend the engine holder picked. */
    public final StateFlow<String> logs;
    /** The backend chosen in the settings. */
    public final StateFlow<AuthMode> theme;
    /** The guest's container count, null while unknown. */
    public final StateFlow<Integer> selectedProfile;
    public final StateFlow<RetentionStrategy> uiState;
    /** The clock: the current second while the VM runs, else 0. */
    public final StateFlow<Long> progress;
    public final MutableStateFlow<UpdateInfo> pendingUrl;
    public final StateFlow<UpdateInfo> pendingUrlView;
    public final AvfReport networkMonitor;
    /** Whether to show the note that AVF may perform better. */
    public final StateFlow<Boolean> isServiceRunning;
    /** Whether to offer boot help on failure. */
    public final StateFlow<Boolean> memoryUsage;
    /** Whether the VM runs on AVF. */
    public final StateFlow<Boolean> isHeadless;
    /** Which boot help to offer. */
    public final StateFlow<ConnectionMode> systemTheme;
    /** Whether the AVF network workaround failed for the running VM. */
    public final StateFlow<Boolean> portForwards;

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
        StateFlow<ObjectValue> engineFlow = engineHolder.engineFlow;
        // The status starts as StopEvent and the boolean states start false until their flows
        // emit.
        this.status = FlowKt.stateIn(engineFlow, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), StopEvent.INSTANCE);
        Boolean off = Boolean.FALSE;
        this.isBusy = FlowKt.stateIn(engineHolder.demotionFlow, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), off);
        this.message = FlowKt.stateIn(engineHolder.statusFlow, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), "");
        this.logs = engineHolder.pickState;
        this.theme = FlowKt.stateIn(preferenceKeyNames.themeFlow, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), AuthMode.AUTO);
        this.selectedProfile = FlowKt.stateIn(preferenceKeyNames.profileFlow, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), null);
        // uiState combines these six sources into one value. Its initial value is used until all
        // of them have produced input.
        Flow[] dataFlowArray = new Flow[]{preferenceKeyNames.memoryFlow, preferenceKeyNames.modeFlow, preferenceKeyNames.storageFlow, preferenceKeyNames.toggleFlow, FlowKt.distinctUntilChanged(ForwardCaseStep.flow(portForwarder.getPorts(), 2)), preferenceKeyNames.timestampFlow};
        this.uiState = FlowKt.stateIn(new SuspendBlockAdapter(dataFlowArray), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), new RetentionStrategy(512, 2, 8, false, 0, 0L));
        this.progress = (StateFlow) FlowKt.stateIn(FlowKt.transformLatest(FlowKt.distinctUntilChanged(ForwardCaseStep.flow(engineFlow, 3)), (Function3) new WindowSpec()), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), 0L);
        this.pendingUrl = StateFlowKt.MutableStateFlow(null);
        this.pendingUrlView = FlowKt.asStateFlow(this.pendingUrl);
        this.networkMonitor = VmControl.probe(context);
        this.isServiceRunning = FlowKt.stateIn(new FlowSource(preferenceKeyNames.serviceFlow, this, 7), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), off);
        this.memoryUsage = (StateFlow) FlowKt.stateIn(FlowKt.combine(engineHolder.reason, preferenceKeyNames.themeFlow, new Reducer()), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), off);
        // isHeadless and portForwards are derived from status, so status must be assigned before
        // them.
        this.isHeadless = FlowKt.stateIn(new FlowSource(8, this.status, this), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), off);
        this.systemTheme = (StateFlow) FlowKt.stateIn(ForwardCaseStep.flow(preferenceKeyNames.modeFlow, 4), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), ConnectionMode.SWITCH_TO_QEMU);
        this.portForwards = (StateFlow) FlowKt.stateIn(FlowKt.combine(this.status, VmControl.stateFlow, new SyncStep(this)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), off);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewModelAction(this, null, 21));
    }

    /**
     * The value is cleared before the launch, so one URL is handled only once even if this is
     * called again.
     */
    public final void consumePendingUrl() {
        MutableStateFlow<UpdateInfo> valueFlow = this.pendingUrl;
        UpdateInfo updateInfo = (UpdateInfo)valueFlow.getValue();
        if (updateInfo != null) {
            String string = updateInfo.url;
            valueFlow.setValue(null);
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewModelAction(this, string, 22));
        }
    }

    public final void startService() {
        int n = PodroidService.initMarker;
        // Asks the service to stop what is left of an earlier run, then launches the start task,
        // which starts the VM once that run has wound down.
        VmServiceCommands.stop(this.context);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QemuStartupTask(this, 2));
    }
}
