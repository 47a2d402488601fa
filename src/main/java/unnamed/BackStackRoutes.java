package unnamed;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

/**
 * The route check NavigationRunnable's route actions make before they navigate (written from its
 * callers): whether an entry for route is anywhere on the controller's back stack.
 */
final class BackStackRoutes {
    private BackStackRoutes() {
    }

    static boolean hasEntry(NavController controller, String route) {
        for (NavBackStackEntry entry : controller.getCurrentBackStack().getValue()) {
            NavDestination destination = entry.getDestination();
            if (route.equals(destination.getRoute())) {
                return true;
            }
        }
        return false;
    }
}
