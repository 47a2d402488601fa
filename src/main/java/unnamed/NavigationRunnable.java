/*
 * invoke reads the fixed caseIndex and acts on the stored NavController. It returns Unit, except
 * in case 1, which returns a new NavInflater. Case 0 recomputes whether the back callback should
 * be enabled and tells its listener. Some route actions pop when the current destination already
 * has a given route and otherwise go home only if home is not yet on the stack. Others navigate
 * straight away or after a stack check, each passing a NavigationAction built with its own number.
 */
package unnamed;

import android.content.Context;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.NavigatorProvider;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import unnamed.NavigationRunnableLibraryTypes.NavControllerInternals;

/**
 * A single runnable type serves many actions. caseIndex, fixed at construction, selects which one
 * run performs. Any index outside 0 to 13 falls to the default branch. 0 and 1 are navigation's own
 * NavController lambdas (the back callback's update, the inflater's lazy); 2 to 13 and the default
 * are the app's route actions, on the navigation host's controller.
 */
public final class NavigationRunnable implements Function0<Object> {
    public final int caseIndex;
    public final NavController owner;

    public NavigationRunnable(NavController navigationController, int i) {
        this.caseIndex = i;
        this.owner = navigationController;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        NavController controller = this.owner;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // The callback ends up enabled only when enabling is allowed and more than one
                // non-graph entry is on the back stack.
                OnBackPressedCallback holder = NavControllerInternals.onBackPressedCallback(controller);
                boolean enabled = false;
                if (NavControllerInternals.enableOnBackPressedCallback(controller)) {
                    // Count back stack entries whose destination is not a graph
                    ArrayDeque<NavBackStackEntry> backStack = NavControllerInternals.impl(controller).getBackQueue$navigation_runtime_release();
                    int count;
                    if (backStack != null && backStack.isEmpty()) {
                        count = 0;
                    } else {
                        Iterator iterator = backStack.iterator();
                        count = 0;
                        while (iterator.hasNext()) {
                            // Graph entries are skipped: a stack of graph, home, terminal counts 2
                            // and enables the callback, while graph, home counts 1 and disables
                            // it. A count that wraps negative throws rather than giving a wrong
                            // total.
                            if (!(((NavBackStackEntry) iterator.next()).getDestination() instanceof NavGraph) && ++count < 0) {
                                throw new ArithmeticException("Count overflow has happened.");
                            }
                        }
                    }
                    if (count > 1) {
                        enabled = true;
                    }
                }
                // After the field is written, the enabled-changed callback, when one is set, is
                // invoked so that its listener sees the new state.
                NavControllerInternals.setEnabledField(holder, enabled);
                Function0<Unit> onChanged = holder.getEnabledChangedCallback$activity_release();
                if (onChanged != null) {
                    onChanged.invoke();
                }
                return unit;
            case 1:
                // A new inflater is built on every run.
                Context context = controller.getContext();
                NavigatorProvider settings = NavControllerInternals.impl(controller).get_navigatorProvider$navigation_runtime_release();
                // Context and settings are checked for null, then the inflater is built from them.
                context.getClass();
                settings.getClass();
                return new NavInflater(context, settings);
            case 2:
                NavBackStackEntry bundleableCurrentEntry = controller.getCurrentBackStackEntry();
                // A missing current entry yields a null route, which never equals the name, so the
                // home check runs instead of the pop.
                if (Intrinsics.areEqual(bundleableCurrentEntry != null ? bundleableCurrentEntry.getDestination().getRoute() : null, "container_backup")) {
                    // Already on container_backup: popping returns to the screen beneath.
                    // Otherwise home is pushed only when hasEntry finds no home entry.
                    controller.popBackStack();
                } else if (!BackStackRoutes.hasEntry(controller, "home")) {
                    controller.navigate("home", new NavigationAction(27));
                }
                return unit;
            case 3:
                // Cases 3 and 4 both go to terminal only when it is not on the stack, and they
                // differ only in the NavigationAction number.
                if (!BackStackRoutes.hasEntry(controller, "terminal")) {
                    controller.navigate("terminal", new NavigationAction(28));
                }
                return unit;
            case 4:
                if (!BackStackRoutes.hasEntry(controller, "terminal")) {
                    controller.navigate("terminal", new NavigationAction(24));
                }
                return unit;
            case 5:
                NavBackStackEntry bundleableCurrentEntry2 = controller.getCurrentBackStackEntry();
                // Same pop-or-home rule as case 2, keyed on the status route; cases 6 and 13 use
                // terminal and settings.
                if (Intrinsics.areEqual(bundleableCurrentEntry2 != null ? bundleableCurrentEntry2.getDestination().getRoute() : null, "status")) {
                    controller.popBackStack();
                } else if (!BackStackRoutes.hasEntry(controller, "home")) {
                    controller.navigate("home", new NavigationAction(26));
                }
                return unit;
            case 6:
                NavBackStackEntry bundleableCurrentEntry3 = controller.getCurrentBackStackEntry();
                if (Intrinsics.areEqual(bundleableCurrentEntry3 != null ? bundleableCurrentEntry3.getDestination().getRoute() : null, "terminal")) {
                    controller.popBackStack();
                } else if (!BackStackRoutes.hasEntry(controller, "home")) {
                    controller.navigate("home", new NavigationAction(23));
                }
                return unit;
            case 7:
                // Cases 7 to 12 and the default navigate without checking the stack, so a repeated
                // run can push the same route again (over another screen; their actions keep a
                // single copy on top).
                controller.navigate("terminal/x11", new NavigationAction(25));
                return unit;
            case 8:
                // Pushes home with no stack check, unlike the pop-or-home cases.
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
                NavBackStackEntry bundleableCurrentEntry4 = controller.getCurrentBackStackEntry();
                if (Intrinsics.areEqual(bundleableCurrentEntry4 != null ? bundleableCurrentEntry4.getDestination().getRoute() : null, "settings")) {
                    controller.popBackStack();
                } else if (!BackStackRoutes.hasEntry(controller, "home")) {
                    controller.navigate("home", new NavigationAction(17));
                }
                return unit;
            default:
                // Pushes container_backup like case 12, but with a different NavigationAction
                // number.
                controller.navigate("container_backup", new NavigationAction(19));
                return unit;
        }
    }
}
