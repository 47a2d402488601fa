package unnamed;

import com.misatro.podroid.PodroidApplication;

import dagger.hilt.internal.GeneratedComponent;

/** The activity component: the application container and the activity's retained holder. */
public final class ActivityComponent implements ActivityEntryPoint, GeneratedComponent {
    public final PodroidApplication application;
    public final ActivityRetainedViewModel retainedViewModel;

    public ActivityComponent(PodroidApplication application, ActivityRetainedViewModel retained) {
        this.application = application;
        this.retainedViewModel = retained;
    }

    /** The view-model classes that this container builds itself. */
    public final ViewModelKeys getViewModelKeys() {
        return new ViewModelKeys();
    }
}
