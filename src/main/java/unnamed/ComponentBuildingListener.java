package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;

/** Builds the activity's component as soon as the activity has a context. */
public final class ComponentBuildingListener implements OnContextAvailableListener {
    public final GeneratedComponentManager<?> componentManager;

    public ComponentBuildingListener(GeneratedComponentManager<?> activity) {
        this.componentManager = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        componentManager.generatedComponent();
    }
}
