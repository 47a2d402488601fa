/*
 * Re-runs AnimatedContent with the key, modifier, content, alignment, tag, onDone and pointer
 * lambda captured at construction. The incoming changed value is unboxed but ignored, and the
 * constructor's last int is not stored.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class KeyedContent extends Lambda implements Function2 {
    public final Object key;
    public final Modifier modifier;
    public final Function1 content;
    public final Alignment state;
    public final String tag;
    public final Function1 onDone;
    public final Function4 pointerLambda;

    public KeyedContent(Object key, Modifier modifier, Function1 content, Alignment state, String tag, Function1 onDone, Function4 pointerLambda, int i) {
        super(2);
        this.key = key;
        this.modifier = modifier;
        this.content = content;
        this.state = state;
        this.tag = tag;
        this.onDone = onDone;
        this.pointerLambda = pointerLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object unused) {
        Composer msVar = (Composer) composer;
        ((Number) unused).intValue();
        // A fixed constant is turned into changed flags, so every invocation passes the same flags
        // whatever the caller supplied.
        int chars = RecomposeScopeImplKt.updateChangedFlags(1597441);
        Material3Calls.AnimatedContent(this.key, this.modifier, this.content, this.state, this.tag, this.onDone, this.pointerLambda, msVar, chars);
        return Unit.INSTANCE;
    }
}
