/*
 * WindowInsets backed by two snapshot states, one for the Insets and one for visibility. update
 * copies values from a WindowInsetsCompat when the type mask concerns this holder. The getters
 * read the state, so Compose readers recompose when it changes. Two holders are equal exactly when
 * their indexes are equal.
 */
package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/**
 * Holds the insets and the visibility for one inset type mask.
 */
public final class InsetsHolder implements WindowInsets {

    /**
     * Used as the WindowInsetsCompat type mask in update, and also as the sole key for equals and
     * hashCode.
     */
    public final int index;
    public final String name;

    public final MutableState insets;
    public final MutableState visible;

    public InsetsHolder(String name, int index) {
        this.index = index;
        this.name = name;
        // Insets start at Insets.NONE and visible at TRUE, and they keep those values until the
        // first matching update.
        this.insets = AppUtils.createState(Insets.NONE);
        this.visible = AppUtils.createState(Boolean.TRUE);
    }

    @Override
    public final int getBottom(Density density) {
        // Density and layout direction are ignored; the raw pixel values from Insets are returned,
        // so left and right are not swapped for right-to-left layouts.
        return getInsets().bottom;
    }

    @Override
    public final int getTop(Density density) {
        return getInsets().top;
    }

    @Override
    public final int getRight(Density density, LayoutDirection direction) {
        return getInsets().right;
    }

    @Override
    public final int getLeft(Density density, LayoutDirection direction) {
        return getInsets().left;
    }

    public final Insets getInsets() {
        return (Insets) this.insets.getValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof InsetsHolder)) return false;
        // The name is not compared, so holders with different names but the same index are equal.
        return this.index == ((InsetsHolder) obj).index;
    }

    public final void setVisible(boolean visible) {
        this.visible.setValue(visible);
    }

    public final void update(WindowInsetsCompat source, int typeMask) {
        // A mask of 0 updates unconditionally. Otherwise any shared bit triggers an update: index
        // 1 with mask 3 updates, while index 1 with mask 2 does not.
        if (typeMask == 0 || (typeMask & this.index) != 0) {
            Insets values = source.getInsets(this.index);
            this.insets.setValue(values);
            setVisible(source.isVisible(this.index));
        }
    }

    @Override
    public final int hashCode() {
        return this.index;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();

        // Each getInsets call reads the state again, so a concurrent update could mix old and new
        // values in one string.
        int l0 = getInsets().left;
        int l1 = getInsets().top;
        int l2 = getInsets().right;
        int l3 = getInsets().bottom;
        sb.append(name);
        sb.append('(');
        sb.append(l0);
        sb.append(", ");
        sb.append(l1);
        sb.append(", ");
        sb.append(l2);
        sb.append(", ");
        return dk1.appendIntAndFinish(sb, l3, ')');
    }
}
