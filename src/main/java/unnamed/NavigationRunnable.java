package unnamed;

import android.content.Context;

import java.util.Iterator;

/**
 * A single runnable type serves many actions. caseIndex, fixed at construction, selects which one
 * run performs. Any index outside 0 to 13 falls to the default branch.
 */
public final class NavigationRunnable implements ValueProvider {
    public final int caseIndex;
    public final NavigationController owner;

    public NavigationRunnable(NavigationController navigationController, int i) {
        this.caseIndex = i;
        this.owner = navigationController;
    }

    @Override
    public final Object run() {
        int i = this.caseIndex;
        NavigationController controller = this.owner;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // The toggle is enabled only when counting is on and more than one non-graph entry
                // is on the back stack. onChanged is called every time, even if the value did not
                // change.
                ToggleState holder = controller.state;
                boolean enabled = false;
                if (controller.countEnabled) {
                    // Count back stack entries whose destination is not a graph
                    BackStackDeque backStack = controller.host.backStack;
                    int count;
                    if (backStack != null && backStack.isEmpty()) {
                        count = 0;
                    } else {
                        Iterator iterator = backStack.iterator();
                        count = 0;
                        while (iterator.hasNext()) {
                            // Once the count passes Integer.MAX_VALUE it wraps negative, and the
                            // run throws.
                            if (!(((BackStackEntry) iterator.next()).destination instanceof NavigationGraph) && ++count < 0) {
                                throw new ArithmeticException("Count overflow has happened.");
                            }
                        }
                    }
                    if (count > 1) {
                        enabled = true;
                    }
                }
                holder.enabled = enabled;
                ValueProvider onChanged = holder.onChanged;
                if (onChanged != null) {
                    onChanged.run();
                }
                return unit;
            case 1:
                Context context = controller.context;
                Settings settings = controller.host.settings;
                // Context and settings are only checked for null. The screen is built without
                // them.
                context.getClass();
                settings.getClass();
                return new StartupScreen();
            case 2:
                Bundleable bundleableCurrentEntry = controller.host.currentEntry();
                // If the current entry is already this route, go back. Otherwise go home, unless
                // home is already on the stack. Cases 5, 6 and 13 follow the same rule for their
                // own routes.
                if (Objects2.equal(bundleableCurrentEntry != null ? (String) bundleableCurrentEntry.payload.value : null, "container_backup")) {
                    controller.goBack();
                } else if (!NavigationController.hasEntry(controller, "home")) {
                    controller.navigate("home", new NavigationAction(27));
                }
                return unit;
            case 3:
                // The terminal route is pushed only if it is not already on the stack, which
                // avoids duplicate entries. Case 4 does the same with a different action.
                if (!NavigationController.hasEntry(controller, "terminal")) {
                    controller.navigate("terminal", new NavigationAction(28));
                }
                return unit;
            case 4:
                if (!NavigationController.hasEntry(controller, "terminal")) {
                    controller.navigate("terminal", new NavigationAction(24));
                }
                return unit;
            case 5:
                Bundleable bundleableCurrentEntry2 = controller.host.currentEntry();
                if (Objects2.equal(bundleableCurrentEntry2 != null ? (String) bundleableCurrentEntry2.payload.value : null, "status")) {
                    controller.goBack();
                } else if (!NavigationController.hasEntry(controller, "home")) {
                    controller.navigate("home", new NavigationAction(26));
                }
                return unit;
            case 6:
                Bundleable bundleableCurrentEntry3 = controller.host.currentEntry();
                if (Objects2.equal(bundleableCurrentEntry3 != null ? (String) bundleableCurrentEntry3.payload.value : null, "terminal")) {
                    controller.goBack();
                } else if (!NavigationController.hasEntry(controller, "home")) {
                    controller.navigate("home", new NavigationAction(23));
                }
                return unit;
            case 7:
                // Cases 7 to 12 and the default navigate without checking the stack, so a repeated
                // run can push the same route again.
                controller.navigate("terminal/x11", new NavigationAction(25));
                return unit;
            case 8:
                controller.navigate("home", new NavigationAction(21));
                return unit;
            case 9:
                controller.navigate("terminal", new NavigationAction(20));
                return unit;
            case 10:
                controller.navigate("settings", new NavigationAction(16));
                return unit;
            case 11:
                controller.navigate("status", new NavigationAction(18));
                return unit;
            case 12:
                controller.navigate("container_backup", new NavigationAction(22));
                return unit;
            case 13:
                Bundleable bundleableCurrentEntry4 = controller.host.currentEntry();
                if (Objects2.equal(bundleableCurrentEntry4 != null ? (String) bundleableCurrentEntry4.payload.value : null, "settings")) {
                    controller.goBack();
                } else if (!NavigationController.hasEntry(controller, "home")) {
                    controller.navigate("home", new NavigationAction(17));
                }
                return unit;
            default:
                controller.navigate("container_backup", new NavigationAction(19));
                return unit;
        }
    }
}
