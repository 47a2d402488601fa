/*
 * Captures the arguments of a Popup call so the composition can run it again: invoke passes the
 * stored position provider, Function0, properties and content back into Popup with the composer it
 * receives, and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.window.AndroidPopup_androidKt;
import androidx.compose.ui.window.PopupPositionProvider;
import androidx.compose.ui.window.PopupProperties;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Recomposition lambda that re-enters Popup with the captured arguments.
 */
public final class ContentRenderer extends Lambda implements Function2 {
    public final int $$changed;
    public final PopupProperties $content;
    public final Function2 $contentColor;
    public final PopupPositionProvider $containerColor;
    public final int $contentWindowInsets;
    public final Function0 $topBar;

    public ContentRenderer(PopupPositionProvider containerColor, Function0 topBar, PopupProperties content, Function2 contentColor, int contentWindowInsets, int changed) {
        // Arity 2: the composition calls invoke with a Composer and an int of changed flags.
        super(2);
        this.$containerColor = containerColor;
        this.$topBar = topBar;
        this.$content = content;
        this.$contentColor = contentColor;
        this.$contentWindowInsets = contentWindowInsets;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The stored $contentWindowInsets gets bit 0 set before updateChangedFlags, the force bit
        // Compose uses when restarting a call; $$changed goes into the last argument unchanged.
        AndroidPopup_androidKt.Popup(this.$containerColor, this.$topBar, this.$content, this.$contentColor, composer, RecomposeScopeImplKt.updateChangedFlags(this.$contentWindowInsets | 1), this.$$changed);
        return Unit.INSTANCE;
    }
}
