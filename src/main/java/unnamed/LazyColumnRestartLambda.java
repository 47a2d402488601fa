/*
 * Captures nine values when constructed. When invoked, it passes them in their stored order to
 * LazyColumn, followed by the composer and a flags value from updateChangedFlags(7), then returns Unit.INSTANCE. The
 * constructor's trailing int is not stored.
 */
package unnamed;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement.Vertical;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment.Horizontal;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LazyColumnRestartLambda implements Function2 {
    public final Modifier modifier;
    public final LazyListState state;
    public final PaddingValues contentPadding;
    public final Vertical verticalArrangement;
    public final Horizontal horizontalAlignment;
    public final FlingBehavior flingBehavior;
    public final boolean userScrollEnabled;
    public final OverscrollEffect overscrollEffect;
    public final Function1 content;

    public LazyColumnRestartLambda(Modifier modifier, LazyListState state, PaddingValues contentPadding, Vertical verticalArrangement, Horizontal horizontalAlignment, FlingBehavior flingBehavior, boolean userScrollEnabled, OverscrollEffect overscrollEffect, Function1 content, int i) {
        this.modifier = modifier;
        this.state = state;
        this.contentPadding = contentPadding;
        this.verticalArrangement = verticalArrangement;
        this.horizontalAlignment = horizontalAlignment;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.overscrollEffect = overscrollEffect;
        this.content = content;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        Composer composer = (Composer) firstArg;
        int intValue = ((Integer) secondArg).intValue();
        // The flags are computed on each call from the constant 7, whatever integer the caller
        // passed.
        int i = RecomposeScopeImplKt.updateChangedFlags(7);

        var recomposeScope = modifier;
        var appTheme = state;
        var chain = contentPadding;
        var cornerStyle = verticalArrangement;

        Horizontal interaction = this.horizontalAlignment;
        FlingBehavior tcontent = this.flingBehavior;
        boolean state = this.userScrollEnabled;
        OverscrollEffect mode = this.overscrollEffect;
        Function1 callback = this.content;

        // Argument order must match LazyColumn: the nine captured fields in declaration order, then the
        // composer, then the flags.
        Material3Calls.LazyColumn(recomposeScope, appTheme, chain, cornerStyle, interaction, tcontent, state, mode, callback, composer, i);
        return Unit.INSTANCE;
    }
}
