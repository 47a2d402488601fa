package unnamed;

import com.misatro.podroid.PodroidApplication;

import dagger.hilt.internal.GeneratedComponent;

/** The activity component: the application container and the activity's retained holder. */
public final class tx implements ActivityEntryPoint, GeneratedComponent {
    public final PodroidApplication a;
    public final ActivityRetainedViewModel b;

    public tx(PodroidApplication application, ActivityRetainedViewModel retained) {
        this.a = application;
        this.b = retained;
    }

    /** The view-model classes that this container builds itself. */
    public final ys0 a() {
        return new ys0();
    }
}
