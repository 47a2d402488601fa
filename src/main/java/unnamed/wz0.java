package unnamed;

import androidx.lifecycle.ViewModel;

import com.misatro.podroid.PodroidApplication;

/** Builds the container's view models from the application container's objects. */
public final class wz0 {
    public final PodroidApplication a;

    public wz0(PodroidApplication application, ActivityRetainedViewModel retained) {
        this.a = application;
    }

    public final ViewModel a(Class<?> modelClass) {
        if (modelClass == PodroidViewModel.class) {
            return new PodroidViewModel(a, a.getEngineHolder(), a.getPreferenceKeyNames(), a.getPortForwarder(), a.getPortSpec());
        }
        if (modelClass == SettingsViewModel.class) {
            return new SettingsViewModel(a, a.getPreferenceKeyNames(), a.getPortForwarder(), a.getEngineHolder(), a.getLanguageManager(), a.getAppScope());
        }
        if (modelClass == TerminalViewModel.class) {
            return new TerminalViewModel(a, new ServiceConnector(a.getEngineHolder()), new TerminalSettings(a), new ConnectionRepository(),
                    new ColorSchemeLoader(a));
        }
        if (modelClass == X11ViewModel.class) {
            return new X11ViewModel(a.getEngineHolder(), a.getPreferenceKeyNames());
        }
        throw new IllegalArgumentException("No view model " + modelClass.getName() + " in the container");
    }
}
