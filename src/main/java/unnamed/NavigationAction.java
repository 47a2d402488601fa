package unnamed;

import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The navigation options of NavigationRunnable's route actions, by kind (written from its callers:
 * the first commit has only the kind numbers). Every kind keeps a single copy of its route on top
 * (launchSingleTop). The kinds that go home because home is not on the stack pop the screen they
 * leave: 17 settings, 23 terminal, 26 status, 27 container_backup; 21, plain home, pops down to and
 * including the old home. The others push their route over the current screen: 16 settings,
 * 18 status, 19 and 22 container_backup, 20, 24 and 28 terminal, 25 terminal/x11.
 */
public final class NavigationAction implements Function1<NavOptionsBuilder, Unit> {
    public final int kind;

    public NavigationAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(NavOptionsBuilder options) {
        options.setLaunchSingleTop(true);
        switch (kind) {
            case 17:
                popInclusive(options, "settings");
                break;
            case 21:
                popInclusive(options, "home");
                break;
            case 23:
                popInclusive(options, "terminal");
                break;
            case 26:
                popInclusive(options, "status");
                break;
            case 27:
                popInclusive(options, "container_backup");
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }

    private static void popInclusive(NavOptionsBuilder options, String route) {
        options.popUpTo(route, (Function1<PopUpToBuilder, Unit>) popUpTo -> {
            popUpTo.setInclusive(true);
            return Unit.INSTANCE;
        });
    }
}
