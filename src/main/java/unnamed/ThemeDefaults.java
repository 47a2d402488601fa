/*
 * Loading the class sets MARKER to 0 and evaluates one Color and one Dp, keeping neither.
 */
package unnamed;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.unit.DpKt;

public abstract class ThemeDefaults {
    public static final int MARKER;

    static {
        MARKER = 0;
        ColorKt.Color(4284900966L);
        DpKt.getDp(3);
    }
}
