/*
 * Acts as a Function2 of a Composer and an int that re-runs one of two Material3Calls composables
 * with arguments captured at construction. The constructor taking an Alignment sets kind 0 and
 * leads to AnimatedContent. The one taking enter and exit transitions sets kind 1 and leads to
 * AnimatedVisibility. Both constructors fill the same fields, and invoke casts $state and $content
 * back to the types its kind implies.
 */
package unnamed;

import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.Transition;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** Restart lambda that re-invokes one of two composables with the captured arguments. */
public final class ComposableCallWrapper extends Lambda implements Function2 {
    /**
     * Set only by the constructors, 0 for the AnimatedContent form and 1 for the
     * AnimatedVisibility form. Any non-zero value takes the default branch.
     */
    public final int kind;
    public final Transition state;
    /**
     * Passed third to AnimatedContent but second to AnimatedVisibility, where the Modifier moves
     * to third place.
     */
    public final Function1 input;
    public final Modifier renderState;
    /**
     * Kind 0 keeps a Function1 here and an Alignment in $content. Kind 1 keeps an EnterTransition here and an ExitTransition
     * in $content. The casts below must match.
     */
    public final Object $state;
    public final Object $content;
    public final ComposableLambda $key;
    /**
     * Changed-flags of the original call. invoke ORs in bit 0 before passing them through
     * updateChangedFlags.
     */
    public final int $flags;

    /**
     * Builds the AnimatedVisibility form. The enter transition goes to $state and the exit
     * transition to $content.
     */
    public ComposableCallWrapper(Transition inputState, Function1 function1, Modifier renderLayout, EnterTransition firstArg, ExitTransition secondArg, ComposableLambda content, int flags) {
        super(2);
        this.kind = 1;
        this.state = inputState;
        this.input = function1;
        this.renderState = renderLayout;
        this.$state = firstArg;
        this.$content = secondArg;
        this.$key = content;
        this.$flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                Alignment longCombiner = (Alignment) this.$content;
                Function1 function12 = (Function1) this.$state;
                // Bit 0 is set on the flags before updateChangedFlags, as Compose restart lambdas
                // do, so for example flags 6 become 7.
                Material3Calls.AnimatedContent(this.state, this.renderState, this.input, longCombiner, function12, this.$key, composer, RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                EnterTransition firstArg = (EnterTransition) this.$state;
                ExitTransition secondArg = (ExitTransition) this.$content;
                Material3Calls.AnimatedVisibility(this.state, this.input, this.renderState, firstArg, secondArg, this.$key, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds the AnimatedContent form. The argument order differs from the other constructor, so
     * the fields must be matched by type, not by position.
     */
    public ComposableCallWrapper(Transition inputState, Modifier renderLayout, Function1 function1, Alignment longCombiner, Function1 function12, ComposableLambda content, int flags) {
        super(2);
        this.kind = 0;
        this.state = inputState;
        this.renderState = renderLayout;
        this.input = function1;
        this.$content = longCombiner;
        this.$state = function12;
        this.$key = content;
        this.$flags = flags;
    }
}
