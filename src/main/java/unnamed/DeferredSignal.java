/*
 * An OnBackPressedCallback whose two constructors each fix the kind, the matching target type and
 * the initial enabled state. handleOnBackPressed branches on kind and casts target to the type
 * that constructor stored.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavController;

import kotlin.jvm.functions.Function1;

// Callback that either pops a NavController or hands itself to a Function1
public final class DeferredSignal extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    public DeferredSignal(NavController action) {
        // Starts disabled, so OnBackPressedDispatcher skips this callback until it is enabled.
        super(false);
        this.kind = 0;
        this.target = action;
    }

    public DeferredSignal(Function1 dispatcher) {
        super(true);
        this.kind = 1;
        this.target = dispatcher;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 0:
                ((NavController) target).popBackStack();
                return;
            default:
                ((Function1) target).invoke(this);
                return;
        }
    }
}
