/*
 * emit returns Unit once an item is handled, or returns the suspension marker unchanged when a
 * suspending call it makes suspends. Kind 3 instead stores the item and throws AbortFlowException,
 * which stops collection at the first item. The default kind writes the item into a float state.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.internal.AbortFlowException;

import unnamed.SuspendTaskLibraryTypes.Event;
import unnamed.SuspendTaskLibraryTypes.EventProcessor;
import unnamed.SuspendTaskLibraryTypes.FinishedState;
import unnamed.SuspendTaskLibraryTypes.FloatHolder;
import unnamed.SuspendTaskLibraryTypes.InputMethodHelper;
import unnamed.SuspendTaskLibraryTypes.StateController;

/**
 * One collector class for several flows. kind picks the behaviour and target's type, and each case
 * casts target accordingly.
 * The app's kinds: 4, the root content's route requests
 * (Navigator.requests) onto the navigation host; 5, the terminal view model's reset when the VM
 * is not running. The library kinds' types are in SuspendTaskLibraryTypes.
 */
public final class SuspendTask implements FlowCollector {
    public final int kind;
    public final Object target;

    public SuspendTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                Unit value = (Unit) obj;
                InputMethodHelper helper = (InputMethodHelper) target;
                // Stylus handwriting is started only on API 34 and above; on older devices the
                // emission does nothing.
                if (Build.VERSION.SDK_INT >= 34) {
                    helper.inputMethodManager().startStylusHandwriting((View) helper.view);
                }
                return unit;
            }
            case 1: {
                Unit value = (Unit) obj;
                StateController controller = (StateController) target;
                // Completion is requested only while the state is not yet a FinishedState, so
                // emissions after completion do nothing.
                if (!(controller.state.current() instanceof FinishedState)) {
                    Object completed = StateController.complete(controller, true, continuation);
                    if (completed == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return completed;
                    }
                }
                return unit;
            }
            case 2: {
                Event event = (Event) obj;
                Object processed = EventProcessor.process((EventProcessor) target, event, continuation);
                if (processed == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return processed;
                }
                return unit;
            }
            case 3: {
                Ref.ObjectRef ref = (Ref.ObjectRef) target;
                // The item is stored before the throw, so it is kept when collection is aborted.
                ref.element = obj;
                throw new AbortFlowException(this);
            }
            case 4: {
                String route = (String) obj;
                NavHostController navigator = (NavHostController) target;
                NavBackStackEntry entry = navigator.getCurrentBackStackEntry();
                // Navigation is skipped while the current route is setup; with no current entry
                // the route compares as null and navigation goes ahead.
                if (!Intrinsics.areEqual(entry != null ? (String) entry.getDestination().getRoute() : null, "setup")) {
                    navigator.navigate(route, new NavigationAction(29));
                }
                return unit;
            }
            case 5: {
                // Any value other than a BooleanMarker resets the SFTP connection id, the bell
                // time and the background picker flag; a BooleanMarker leaves them unchanged.
                if (!((ObjectValue) obj instanceof BooleanMarker)) {
                    TerminalViewModel viewModel = (TerminalViewModel) target;
                    viewModel.sftpConnectionId = 0;
                    viewModel.lastBellMs = 0L;
                    MutableStateFlow picker = viewModel.showBackgroundPicker;
                    Boolean hidden = Boolean.FALSE;
                    picker.getClass();
                    picker.setValue(hidden);
                }
                return unit;
            }
            default: {
                // Any Number is accepted and converted, e.g. an Int 3 becomes 3.0f.
                float value = ((Number) obj).floatValue();
                ((FloatHolder) target).state.setFloatValue(value);
                return unit;
            }
        }
    }
}
