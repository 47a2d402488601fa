/*
 * Provides two settings-screen composables in Compose's lowered calling form, where the composer
 * and the changed and defaults ints come last. SectionLayout turns its changed ints into a dirty
 * mask and skips its body when every argument is known to be unchanged. Otherwise it nests a
 * full-size outer Box around a width-capped inner Box that holds the content. It then registers
 * itself to rerun with the same arguments on recomposition. destructiveButton hands its arguments
 * straight to HomeWidgets.button with the DESTRUCTIVE kind.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Two composables of the settings screen that the tree lacks, written from their callers:
 * ForwardingScreen's width-capped layout (SectionLayout) and SettingsScreenContent's "Reset VM"
 * button (destructiveButton, a text button in the palette's error colour).
 */
public final class SettingsLayout {
    /**
     * Only static composables live here, so the class is never instantiated.
     */
    private SettingsLayout() {
    }

    /**
     * Fills the space modifier leaves and puts content at the top centre, at most maxWidth dp wide.
     * layout is the window the screen is shown in; its kind already chose maxWidth.
     */
    public static void SectionLayout(ScreenContext layout, Modifier modifier, int maxWidth, Function2 content,
            Composer composer, int changed, int defaults) {
        composer = composer.startRestartGroup(-1968270513);
        int dirty = changed;
        // Each argument has a two-bit slot in changed; when the caller left it 0 the composer
        // compares, setting the low bit of the slot (4) for changed or the high one (2) for same,
        // three bits further up per argument.
        if ((changed & 6) == 0) {
            dirty |= composer.changed(layout) ? 4 : 2;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(maxWidth) ? 256 : 128;
        }
        if ((changed & 0xC00) == 0) {
            dirty |= composer.changedInstance(content) ? 2048 : 1024;
        }
        // The body is skipped only when all four slots say "same" and bit 0 is clear, i.e. dirty &
        // 0x493 equals 0x492.
        if (composer.shouldExecute((dirty & 0x493) != 0x492, dirty & 1)) {
            // widthIn with NaN leaves no minimum and caps at maxWidth, then fillMaxWidth fills
            // that cap: with maxWidth 600 in an 800dp window the column is 600dp, centred by the
            // outer Box.
            Modifier capped = SizeKt.fillMaxWidth(ComposeCalls.widthIn(Modifier.Companion, Float.NaN, (float) maxWidth), 1.0F);
            BoxKt.Box(SizeKt.fillMaxSize(modifier, 1.0F), Alignment.Companion.getTopCenter(), false,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1012468853, true,
                            (Function3<Object, Composer, Integer, Unit>) (outer, c, ch) -> {
                                // Mask 17 checks bit 0 and the scope argument's "same" bit, so the
                                // lambda is skipped only when its scope is unchanged.
                                if (c.shouldExecute((ch & 17) != 16, ch & 1)) {
                                    BoxKt.Box(capped, Alignment.Companion.getTopStart(), false,
                                            (Function3) ComposableLambdaKt.rememberComposableLambda(1583140220, true,
                                                    (Function3<Object, Composer, Integer, Unit>) (inner, c2, ch2) -> {
                                                        if (c2.shouldExecute((ch2 & 17) != 16, ch2 & 1)) {
                                                            // Passing changed 0 leaves content to compare its
                                                            // own inputs.
                                                            content.invoke(c2, 0);
                                                        } else {
                                                            c2.skipToGroupEnd();
                                                        }
                                                        return Unit.INSTANCE;
                                                    }, c, 54),
                                            c, 3120, 0);
                                } else {
                                    c.skipToGroupEnd();
                                }
                                return Unit.INSTANCE;
                            }, composer, 54),
                    composer, 3120, 0);
        } else {
            composer.skipToGroupEnd();
        }
        // A null scope means nothing read here can invalidate this group, so no restart is
        // registered.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, ignored) -> {
                // The rerun passes changed with bit 0 set through updateChangedFlags, so the group
                // executes rather than skips.
                SectionLayout(layout, modifier, maxWidth, content, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                        defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * A material3 TextButton labelled text in the palette's error colour. Defaults: modifier (bit 2),
     * enabled (3, true).
     */
    public static void destructiveButton(String text, Function0<Unit> onClick, Modifier modifier, boolean enabled,
            Composer composer, int changed, int defaults) {
        // The key gives this button its own group, separate from textButton's, while changed and
        // defaults keep the same bit layout.
        HomeWidgets.button(HomeWidgets.DESTRUCTIVE, -201786434, text, onClick, modifier, enabled, composer, changed, defaults);
    }
}
