package unnamed;

import androidx.lifecycle.ViewModel;

/** The activity's retained holder: outlives configuration changes with its SavedStateHandle holder. */
public final class ActivityRetainedViewModel extends ViewModel {
    public final SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedViewModel(SavedStateHandleHolder holder) {
        this.savedStateHandleHolder = holder;
    }
}
