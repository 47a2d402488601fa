/*
 * A RippleDrawable with a single-color state list. Only bounded ripples get a solid ColorDrawable
 * mask. An unbounded ripple reports itself as projected only while getDirtyBounds runs, and it
 * reports false at all other times.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;

import androidx.compose.ui.graphics.Color;

public final class ProjectedRippleDrawable extends RippleDrawable {
    public Color rippleColor;
    public Integer rippleRadius;
    public final boolean bounded;
    public boolean projected;

    public ProjectedRippleDrawable(boolean bounded) {
        super(ColorStateList.valueOf(-16777216), null, bounded ? new ColorDrawable(-1) : null);
        this.bounded = bounded;
    }

    @Override
    public final Rect getDirtyBounds() {
        // Unbounded ripples report themselves as projected while the dirty bounds are computed.
        if (!this.bounded) {
            this.projected = true;
        }
        Rect r = super.getDirtyBounds();
        // The flag is cleared after the call to super, so isProjected returns true only during
        // that call.
        this.projected = false;
        return r;
    }

    @Override
    public final boolean isProjected() {
        return this.projected;
    }
}
