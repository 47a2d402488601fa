package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavController;
import androidx.navigation.internal.NavControllerImpl;

import java.lang.reflect.Field;

/**
 * What NavigationRunnable's library kinds (0, NavController's back-callback update, and 1, its
 * inflater's lazy) reach of navigation 2.9.0's and activity 1.10.1's private state: NavController's
 * onBackPressedCallback, enableOnBackPressedCallback and impl fields, and OnBackPressedCallback's
 * isEnabled field (its public setter also runs the change callback, which kind 0 runs itself).
 * Read and written by reflection under the libraries' own field names. Nothing in this build
 * creates a NavigationRunnable of kind 0 or 1 (the real NavController runs its own lambdas).
 */
final class NavigationRunnableLibraryTypes {
    private NavigationRunnableLibraryTypes() {
    }

    static final class NavControllerInternals {
        private NavControllerInternals() {
        }

        static OnBackPressedCallback onBackPressedCallback(NavController controller) {
            return (OnBackPressedCallback) get(NavController.class, "onBackPressedCallback", controller);
        }

        static boolean enableOnBackPressedCallback(NavController controller) {
            return (Boolean) get(NavController.class, "enableOnBackPressedCallback", controller);
        }

        static NavControllerImpl impl(NavController controller) {
            return (NavControllerImpl) get(NavController.class, "impl", controller);
        }

        /** Sets the callback's isEnabled field without running its change callback. */
        static void setEnabledField(OnBackPressedCallback callback, boolean enabled) {
            try {
                field(OnBackPressedCallback.class, "isEnabled").setBoolean(callback, enabled);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        private static Object get(Class<?> owner, String name, Object target) {
            try {
                return field(owner, name).get(target);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        private static Field field(Class<?> owner, String name) {
            try {
                Field field = owner.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                throw new IllegalStateException(owner.getName() + "." + name + " is missing", e);
            }
        }
    }
}
