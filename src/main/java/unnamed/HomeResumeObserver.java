/*
 * Listens to lifecycle events and acts only on ON_RESUME, writing the phone's freshly read IPv4
 * address into the phoneIp state and incrementing refreshCounter, so composables reading either
 * state recompose.
 */
package unnamed;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/** Home's lifecycle observer (BranchAction kind 2): on every resume reads the phone's address again and refreshes the checklist. */
public final class HomeResumeObserver implements LifecycleEventObserver {
    public final PodroidViewModel model;
    public final MutableState<String> phoneIp;
    /**
     * Only changes to this counter matter, not its value; each resume adds one.
     */
    public final MutableIntState refreshCounter;

    public HomeResumeObserver(PodroidViewModel model, MutableState<String> phoneIp, MutableIntState refreshCounter) {
        this.model = model;
        this.phoneIp = phoneIp;
        this.refreshCounter = refreshCounter;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // HomeWidgets.phoneIp may return null when no site-local IPv4 address exists, so
            // phoneIp can become null.
            phoneIp.setValue(HomeWidgets.phoneIp(model.context));
            // Incrementing forces a state change even when the address is unchanged.
            refreshCounter.setIntValue(refreshCounter.getIntValue() + 1);
        }
    }
}
