/*
 * Holds the arguments of one LazyGrid call so that invoke can replay them through
 * FoundationCalls.LazyGrid. The constructor stores all twelve values, and none of them changes
 * afterwards. Each invoke casts its first argument to a Composer and casts the second to Integer
 * without using its value. It then derives two flag words from the stored ones and returns
 * Unit.INSTANCE.
 */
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
 * Re-runs LazyGrid with the captured arguments when invoked with a Composer and an
 * Integer.
 */
public final class LazyGridRestartLambda implements Function2 {
    public final Modifier modifier;
    public final LazyGridState state;
    public final LazyGridSlotsProvider slots;
    public final PaddingValues contentPadding;
    public final FlingBehavior flingBehavior;
    public final boolean userScrollEnabled;
    public final OverscrollEffect overscrollEffect;
    public final Arrangement.Vertical verticalArrangement;
    public final Arrangement.Horizontal horizontalArrangement;
    public final Function1 content;
    /**
     * First changed-flags word; invoke ORs in 1 before updateChangedFlags, so a stored 6 is passed
     * on as updateChangedFlags(7).
     */
    public final int changed;
    /**
     * Second changed-flags word, passed through updateChangedFlags with no bits added.
     */
    public final int changed1;

    public LazyGridRestartLambda(Modifier modifier, LazyGridState state, LazyGridSlotsProvider slots, PaddingValues contentPadding, FlingBehavior flingBehavior, boolean userScrollEnabled, OverscrollEffect overscrollEffect, Arrangement.Vertical verticalArrangement, Arrangement.Horizontal horizontalArrangement, Function1 content, int changed, int changed1) {
        this.modifier = modifier;
        this.state = state;
        this.slots = slots;
        this.contentPadding = contentPadding;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.overscrollEffect = overscrollEffect;
        this.verticalArrangement = verticalArrangement;
        this.horizontalArrangement = horizontalArrangement;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object ms, Object msk) {
        // A first argument that is not a Composer fails here with ClassCastException, before any
        // flags are computed.
        Composer ms1 = (Composer)ms;
        ((Integer)msk).getClass();
        // The low bit is forced on for changed, but changed1 is passed as is. Both then go through
        // updateChangedFlags.
        int v0 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int v1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // The order must match LazyGrid's parameters: the ten captured values in field order, then
        // the composer, then the two flag words.
        FoundationCalls.LazyGrid(this.modifier, this.state, this.slots, this.contentPadding, this.flingBehavior, this.userScrollEnabled, this.overscrollEffect, this.verticalArrangement, this.horizontalArrangement, this.content, ms1, v0, v1);
        return Unit.INSTANCE;
    }
}
