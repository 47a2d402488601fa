/*
 * Builds a clickable modifier from the stored indication source, enabled flag, role spec and click
 * action. A single MutableInteractionSource instance is passed both to the indication and to the
 * ClickableSpec, so the two share it.
 */
package unnamed;

import androidx.compose.foundation.Indication;
import androidx.compose.foundation.IndicationKt;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import unnamed.RememberedContentLibraryTypes.ClickableSpec;

public final class RememberedContent implements Function3 {
    public final Indication provider;

    public final boolean enabled;

    public final Role spec;

    public final Function0 callback;

    public RememberedContent(Indication indicationSource, boolean z, Role roleSpec, Function0 clickAction) {
        this.provider = indicationSource;
        this.enabled = z;
        this.spec = roleSpec;
        this.callback = clickAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier renderLayout = (Modifier) obj;
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();
        composer.startReplaceGroup(-1525724089);
        // A new MutableInteractionSource is made only when rememberedValue gives back Defaults.INSTANCE, and it is then
        // handed to updateRememberedValue; otherwise the returned object is reused as the callback.
        Object L = composer.rememberedValue();
        Object defaults = Defaults.INSTANCE;
        if (L == defaults) {
            L = InteractionSourceKt.MutableInteractionSource();
            composer.updateRememberedValue(L);
        }
        MutableInteractionSource suspendCallback = (MutableInteractionSource) L;
        // Starts from Modifier.Companion, so the result holds only the indication and the
        // click spec.
        Modifier renderLayout2 =
                IndicationKt.indication(Modifier.Companion, suspendCallback, this.provider)
                        .then(
                                new ClickableSpec(
                                        suspendCallback,
                                        null,
                                        false,
                                        this.enabled,
                                        null,
                                        this.spec,
                                        this.callback));
        composer.endReplaceGroup();
        return renderLayout2;
    }
}
