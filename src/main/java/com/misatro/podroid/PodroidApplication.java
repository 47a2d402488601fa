package com.misatro.podroid;

import android.app.Application;
import android.content.Context;

/**
 * The application, and the container of the app-wide objects that the activity component (tx)
 * and the view-model builder (wz0) hand on.
 */
public final class PodroidApplication extends Application {

    public static PodroidApplication from(Context context) {
        return (PodroidApplication) context.getApplicationContext();
    }
}
