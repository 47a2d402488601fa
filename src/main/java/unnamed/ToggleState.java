/*
 * WindowInfo whose focus flag is a Compose state that starts false. Setting enabledState changes
 * what isWindowFocused reports, and state readers observe the change.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.WindowInfo;

public final class ToggleState implements WindowInfo {
    public final MutableState enabledState = AppUtils.createState(Boolean.FALSE);

    @Override
    public boolean isWindowFocused() {
        return (Boolean) this.enabledState.getValue();
    }
}
