/*
 * Provides a ViewConfiguration with fixed gesture values: a 300 ms double-tap timeout, a 400 ms
 * long-press timeout, a touch slop of 16 and no minimum double-tap time.
 */
package unnamed;

import androidx.compose.ui.platform.ViewConfiguration;

public final class FixedAnimationSpec implements ViewConfiguration {
    @Override
    public final long getDoubleTapTimeoutMillis() {
        return 300;
    }

    @Override
    public final long getLongPressTimeoutMillis() {
        return 400;
    }

    @Override
    public final float getTouchSlop() {
        return 16;
    }

    @Override
    public final long getDoubleTapMinTimeMillis() {
        return 0;
    }
}
