package com.misatro.podroid;

import android.app.Application;
import android.content.Context;

import com.misatro.podroid.navigation.Navigator;

import dagger.hilt.internal.GeneratedComponentManager;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import unnamed.ControlComponent;
import unnamed.EngineHolder;
import unnamed.PortForwarder;
import unnamed.PortSpec;
import unnamed.PreferenceKeyNames;
import unnamed.LanguageManager;

/**
 * The application, and the container of the app-wide objects that the activity component
 * (ActivityComponent) and the view-model builder (ViewModelBuilder) hand on. Each is created on
 * first use and kept for the app's life. Its component (ControlComponent) is what the control
 * provider's entry point reaches.
 */
public final class PodroidApplication extends Application implements GeneratedComponentManager<Object> {
    private EngineHolder engineHolder;
    private PreferenceKeyNames preferenceKeyNames;
    private PortForwarder portForwarder;
    private PortSpec portSpec;
    private LanguageManager languageManager;
    private CoroutineScope appScope;
    private Navigator navigator;
    private ControlComponent component;

    public static PodroidApplication from(Context context) {
        return (PodroidApplication) context.getApplicationContext();
    }

    /** The engine holder: the VM's state, shared by the service and the view models. */
    public synchronized EngineHolder getEngineHolder() {
        if (engineHolder == null) {
            engineHolder = new EngineHolder(this);
        }
        return engineHolder;
    }

    /** The settings store. */
    public synchronized PreferenceKeyNames getPreferenceKeyNames() {
        if (preferenceKeyNames == null) {
            preferenceKeyNames = new PreferenceKeyNames(this);
        }
        return preferenceKeyNames;
    }

    /** The port forwards. */
    public synchronized PortForwarder getPortForwarder() {
        if (portForwarder == null) {
            portForwarder = new PortForwarder(this);
        }
        return portForwarder;
    }

    /** The update check. */
    public synchronized PortSpec getPortSpec() {
        if (portSpec == null) {
            portSpec = new PortSpec(this);
        }
        return portSpec;
    }

    /** The language choice. */
    public synchronized LanguageManager getLanguageManager() {
        if (languageManager == null) {
            languageManager = new LanguageManager(this);
        }
        return languageManager;
    }

    /** The app-wide route requests. */
    public synchronized Navigator getNavigator() {
        if (navigator == null) {
            navigator = new Navigator();
        }
        return navigator;
    }

    @Override
    public synchronized Object generatedComponent() {
        if (component == null) {
            component = new ControlComponent(this);
        }
        return component;
    }

    /** A scope for work that outlives a screen; it is never cancelled. */
    public synchronized CoroutineScope getAppScope() {
        if (appScope == null) {
            appScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));
        }
        return appScope;
    }
}
