package unnamed;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.grid.LazyGridSlotsProvider;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs renderContent with the captured arguments when invoked with a Composer and an
 * Integer.
 */
public final class LazyGridRestartLambda implements Function2 {
    public final Modifier scope;
    public final LazyGridState config;
    public final LazyGridSlotsProvider theme;
    public final PaddingValues layout;
    public final FlingBehavior colors;
    public final boolean check;
    public final OverscrollEffect shapeSpec;
    public final Arrangement.Vertical interaction;
    public final Arrangement.Horizontal behavior;
    public final Function1 check2;
    public final int widthPx;
    public final int heightPx;

    public LazyGridRestartLambda(Modifier scope, LazyGridState config, LazyGridSlotsProvider theme, PaddingValues layout, FlingBehavior colors, boolean check, OverscrollEffect shapeSpec, Arrangement.Vertical interaction, Arrangement.Horizontal behavior, Function1 check2, int widthPx, int heightPx) {
        this.scope = scope;
        this.config = config;
        this.theme = theme;
        this.layout = layout;
        this.colors = colors;
        this.check = check;
        this.shapeSpec = shapeSpec;
        this.interaction = interaction;
        this.behavior = behavior;
        this.check2 = check2;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
    }

    @Override
    public final Object invoke(Object ms, Object msk) {
        Composer ms1 = (Composer)ms;
        ((Integer)msk).getClass();
        // The low bit is forced on for widthPx, but heightPx is passed as is. Both then go through
        // updateChangedFlags.
        int v0 = RecomposeScopeImplKt.updateChangedFlags(this.widthPx | 1);
        int v1 = RecomposeScopeImplKt.updateChangedFlags(this.heightPx);
        FoundationCalls.LazyGrid(this.scope, this.config, this.theme, this.layout, this.colors, this.check, this.shapeSpec, this.interaction, this.behavior, this.check2, ms1, v0, v1);
        return Unit.INSTANCE;
    }
}
