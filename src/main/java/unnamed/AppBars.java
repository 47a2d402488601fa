package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import com.misatro.podroid.R;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The app's bars, written as the Compose compiler lowers them (composer, changed and defaults
 * last): the titled top bar over a screen (the home screen's, with AppBarActionsLambda as its
 * actions), the settings screen's top bar with its back arrow, and the setup wizard's bottom bar,
 * a back arrow and a button that moves on.
 */
public final class AppBars {
    private AppBars() {
    }

    /**
     * A material3 TopAppBar whose title is the given text. modifier (bit 1 of defaults) and
     * navigationIcon (bit 2) default to none; actions fill the bar's end.
     */
    public static void TopBar(String title, Modifier modifier, Function2<? super Composer, ? super Integer, Unit> navigationIcon,
            Function3<? super RowScope, ? super Composer, ? super Integer, Unit> actions, Composer composer, int changed, int defaults) {
        composer = composer.startRestartGroup(-1150264441);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= composer.changed(title) ? 4 : 2;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(navigationIcon) ? 256 : 128;
        }
        if ((changed & 0xC00) == 0) {
            dirty |= composer.changedInstance(actions) ? 2048 : 1024;
        }
        if (composer.shouldExecute((dirty & 0x493) != 0x492, dirty & 1)) {
            if ((defaults & 2) != 0) {
                modifier = null;
            }
            if ((defaults & 4) != 0) {
                navigationIcon = null;
            }
            Object titleContent = ComposableLambdaKt.rememberComposableLambda(-1474310330, true,
                    (Function2<Composer, Integer, Unit>) (c, ch) -> {
                        if (c.shouldExecute((ch & 3) != 2, ch & 1)) {
                            ComposeCalls.Text(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                    c, 0, 0, HomeParts.TEXT_ONLY);
                        } else {
                            c.skipToGroupEnd();
                        }
                        return Unit.INSTANCE;
                    }, composer, 54);
            // The title lambda is static; modifier, navigationIcon and actions keep their slots
            // (1 to 3). A missing modifier or navigationIcon, the expanded height, window insets,
            // colours and scroll behaviour take TopAppBar's defaults.
            int barDefaults = 0xF0 | (modifier == null ? 2 : 0) | (navigationIcon == null ? 4 : 0);
            ComposeCalls.TopAppBar((Function2) titleContent, modifier, (Function2) navigationIcon, (Function3) actions, 0.0f, null, null, null,
                    composer, 6 | (dirty & 0x1FF0), barDefaults);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            Modifier usedModifier = modifier;
            Function2<? super Composer, ? super Integer, Unit> usedNavigationIcon = navigationIcon;
            scope.updateScope((c, ignored) -> {
                TopBar(title, usedModifier, usedNavigationIcon, actions, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * The settings screen's top bar (its Scaffold's topBar content): a material3 TopAppBar with a
     * back arrow at the start that runs onBack. The first commit lost this bar with its title, and
     * res/values holds no title string for the settings screen, so the bar shows none.
     */
    public static Function2<Composer, Integer, Unit> BackBar(Function0<Unit> onBack) {
        return BackBar(onBack, null);
    }

    /** The bar with a back arrow and actions at its end (none when null). */
    public static Function2<Composer, Integer, Unit> BackBar(Function0<Unit> onBack, Function3<RowScope, Composer, Integer, Unit> actions) {
        return (composer, changed) -> {
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                Object backButton = ComposableLambdaKt.rememberComposableLambda(-1394802417, true,
                        (Function2<Composer, Integer, Unit>) (c, ch) -> {
                            if (c.shouldExecute((ch & 3) != 2, ch & 1)) {
                                Object arrow = ComposableLambdaKt.rememberComposableLambda(2045328911, true,
                                        (Function2<Composer, Integer, Unit>) (ic, ich) -> {
                                            if (ic.shouldExecute((ich & 3) != 2, ich & 1)) {
                                                ComposeCalls.Icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), null, null,
                                                        0L, ic, 48, 12);
                                            } else {
                                                ic.skipToGroupEnd();
                                            }
                                            return Unit.INSTANCE;
                                        }, c, 54);
                                IconButtonKt.IconButton(onBack, null, false, null, null, null, (Function2) arrow, c, 1572864, 62);
                            } else {
                                c.skipToGroupEnd();
                            }
                            return Unit.INSTANCE;
                        }, composer, 54);
                // The empty title, the back button and any actions are static (6, 384, 3072); modifier,
                // missing actions, expanded height, window insets, colours and scroll behaviour take
                // TopAppBar's defaults (242, 8).
                ComposeCalls.TopAppBar((Function2<Composer, Integer, Unit>) (c, ch) -> Unit.INSTANCE, null, (Function2) backButton, actions,
                        0.0f, null, null, null, composer, actions == null ? 390 : 3462, actions == null ? 250 : 242);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        };
    }

    /**
     * The setup wizard's bottom bar: a back arrow running onBack at the start, and at the end a
     * filled button labelled nextLabel running onNext.
     */
    public static void WizardBar(Function0<Unit> onBack, Function0<Unit> onNext, String nextLabel, Composer composer, int changed) {
        composer = composer.startRestartGroup(1287061640);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= composer.changedInstance(onBack) ? 4 : 2;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onNext) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(nextLabel) ? 256 : 128;
        }
        if (composer.shouldExecute((dirty & 0x93) != 0x92, dirty & 1)) {
            Object content = ComposableLambdaKt.rememberComposableLambda(-1626339067, true,
                    (Function3<FlowRowScope, Composer, Integer, Unit>) (row, c, ch) -> {
                        if (c.shouldExecute((ch & 17) != 16, ch & 1)) {
                            Object arrow = ComposableLambdaKt.rememberComposableLambda(1815229534, true,
                                    (Function2<Composer, Integer, Unit>) (ic, ich) -> {
                                        if (ic.shouldExecute((ich & 3) != 2, ich & 1)) {
                                            ComposeCalls.Icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), null, null, 0L, ic, 48, 12);
                                        } else {
                                            ic.skipToGroupEnd();
                                        }
                                        return Unit.INSTANCE;
                                    }, c, 54);
                            // modifier, enabled, colours and interaction source take their
                            // defaults; the icon content is static.
                            IconButtonKt.IconButton(onBack, null, false, null, null, null, (Function2) arrow, c, 1572864, 62);
                            Object label = ComposableLambdaKt.rememberComposableLambda(-500622977, true, new HomeParts(7, nextLabel), c, 54);
                            // Everything but onClick and the static label content takes Button's
                            // defaults.
                            ButtonKt.Button(onNext, null, false, null, null, null, null, null, null, (Function3) label, c, 0x30000000, 0x1FE);
                        } else {
                            c.skipToGroupEnd();
                        }
                        return Unit.INSTANCE;
                    }, composer, 54);
            Modifier barModifier = ComposeCalls.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 16.0f);
            FlowLayoutKt.FlowRow(barModifier, Arrangement.INSTANCE.getSpaceBetween(), Arrangement.INSTANCE.getTop(),
                    Alignment.Companion.getCenterVertically(), Integer.MAX_VALUE, Integer.MAX_VALUE, (Function3) content,
                    composer, 0x180000, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, ignored) -> {
                WizardBar(onBack, onNext, nextLabel, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /** The wizard bar of a step that continues; recomposes through AppContentLambda kind 1. */
    public static void ContinueBar(Function0<Unit> onBack, Function0<Unit> onNext, Composer composer, int changed) {
        stepBar(1, -713842165, R.string.continue_label, onBack, onNext, composer, changed);
    }

    /** The wizard bar of the last step; recomposes through AppContentLambda kind 2. */
    public static void GetStartedBar(Function0<Unit> onBack, Function0<Unit> onNext, Composer composer, int changed) {
        stepBar(2, 402216884, R.string.get_started, onBack, onNext, composer, changed);
    }

    private static void stepBar(int restartKind, int key, int labelId, Function0<Unit> onBack, Function0<Unit> onNext,
            Composer composer, int changed) {
        composer = composer.startRestartGroup(key);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= composer.changedInstance(onBack) ? 4 : 2;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onNext) ? 32 : 16;
        }
        if (composer.shouldExecute((dirty & 0x13) != 0x12, dirty & 1)) {
            WizardBar(onBack, onNext, StringResources_androidKt.stringResource(labelId, composer, 0), composer, dirty & 0x7E);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new AppContentLambda(onBack, onNext, changed, restartKind));
        }
    }
}
