package unnamed;

import android.window.OnBackInvokedCallback;

/**
 * Runs the stored action on a back gesture; kind decides how the action is invoked.
 */
public final class BackInvokeCallback implements OnBackInvokedCallback {
    public final int kind;
    public final ValueProvider action;

    public BackInvokeCallback(ValueProvider action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    public final void onBackInvoked() {
        int kind = this.kind;
        ValueProvider action = this.action;
        // Kind 0 holds an optional action; any other kind holds a BackCallback.
        switch (kind) {
            case 0:
                if (action != null) {
                    action.run();
                    return;
                }
                return;
            default:
                ((BackCallback) action).handle();
                return;
        }
    }
}
