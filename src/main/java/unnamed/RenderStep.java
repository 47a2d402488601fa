/*
 * Captures the full configuration of a lazy vertical grid at construction. When invoked with a
 * Composer, it passes every captured value to FoundationCalls.LazyVerticalGrid in a fixed order
 * and returns Unit, so instances built with the same arguments issue the same grid call.
 */
package unnamed;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Renders the captured content with the composer it is invoked with.
 */
public final class RenderStep implements Function2 {

    /**
     * Fields are final, so every invocation hands the grid the same objects; scroll position
     * changes go through the captured LazyGridState, not by replacing it.
     */
    public final GridCells renderContext;

    public final Modifier layout;

    public final LazyGridState palette;

    public final PaddingValues clipRegion;

    public final Arrangement.Vertical target;

    public final Arrangement.Horizontal sink;

    public final FlingBehavior shader;

    public final boolean antialias;

    public final OverscrollEffect renderMode;

    public final Function1 mapper;

    public RenderStep(GridCells fixedSize104,
                   Modifier renderLayout,
                   LazyGridState palette2,
                   PaddingValues clipRegion,
                   Arrangement.Vertical tileTarget,
                   Arrangement.Horizontal tileSink,
                   FlingBehavior shader2,
                   boolean antialias,
                   OverscrollEffect renderMode,
                   Function1 function1,
                   int flags) {
        this.renderContext = fixedSize104;
        this.layout = renderLayout;
        this.palette = palette2;
        this.clipRegion = clipRegion;
        this.target = tileTarget;
        this.sink = tileSink;
        this.shader = shader2;
        this.antialias = antialias;
        this.renderMode = renderMode;
        this.mapper = function1;
    }

    /**
     * Only the first argument is read, and it is cast to Composer.
     */
    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer)composerArg;
        // Arguments go in the order cell layout, modifier, state, padding, vertical then
        // horizontal arrangement, fling, the boolean, overscroll and mapper. The composer follows,
        // then a changed-flags mask computed from a fixed constant.
        FoundationCalls.LazyVerticalGrid(renderContext, layout, palette, clipRegion, target, sink, shader, antialias, renderMode, mapper, composer, RecomposeScopeImplKt.updateChangedFlags(1769473));
        return Unit.INSTANCE;
    }
}
