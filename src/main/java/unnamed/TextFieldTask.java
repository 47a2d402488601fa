/*
 * Carries the arguments of a showThemeSettings call, among them the TerminalViewModel, and replays
 * them in the same order each time the composition invokes it with a Composer. The changed flags
 * it sends are fixed rather than taken from the caller.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition lambda that re-enters showThemeSettings with all captured arguments.
 */
public final class TextFieldTask implements Function2 {
    public final boolean $enabled;
    public final Function1 $label;
    public final Function1 $onValueChange;
    public final Function1 $placeholder;
    public final String $prefix;
    public final Function1 $readOnly;
    public final Function0 $state;
    public final Function1 $suffix;
    public final int $text;
    public final TerminalViewModel $visualTransformation;
    public final boolean $isError;
    public final String $helper;
    public final int $$default;

    public TextFieldTask(int text, Function1 onValueChange, Function0 state, boolean enabled, Function1 readOnly, boolean isError, Function1 label, String helper, Function1 placeholder, String prefix, Function1 suffix, TerminalViewModel visualTransformation, int changed, int defaults) {
        this.$text = text;
        this.$onValueChange = onValueChange;
        this.$state = state;
        this.$enabled = enabled;
        this.$readOnly = readOnly;
        this.$isError = isError;
        this.$label = label;
        this.$helper = helper;
        this.$placeholder = placeholder;
        this.$prefix = prefix;
        this.$suffix = suffix;
        this.$visualTransformation = visualTransformation;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The changed flags are always updateChangedFlags(1), only the force bit set, while the
        // stored $$default mask is passed through updateChangedFlags so the call sees which
        // parameters took their defaults.
        AppUtils.showThemeSettings(this.$text, this.$onValueChange, this.$state, this.$enabled, this.$readOnly, this.$isError, this.$label, this.$helper, this.$placeholder, this.$prefix, this.$suffix, this.$visualTransformation, composer, RecomposeScopeImplKt.updateChangedFlags(1), RecomposeScopeImplKt.updateChangedFlags(this.$$default));
        return Unit.INSTANCE;
    }
}
