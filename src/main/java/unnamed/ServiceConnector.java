package unnamed;

import android.util.Log;

import com.termux.terminal.TerminalSession;
import com.termux.terminal.TerminalSessionClient;

import kotlinx.coroutines.flow.StateFlow;

/**
 * The terminal screen's link to the VM the service runs, through the engine holder: the VM's
 * state, and the client attached to the terminal of the engine of the current start.
 */
public final class ServiceConnector {
    public final EngineHolder holder;

    public ServiceConnector(EngineHolder holder) {
        this.holder = holder;
    }

    /** The VM's state (ObjectValue). */
    public final StateFlow<ObjectValue> getState() {
        return holder.engineFlow;
    }

    /** The client attached to the engine's terminal, or null. */
    public final TerminalSessionClient getClient() {
        VmEngine engine = holder.lastBackend;
        return engine != null ? engine.currentSession() : null;
    }

    /** Detaches the client from the engine's terminal. */
    public final void clearClient() {
        VmEngine engine = holder.lastBackend;
        if (engine != null) {
            engine.detachSession();
        }
    }

    /**
     * The engine's terminal session with [client] attached, while the VM starts or runs; null
     * otherwise, or when the engine cannot open its terminal.
     */
    public final TerminalSession attach(TerminalSessionClient client) {
        VmEngine engine = holder.lastBackend;
        ObjectValue state = holder.engineFlow.getValue();
        if (engine == null || !(state instanceof BooleanMarker || state instanceof ContinueEvent)) {
            return null;
        }
        try {
            return engine.attachTerminal(client);
        } catch (IllegalStateException e) {
            Log.w("TerminalVM", "No terminal: " + e.getMessage());
            return null;
        }
    }
}
