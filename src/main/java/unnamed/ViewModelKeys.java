package unnamed;

import java.util.HashSet;
import java.util.Set;

/** The view-model classes that the container builds (ViewModelBuilder); any other goes to the default factory. */
public final class ViewModelKeys {
    public final Set<Class<?>> classes = new HashSet<>();

    public ViewModelKeys() {
        classes.add(PodroidViewModel.class);
        classes.add(SettingsViewModel.class);
        classes.add(TerminalViewModel.class);
        classes.add(X11ViewModel.class);
    }
}
