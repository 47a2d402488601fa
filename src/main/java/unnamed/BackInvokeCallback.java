/*
 * Forwards each platform back invocation to a stored Kotlin action, and kind decides whether a
 * missing action is tolerated.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;

public final class BackInvokeCallback implements OnBackInvokedCallback {
    public final int kind;
    public final Function0 action;

    public BackInvokeCallback(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    public final void onBackInvoked() {
        int kind = this.kind;
        Function0 action = this.action;
        // Kind 0 holds an optional action; any other kind holds a Function0.
        switch (kind) {
            case 0:
                if (action != null) {
                    action.invoke();
                    return;
                }
                return;
            // This path has no null check, so kinds other than 0 need a non-null action.
            default:
                ((Function0) action).invoke();
                return;
        }
    }
}
