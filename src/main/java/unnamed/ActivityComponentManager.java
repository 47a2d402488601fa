package unnamed;

import androidx.activity.ComponentActivity;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The activity's component manager: builds the activity component once, from the application
 * container and the retained holder that survives configuration changes.
 */
public final class ActivityComponentManager implements GeneratedComponentManager<Object> {
    public final ComponentActivity activity;
    public final ActivityRetainedComponentManager retainedComponentManager;
    public SavedStateHandleHolder savedStateHandleHolder;
    private volatile ActivityComponent component;
    private final Object lock = new Object();

    public ActivityComponentManager(ComponentActivity activity) {
        this.activity = activity;
        this.retainedComponentManager = new ActivityRetainedComponentManager(activity, activity);
    }

    @Override
    public Object generatedComponent() {
        return getOrCreateComponent();
    }

    public final Object getOrCreateComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    ActivityRetainedViewModel retained = (ActivityRetainedViewModel) ActivityRetainedComponentManager.getViewModelProvider(retainedComponentManager.viewModelStoreOwner, retainedComponentManager.context).get(ActivityRetainedViewModel.class);
                    component = new ActivityComponent(com.misatro.podroid.PodroidApplication.from(activity), retained);
                }
            }
        }
        return component;
    }
}
