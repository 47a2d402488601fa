package unnamed;

import android.content.Context;

import com.termux.terminal.TerminalSession;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The AVF engine (log tag AvfEngine), runs the VM through the platform's virtual-machine service.
 * Only the members the files in the build call so far: TaskRunnable's kind 3 auto-spawns its
 * terminal bridge once, and DispatchTask's case 3 is its boot-ready step.
 */
public final class AvfEngine {
    public final Context context;
    /** The auto-spawned terminal bridge session, spawned at most once. */
    public volatile TerminalSession bridge;
    /** The client the engine gives its terminal sessions. */
    public final EngineLog engineLog = new EngineLog("AvfEngine");
    /** The VM state the engine reports (StopEvent idle, ContinueEvent starting, BooleanMarker running, ...). */
    public final MutableStateFlow<ObjectValue> state = StateFlowKt.MutableStateFlow(StopEvent.INSTANCE);
    /** Set once the boot of this run has completed (the guest's ready line, or the boot timeout). */
    public final AtomicBoolean bootCompleted = new AtomicBoolean(false);
    /** When the console's "Ready!" line was seen (DispatchTask case 3 sets it). */
    public volatile long bootReadyAt;

    public AvfEngine(Context context) {
        this.context = context;
    }

    public String controlSocketPath() {
        return context.getFilesDir().getAbsolutePath() + "/ctrl.sock";
    }

    /**
     * The guest reported ready: the boot is complete, and a VM still starting becomes running. A
     * stop under way keeps its state.
     */
    public void onBootReady() {
        synchronized (this) {
            if (bootCompleted.compareAndSet(false, true) && state.getValue() instanceof ContinueEvent) {
                state.setValue(BooleanMarker.INSTANCE);
            }
        }
    }
}
