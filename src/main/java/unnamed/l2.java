package unnamed;

import androidx.lifecycle.ViewModel;

/** The activity's retained holder: outlives configuration changes with its SavedStateHandle holder. */
public final class l2 extends ViewModel {
    public final lr1 c;

    public l2(lr1 holder) {
        this.c = holder;
    }
}
