package unnamed;

import androidx.activity.ComponentActivity;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The activity's component manager: builds the activity component once, from the application
 * container and the retained holder that survives configuration changes.
 */
public final class w1 implements GeneratedComponentManager<Object> {
    public final ComponentActivity g;
    public final ActivityRetainedComponentManager h;
    public SavedStateHandleHolder i;
    private volatile tx component;
    private final Object lock = new Object();

    public w1(ComponentActivity activity) {
        this.g = activity;
        this.h = new ActivityRetainedComponentManager(activity, activity);
    }

    @Override
    public Object generatedComponent() {
        return a();
    }

    public final Object a() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    ActivityRetainedViewModel retained = (ActivityRetainedViewModel) ActivityRetainedComponentManager.getViewModelProvider(h.viewModelStoreOwner, h.context).get(ActivityRetainedViewModel.class);
                    component = new tx(com.misatro.podroid.PodroidApplication.from(g), retained);
                }
            }
        }
        return component;
    }
}
