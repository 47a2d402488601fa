package unnamed;

import java.util.HashSet;
import java.util.Set;

/** The view-model classes that the container builds (wz0); any other goes to the default factory. */
public final class ys0 {
    public final Set<Class<?>> a = new HashSet<>();

    public ys0() {
        a.add(PodroidViewModel.class);
        a.add(SettingsViewModel.class);
        a.add(TerminalViewModel.class);
        a.add(X11ViewModel.class);
    }
}
