package unnamed;

import android.view.inputmethod.InputMethodManager;

import androidx.compose.runtime.MutableFloatState;

import kotlin.coroutines.Continuation;

/**
 * What SuspendTask's library kinds reach of library internals that the served libraries keep
 * private or that could not be told apart in the merged code: 0, a text field's stylus handwriting
 * (Compose foundation's input method helper); 1, a state controller completed on an event; 2, an
 * event processor; the default, a float state. Each type holds only the members those kinds touch.
 * Nothing in this build creates a SuspendTask of these kinds (the real libraries run their own
 * collectors; the app creates kinds 4 and 5), so these types only let the file compile.
 */
final class SuspendTaskLibraryTypes {
    private SuspendTaskLibraryTypes() {
    }

    abstract static class InputMethodHelper {
        Object view;

        abstract InputMethodManager inputMethodManager();
    }

    abstract static class StateController {
        StateSource state;

        static Object complete(StateController controller, boolean finished, Continuation completion) {
            throw LibraryHandles.onlyCompiled("StateController.complete");
        }
    }

    abstract static class StateSource {
        abstract Object current();
    }

    abstract static class FinishedState {
    }

    abstract static class Event {
    }

    abstract static class EventProcessor {
        static Object process(EventProcessor processor, Event event, Continuation completion) {
            throw LibraryHandles.onlyCompiled("EventProcessor.process");
        }
    }

    abstract static class FloatHolder {
        MutableFloatState state;
    }
}
