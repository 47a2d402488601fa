package unnamed;

import androidx.lifecycle.ViewModel;

/** The activity's retained holder: outlives configuration changes with its SavedStateHandle holder. */
public final class l2 extends ViewModel {
    public final SavedStateHandleHolder c;

    public l2(SavedStateHandleHolder holder) {
        this.c = holder;
    }
}
