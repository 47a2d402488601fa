package unnamed;

import android.util.Log;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Headless mode, which the guest switches on and off ("headless on|off"): the guest runs without
 * its display. Off whenever the VM is not running.
 */
public final class HeadlessModeManager {
    /** The mode's state; state.flow holds it. */
    public final State state = new State();

    public static final class State {
        public final MutableStateFlow<Boolean> flow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    }

    /** Asked by the guest. */
    public void setEnabled(boolean enabled) {
        Log.i("PodroidService", "headless mode " + (enabled ? "on" : "off"));
        state.flow.setValue(enabled);
    }

    /** Set by the service (off when the VM ends). */
    public void setHeadless(boolean headless) {
        state.flow.setValue(headless);
    }
}
