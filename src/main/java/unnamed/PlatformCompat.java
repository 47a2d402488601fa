/*
 * Static helpers for EdgeEffect, DisplayCutout and Notification.Action.Builder. The EdgeEffect
 * helpers try the newer call and catch any Throwable to fall back to older behavior. The other two
 * call the newer API directly.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Path;
import android.view.DisplayCutout;
import android.widget.EdgeEffect;

/**
 * Wrappers for newer platform APIs, with fallbacks where a call may fail.
 */
public abstract class PlatformCompat {
    // android.widget.EdgeEffect
    public static EdgeEffect createEdgeEffect(Context context) {
        try {
            // Falls back to the one-argument constructor if the attribute-set constructor is
            // unavailable or throws.
            return new EdgeEffect(context, null);
        } catch (Throwable th) {
            return new EdgeEffect(context);
        }
    }

    public static float getDistance(EdgeEffect edgeEffect) {
        try {
            return edgeEffect.getDistance();
        } catch (Throwable th) {
            // Reports no stretch distance when the call is unavailable.
            return 0.0f;
        }
    }

    public static float onPullDistance(EdgeEffect edgeEffect, float f, float f2) {
        try {
            return edgeEffect.onPullDistance(f, f2);
        } catch (Throwable th) {
            // Applies the pull through the older method and reports 0, meaning no consumed
            // distance is known.
            edgeEffect.onPull(f, f2);
            return 0.0f;
        }
    }

    // android.graphics.Path
    public static Path getCutoutPath(DisplayCutout displayCutout) {
        // Has no try/catch, so any failure propagates to the caller, which must check the platform
        // level first.
        return displayCutout.getCutoutPath();
    }

    // android.app.Notification.Action.Builder
    public static void disableAuthentication(
            Notification.Action.Builder builder) {
        // Has no fallback, so this call also needs a platform level that supports it.
        builder.setAuthenticationRequired(false);
    }
}
