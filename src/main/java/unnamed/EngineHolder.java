package unnamed;

import android.content.Context;

import androidx.datastore.preferences.core.Preferences;

import com.misatro.podroid.PodroidApplication;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The engine holder (EngineHolder): what the running engine reports about the VM, published by
 * the service's side and read by home and the service. One per app, held by PodroidApplication.
 */
public final class EngineHolder {
    private final MutableStateFlow<ObjectValue> state = StateFlowKt.MutableStateFlow(StopEvent.INSTANCE);
    private final MutableStateFlow<String> status = StateFlowKt.MutableStateFlow("");
    private final MutableStateFlow<Boolean> stopping = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    private final MutableStateFlow<String> failure = StateFlowKt.MutableStateFlow(null);
    private final MutableStateFlow<String> backend = StateFlowKt.MutableStateFlow("");
    private volatile Long startedAt;
    private final MutableSharedFlow<String> fallbacks = SharedFlowKt.MutableSharedFlow(0, 4, BufferOverflow.DROP_OLDEST);
    private final Context context;

    /** The engine of the current (or last) start; its stop states reach engineFlow as they are. */
    public volatile VmEngine lastBackend;

    /** The backend name ("qemu", "avf") each time UML falls back to it; the service posts the notice. */
    public final SharedFlow<String> fallbackFlow = FlowKt.asSharedFlow(fallbacks);

    /**
     * Picks from the first settings snapshot (RetryUmlCoroutine kind 0) and from each later one,
     * on the application's scope; while a VM starts or runs the start's pick stands (a fallback's).
     */
    public EngineHolder(Context context) {
        this.context = context.getApplicationContext();
        CoroutineScope scope = PodroidApplication.from(context).getAppScope();
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new RetryUmlCoroutine(0, null, this));
        FlowKt.launchIn(FlowKt.onEach(FlowKt.drop(getStore().store.getData(), 1),
                (snapshot, continuation) -> vmActive() ? Unit.INSTANCE : process(snapshot, continuation)), scope);
    }

    /** Whether a VM starts or runs. */
    private boolean vmActive() {
        ObjectValue value = engineFlow.getValue();
        return value instanceof ContinueEvent || value instanceof BooleanMarker;
    }

    /** The settings store. */
    public final PreferenceKeyNames getStore() {
        return PodroidApplication.from(context).getPreferenceKeyNames();
    }

    /** The UML probe records (verdict and fallback-notice mark). */
    public final UmlProbeStore getRecords() {
        return UmlProbeStore.get(context);
    }

    /** The VM's state (ObjectValue): StopEvent until a start is asked for. */
    public final StateFlow<ObjectValue> engineFlow = FlowKt.asStateFlow(state);
    /** The engine's progress text while the VM starts ("" when it has none). */
    public final StateFlow<String> statusFlow = FlowKt.asStateFlow(status);
    /** True from a stop request until the VM no longer starts or runs. */
    public final StateFlow<Boolean> demotionFlow = FlowKt.asStateFlow(stopping);
    /** Why the last boot failed in a way boot help can fix (the VM reset during early boot), or null. */
    public final StateFlow<String> reason = FlowKt.asStateFlow(failure);
    /**
     * Why the VM runs on another backend than the chosen one (a string resource, e.g.
     * backend_fallback_reason_network), or null; nothing in the build gives it yet.
     */
    public final StateFlow<Integer> fallbackReason = StateFlowKt.MutableStateFlow(null);
    /** The backend the holder picked for the VM: "uml", "qemu" or "avf"; "" until the first snapshot. */
    public final StateFlow<String> pickState = FlowKt.asStateFlow(backend);

    /**
     * Publishes the VM's state. Entering BooleanMarker records the time the VM came up; leaving
     * it clears that time. A state in which the VM neither starts nor runs ends a stop request.
     */
    public final void publish(ObjectValue value) {
        boolean running = value instanceof BooleanMarker;
        if (!running) {
            startedAt = null;
        } else if (startedAt == null) {
            startedAt = System.currentTimeMillis();
        }
        if (!running && !(value instanceof ContinueEvent)) {
            stopping.setValue(Boolean.FALSE);
        }
        state.setValue(value);
    }

    public final void setStatus(String text) {
        status.setValue(text);
    }

    public final void setStopping(boolean value) {
        stopping.setValue(value);
    }

    public final void setReason(String text) {
        failure.setValue(text);
    }

    public final void setBackend(String name) {
        backend.setValue(name);
    }

    /** The picked backend's name ("" until the first snapshot). */
    public final String backend() {
        return pickState.getValue();
    }

    /**
     * The holder's reaction to a settings snapshot: picks the backend the next start uses from
     * the backend setting (AUTO and UML pick UML, the first backend tried). Does not suspend.
     */
    public final Object process(Preferences snapshot, Continuation<? super Unit> continuation) {
        String chosen = snapshot.get(PreferenceKeyNames.BACKEND);
        AuthMode mode;
        try {
            mode = chosen == null ? AuthMode.AUTO : AuthMode.valueOf(chosen);
        } catch (IllegalArgumentException e) {
            mode = AuthMode.AUTO;
        }
        switch (mode) {
            case QEMU:
                setBackend("qemu");
                break;
            case AVF:
                setBackend("avf");
                break;
            default:
                setBackend("uml");
                break;
        }
        return Unit.INSTANCE;
    }

    public static Object reprocess(EngineHolder holder, Preferences snapshot, Continuation<? super Unit> continuation) {
        return holder.process(snapshot, continuation);
    }

    /**
     * The control provider's uml-retry: false while a VM starts or runs; else the UML probe's
     * records are cleared (RetryUmlCoroutine kind 1, on the application's scope) and true.
     */
    public final boolean retryUml() {
        if (vmActive()) {
            return false;
        }
        BuildersKt.launch(PodroidApplication.from(context).getAppScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) new RetryUmlCoroutine(1, null, this));
        return true;
    }

    /** Records that UML fell back to [backend] and tells the service (its fallback notice). */
    public final void fallBack(String backend) {
        setBackend(backend);
        fallbacks.tryEmit(backend);
    }

    /** When the VM came up (System.currentTimeMillis()), or null while it is not running. */
    public final Long getStartedAt() {
        return startedAt;
    }
}
