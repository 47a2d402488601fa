/*
 * Holds draw-cache parameters and the last DrawResult built from them. Density and font scale are
 * read from spec's Density on every call, so replacing spec changes them at once.
 */
package unnamed;

import androidx.compose.ui.draw.BuildDrawCacheParams;
import androidx.compose.ui.draw.DrawResult;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function1;

public final class FloatAnimationSpec implements Density {

    public DrawResult animation;

    public BuildDrawCacheParams spec = Material3Calls.EmptyBuildDrawCacheParams;

    public final DrawResult onDrawWithContent(Function1 block) {
        // Each call builds a new DrawResult and replaces the stored one.
        DrawResult animationScope = new DrawResult(block);
        this.animation = animationScope;
        return animationScope;
    }

    @Override
    public final float getDensity() {
        return this.spec.getDensity().getDensity();
    }

    @Override
    public final float getFontScale() {
        return this.spec.getDensity().getFontScale();
    }
}
