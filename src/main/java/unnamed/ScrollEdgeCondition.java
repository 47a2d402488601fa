/*
 * Answers a scroll-position question about one ScrollState on each call. Mode 0 returns true while
 * the value is below its maximum. Any other mode returns true once the value is above zero.
 */
package unnamed;

import androidx.compose.foundation.ScrollState;

import kotlin.jvm.functions.Function0;

public final class ScrollEdgeCondition implements Function0 {
    public final ScrollState state;
    public final int mode;

    public ScrollEdgeCondition(ScrollState scrollStateSource, int i) {
        this.mode = i;
        this.state = scrollStateSource;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return this.state.getValue() < this.state.getMaxValue();
            default:
                return this.state.getValue() > 0;
        }
    }
}
