package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;

/** Builds the activity's component as soon as the activity has a context. */
public final class oi0 implements OnContextAvailableListener {
    public final GeneratedComponentManager<?> a;

    public oi0(GeneratedComponentManager<?> activity) {
        this.a = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        a.generatedComponent();
    }
}
