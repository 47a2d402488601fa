package unnamed;

import com.misatro.podroid.PodroidApplication;
import com.misatro.podroid.navigation.Navigator;

import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Provider;

/**
 * The application's component (PodroidApplication's generated component): what the control
 * provider's entry point reaches, each from the application container.
 */
public final class ControlComponent implements ControlEntryPoint, GeneratedComponent {
    public final Provider<BackupStorage> backupStoreProvider;
    public final Provider<EngineHolder> engineProvider;
    public final Provider<Navigator> navigatorProvider;

    public ControlComponent(PodroidApplication application) {
        BackupStorage backups = new BackupStorage();
        this.backupStoreProvider = () -> backups;
        this.engineProvider = application::getEngineHolder;
        this.navigatorProvider = application::getNavigator;
    }
}
