/*
 * Looks up the accessibility system service once, at construction, and keeps it as an
 * AccessibilityManager.
 */
package unnamed;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

public final class AccessibilityManagerHolder {
    public final AccessibilityManager accessibilityManager;

    public AccessibilityManagerHolder(Context context) {
        Object service = context.getSystemService("accessibility");
        // Fails with NullPointerException if no service is returned, before the cast.
        service.getClass();
        this.accessibilityManager = (AccessibilityManager) service;
    }
}
