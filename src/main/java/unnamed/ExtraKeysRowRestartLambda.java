/*
 * Restart lambda for TerminalSetupUi.ExtraKeysRow that holds the row's two Function1 arguments,
 * its Modifier and the changed and flags masks, and hands them back to ExtraKeysRow with the
 * Composer it is invoked with.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Captures the ExtraKeysRow arguments so that invoke can call it again unchanged.
 */
public final class ExtraKeysRowRestartLambda extends Lambda implements Function2 {

    public final Function1 content;
    public final Modifier scope;
    public final Function1 state;
    public final int changed;
    public final int flags;

    public ExtraKeysRowRestartLambda(Function1 content, Modifier scope, Function1 state, int changed, int flags) {
        // Arity 2 matches Function2: invoke receives the Composer and an int that is read but
        // never used.
        super(2);
        this.content = content;
        this.scope = scope;
        this.state = state;
        this.changed = changed;
        this.flags = flags;
    }

    // Re-invokes the composable with the captured arguments
    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Number) o2).intValue();
        // The lowest bit of the stored changed mask is set before the mask goes through
        // updateChangedFlags; flags is passed on as stored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int i = this.flags;
        TerminalSetupUi.ExtraKeysRow(content, scope, state, composer, changed, i);
        return Unit.INSTANCE;
    }
}
