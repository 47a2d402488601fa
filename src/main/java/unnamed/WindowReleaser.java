/*
 * Disposal callback that undoes a window setting when a composable effect leaves the composition.
 * Kinds 0 and 1 both clear window flag 128, and any other kind resets the requested orientation. A
 * null activity, or a null window for kinds 0 and 1, makes dispose do nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.Window;

import androidx.compose.runtime.DisposableEffectResult;

public final class WindowReleaser implements DisposableEffectResult {
    public final int kind;
    public final Activity activity;

    public WindowReleaser(Activity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override // DisposableEffectResult.dispose
    public final void dispose() {
        Window window;
        int i4 = this.kind;
        Activity activity = this.activity;
        switch (i4) {
            case 0:
                // 128 is the keep-screen-on window flag
                if (activity != null && (window = activity.getWindow()) != null) {
                    window.clearFlags(128);
                    return;
                }
                return;
            case 1:
                if (activity != null && (window = activity.getWindow()) != null) {
                    window.clearFlags(128);
                    return;
                }
                return;
            default:
                if (activity != null) {
                    // -1 is ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, which hands orientation
                    // back to the system.
                    activity.setRequestedOrientation(-1);
                    return;
                }
                return;
        }
    }
}
