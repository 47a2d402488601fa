/*
 * Builds a fresh view model for a requested class from the application's shared objects. It
 * matches by exact class identity, so a subclass of a listed model is not matched and falls
 * through to the exception.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import com.misatro.podroid.PodroidApplication;

/** Builds the container's view models from the application container's objects. */
public final class ViewModelBuilder {
    public final PodroidApplication application;

    public ViewModelBuilder(PodroidApplication application, ActivityRetainedViewModel retained) {
        this.application = application;
    }

    public final ViewModel create(Class<?> modelClass) {
        if (modelClass == PodroidViewModel.class) {
            return new PodroidViewModel(application, application.getEngineHolder(), application.getPreferenceKeyNames(), application.getPortForwarder(), application.getPortSpec());
        }
        if (modelClass == SettingsViewModel.class) {
            return new SettingsViewModel(application, application.getPreferenceKeyNames(), application.getPortForwarder(), application.getEngineHolder(), application.getLanguageManager(), application.getAppScope());
        }
        if (modelClass == TerminalViewModel.class) {
            // Unlike the others, the terminal model gets its connector, settings, connection
            // repository and colour-scheme loader newly built on every call rather than taken from
            // the application.
            return new TerminalViewModel(application, new ServiceConnector(application.getEngineHolder()), new TerminalSettings(application), new ConnectionRepository(),
                    new ColorSchemeLoader(application));
        }
        if (modelClass == X11ViewModel.class) {
            return new X11ViewModel(application.getEngineHolder(), application.getPreferenceKeyNames());
        }
        // Reached for any class other than the four matched above.
        throw new IllegalArgumentException("No view model " + modelClass.getName() + " in the container");
    }
}
