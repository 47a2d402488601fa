/*
 * Easing that returns the fraction unchanged, giving linear timing: 0.25 maps to 0.25.
 */
package unnamed;

import androidx.compose.animation.core.Easing;

public final class IdentityFloatConverter implements Easing {
    @Override
    public final float transform(float value) {
        return value;
    }
}
