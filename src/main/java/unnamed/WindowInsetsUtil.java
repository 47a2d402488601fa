/*
 * Wraps a view's root window insets and fills the wrapper with those same insets and the root
 * view's bounds. Returns null when the platform gives no root insets for the view.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsUtil {
  public static InsetsCompat getRootWindowInsetsCompat(View v) {
    WindowInsets rootWindowInsets = v.getRootWindowInsets();
    if (rootWindowInsets == null) {
      return null;
    }
    InsetsCompat insets = InsetsCompat.wrap(rootWindowInsets, null);
    InsetsImpl impl = insets.impl;
    impl.setRootInsets(insets);
    impl.copyRootViewBounds(v.getRootView());
    return insets;
  }
}
