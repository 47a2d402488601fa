package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.compose.animation.core.Transition;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;

import kotlin.Lazy;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * What DispatchTask's library cases reach of library internals that the served libraries keep
 * private, package-private or synthetic (navigation 2.9.0's NavBackStackEntryImpl and its
 * SavedStateViewModel, runtime-saveable's SaveableHolder, Compose UI's text input service and
 * IME manager, ...), or that could not be told apart from the merged code. Each type holds only
 * the members those cases touch. Nothing in this build creates a DispatchTask of a library case
 * (the real libraries run their own lambdas; the app creates cases 3, 20 and 22, and
 * DataStoreOpener, still left out, case 10), so these types only let the file compile. The app
 * cases use none of this.
 */
final class DispatchTaskLibraryTypes {
    private DispatchTaskLibraryTypes() {
    }

    /** Case 0: an unidentified library object whose lambda updates it. */
    abstract static class Viewer {
        abstract void update();
    }

    /** Case 0: the static helper that updates a Viewer. */
    static final class ViewerOps {
        private ViewerOps() {
        }

        static void update(Viewer viewer) {
            viewer.update();
        }
    }

    /** Case 1: an unidentified library object whose lambda returns its snapshot. */
    abstract static class Cursor {
        abstract Object snapshot();
    }

    /** Case 2: an unidentified library request whose target the lambda schedules. */
    abstract static class TimedRequest {
        TimedTarget target;
    }

    /** Case 2: what a TimedRequest schedules. */
    abstract static class TimedTarget {
        abstract Object schedule(long timeoutMillis);
    }

    /** Case 2: the static helper (an object in Kotlin) that schedules a target with a timeout. */
    static final class Timeouts {
        static final Timeouts INSTANCE = new Timeouts();

        private Timeouts() {
        }

        static Object schedule(long timeoutMillis, TimedTarget target) {
            return target.schedule(timeoutMillis);
        }
    }

    /** Case 5: an unidentified library host with a pending action. */
    abstract static class Host {
        Function0 pendingAction;
    }

    /** Case 7: an unidentified library axis spec. */
    abstract static class AxisSpec {
    }

    /** Case 7: the entry made of an axis spec and an offset. */
    static final class OrientationEntry {
        OrientationEntry(AxisSpec axis, float offset) {
        }
    }

    /** Case 9: an unidentified library handle that the lambda closes. */
    abstract static class ClosableHandle {
        abstract void close();
    }

    /**
     * Case 11: the unidentified library helper that reads a value from a coroutine context. No
     * served library call could be told to be the one the merged code makes.
     */
    static final class MathUtils {
        private MathUtils() {
        }

        static Object fromContext(CoroutineContext context) {
            throw new UnsupportedOperationException("unidentified library helper: fromContext");
        }
    }

    /**
     * Case 12: Compose UI's InputMethodManagerImpl with its private view (target); case 25: an
     * unidentified saved-state provider whose private saveState fills a bundle.
     */
    abstract static class Converter {
        Object target;

        abstract void saveState(Bundle bundle);
    }

    /** Case 13: an unidentified library session with a layout state. */
    abstract static class Session {
        abstract State<?> layoutState();
    }

    /** Case 14: TextInputServiceAndroid's private view. */
    abstract static class InputHolder {
        View view;
    }

    /** Case 15: an unidentified library holder of a listener that the lambda deactivates. */
    abstract static class ClickHolder {
        ActiveListener listener;
    }

    /** Case 15: the listener a ClickHolder holds. */
    abstract static class ActiveListener {
        abstract void setActive(boolean active);
    }

    /** Case 16: an unidentified library holder of an update callback. */
    abstract static class UpdateHolder {
        Function0 onUpdate;
    }

    /** Case 17: an unidentified library holder of a private mutable state flow. */
    abstract static class FlowHolder {
        abstract MutableStateFlow<?> stateFlow();
    }

    /** Case 18: NavBackStackEntry's private NavBackStackEntryImpl (entryState). */
    abstract static class BackStackEntry {
        EntryState entryState;
    }

    /**
     * Case 18: NavBackStackEntryImpl's internals the savedStateHandle lambda reads: whether the
     * saved-state registry is attached (added), its lifecycle, the entry's view-model store and
     * the lazy factory of the saved-state view model.
     */
    abstract static class EntryState {
        boolean added;
        Lifecycle lifecycle;
        ViewModelStore store;
        Lazy<?> defaultFactory;
    }

    /** Case 18: NavBackStackEntryImpl's package-private SavedStateViewModel. */
    static final class SavedStateViewModel extends ViewModel {
        final SavedStateHandle handle;

        SavedStateViewModel(SavedStateHandle handle) {
            this.handle = handle;
        }
    }

    /** Case 21: an unidentified library provider of an animation fraction. */
    abstract static class FractionProvider {
        abstract float fraction();
    }

    /** Case 24: runtime-saveable's package-private SaveableHolder: its saver and its value. */
    abstract static class ConvertContext implements SaverScope {
        Saver target;
        Object value;
    }

    /** Case 25: an unidentified library holder of the saved-state provider. */
    abstract static class PreferenceHolder {
        Converter converter;
    }

    /** Case 26: an unidentified library state holder that the helper resolves. */
    abstract static class StateHolder2 {
        abstract Object resolve();
    }

    /**
     * Case 26: the merged static-helper class (R8 put library and app top-level functions in one
     * class the tree calls TerminalSetupUi); resolve is one of its library functions.
     */
    static final class TerminalSetupUi {
        private TerminalSetupUi() {
        }

        static Object resolve(StateHolder2 holder) {
            return holder.resolve();
        }
    }

    /** Case 27: an unidentified library holder of a registry. */
    abstract static class RepositoryHolder {
        abstract Registry registry();
    }

    /** Case 27: the registry a RepositoryHolder holds. */
    abstract static class Registry {
        abstract void register(RepositoryListener listener);
    }

    /** Case 27: the listener (kind 0) registered for a RepositoryHolder. */
    static final class RepositoryListener {
        RepositoryListener(int kind, RepositoryHolder holder) {
        }
    }

    /** Case 28: an unidentified modifier node that follows a geometry composition local. */
    abstract static class ElementTracker implements CompositionLocalConsumerModifierNode {
        Geometry geometry;
        RenderMode renderMode;
    }

    /** Case 28: the bounds the composition local provides. */
    abstract static class Geometry {
        float left;
        float top;
        float right;
        float bottom;
    }

    /** Case 28: the composition local of the geometry. */
    static final class GeometryDefaults {
        static final CompositionLocal<Geometry> LOCAL = CompositionLocalKt.staticCompositionLocalOf(() -> null);

        private GeometryDefaults() {
        }
    }

    /** Case 28: the render mode rebuilt from the geometry's bounds. */
    static final class RenderMode {
        RenderMode(float left, float top, float right, float bottom) {
        }
    }

    /** The default case: an unidentified library tracker of a transition's total duration. */
    abstract static class DurationTracker {
        Transition animation;
        long duration;
    }
}
