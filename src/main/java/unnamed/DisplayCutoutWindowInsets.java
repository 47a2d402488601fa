/*
 * Extends oo2 with display cutout support built on the platform WindowInsets. a() rebuilds an xo2
 * from c.consumeDisplayCutout(), and f() wraps c.getDisplayCutout() in a q20, returning null when
 * there is no cutout. equals compares c, g and h, while hashCode uses c alone. That stays
 * consistent, because equal objects always have equal c.
 */
package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

public class DisplayCutoutWindowInsets extends oo2 {
    public DisplayCutoutWindowInsets(xo2 host, WindowInsets windowInsets) {
        super(host, windowInsets);
    }

    public DisplayCutoutWindowInsets(xo2 host, DisplayCutoutWindowInsets insets) {
        super(host, insets);
    }

    @Override
    public xo2 a() {
        // The second argument to xo2.c is null here.
        return xo2.c(c.consumeDisplayCutout(), null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DisplayCutoutWindowInsets)) return false;
        no2 other = (no2) o;
        // h is compared through no2.C, while c and g use Objects.equals.
        return Objects.equals(c, other.c) && Objects.equals(g, other.g) && no2.C(h, other.h);
    }

    @Override
    public q20 f() {
        DisplayCutout displayCutout = c.getDisplayCutout();
        if (displayCutout == null) return null;
        return new q20(displayCutout);
    }

    @Override
    public int hashCode() {
        return c.hashCode();
    }
}
