package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.SwitchKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The settings screen's own small composables, in lowered form (the composer and the changed and
 * default ints last): the settings row, the text button, and the contents the settings sections
 * hand to them and to their dialogs (the toggle switch, a plain text, a dialog button, the port
 * rule dialog's fields and add button).
 */
public final class SettingsRows {
    private SettingsRows() {
    }

    /**
     * The page the About section's documentation button opens. The first commit lost the URL with
     * the button's lambda; this is the app's own store listing, from its package name.
     */
    static final String DOCS_URL = "market://details?id=com.misatro.podroid";

    /**
     * One settings row: the title on the left, then the value (in monospace when monospace is set,
     * in medium weight when emphasize is set) and the trailing content on the right; the whole row
     * is clickable when onClick is given. Defaults: modifier (bit 1), value (2), icon (3),
     * monospace (4, false), onClick (5), emphasize (6, false), trailing (7).
     */
    public static void settingsRow(String title, Modifier modifier, String value, Object icon, boolean monospace,
            Function0<Unit> onClick, boolean emphasize, Function2 trailing, Composer composer, int changed, int defaults) {
        composer = composer.startRestartGroup(-1530263208);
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
            dirty |= composer.changed(value) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xC00;
        } else if ((changed & 0xC00) == 0) {
            dirty |= composer.changed(icon) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(monospace) ? 16384 : 8192;
        }
        if ((defaults & 32) != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= composer.changedInstance(onClick) ? 131072 : 65536;
        }
        if ((defaults & 64) != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= composer.changed(emphasize) ? 1048576 : 524288;
        }
        if ((defaults & 128) != 0) {
            dirty |= 0xC00000;
        } else if ((changed & 0xC00000) == 0) {
            dirty |= composer.changedInstance(trailing) ? 8388608 : 4194304;
        }
        if (composer.shouldExecute((dirty & 0x492493) != 0x492492, dirty & 1)) {
            Modifier used = (defaults & 2) != 0 || modifier == null ? Modifier.Companion : modifier;
            // A value given as null shows a dash; a defaulted one shows nothing.
            String usedValue = (defaults & 4) != 0 ? null : value == null ? "\u2014" : value;
            boolean usedMonospace = (defaults & 16) == 0 && monospace;
            Function0<Unit> usedOnClick = (defaults & 32) != 0 ? null : onClick;
            boolean usedEmphasize = (defaults & 64) == 0 && emphasize;
            Function2 usedTrailing = (defaults & 128) != 0 ? null : trailing;
            Modifier rowModifier = SizeKt.fillMaxWidth(used, 1.0f);
            if (usedOnClick != null) {
                rowModifier = ComposeCalls.clickable(rowModifier, usedOnClick);
            }
            rowModifier = ComposeCalls.padding(rowModifier, 12.0f, 8.0f);
            RowKt.Row(rowModifier, Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getCenterVertically(),
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1937458001, true,
                            (Function3<Object, Composer, Integer, Unit>) (scope, c, ch) -> {
                                if (!c.shouldExecute((ch & 17) != 16, ch & 1)) {
                                    c.skipToGroupEnd();
                                    return Unit.INSTANCE;
                                }
                                Typography typography = ComposeCalls.getTypography(c, 0);
                                ComposeCalls.Text(title, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true), 0L, 0L,
                                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.getBodyLarge(),
                                        c, 0, 0, 0xFFFC);
                                if (usedValue != null) {
                                    ComposeCalls.Text(usedValue, null, 0L, 0L, null,
                                            usedEmphasize ? FontWeight.Companion.getMedium() : null,
                                            usedMonospace ? FontFamily.Companion.getMonospace() : null, 0L, null, null, 0L, 0,
                                            false, 0, 0, null, typography.getBodyMedium(), c, 0, 0, 0xFF9E);
                                }
                                if (usedTrailing != null) {
                                    usedTrailing.invoke(c, 0);
                                }
                                return Unit.INSTANCE;
                            }, composer, 54),
                    composer, 432, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, ignored) -> {
                settingsRow(title, modifier, value, icon, monospace, onClick, emphasize, trailing, c,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /** A material3 TextButton labelled text. Defaults: modifier (bit 2), enabled (3, true). */
    public static void textButton(String text, Function0<Unit> onClick, Modifier modifier, boolean enabled, Composer composer,
            int changed, int defaults) {
        HomeWidgets.button(HomeWidgets.TEXT, 1120542712, text, onClick, modifier, enabled, composer, changed, defaults);
    }

    /** A row's click for a switch setting: reports the flipped value. */
    public static Function0<Unit> toggleClick(Function1 onChange, boolean value) {
        return () -> {
            onChange.invoke(!value);
            return Unit.INSTANCE;
        };
    }

    /** A row's trailing switch showing checked and reporting changes to onChange. */
    public static Function2<Composer, Integer, Unit> toggleSwitch(Function1 onChange, boolean checked) {
        return (c, ch) -> {
            if (c.shouldExecute((ch & 3) != 2, ch & 1)) {
                // Only checked and onCheckedChange given: modifier, thumbContent, enabled, colors and
                // interactionSource take their defaults.
                SwitchKt.Switch(checked, onChange, null, null, false, null, null, c, 0, 124);
            } else {
                c.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        };
    }

    /** Content that shows text in the current style (a dialog's title or message, a text field's label). */
    public static Function2<Composer, Integer, Unit> text(String text) {
        return (c, ch) -> {
            if (c.shouldExecute((ch & 3) != 2, ch & 1)) {
                ComposeCalls.Text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0,
                        HomeParts.TEXT_ONLY);
            } else {
                c.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        };
    }

    /** A dialog's text button labelled label. */
    public static Function2<Composer, Integer, Unit> dialogButton(String label, Function0<Unit> onClick) {
        return (c, ch) -> {
            if (c.shouldExecute((ch & 3) != 2, ch & 1)) {
                textButton(label, onClick, null, false, c, 0, 12);
            } else {
                c.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        };
    }

    /** A click that sets a boolean state. */
    public static Function0<Unit> setter(MutableState<Boolean> state, boolean value) {
        return () -> {
            state.setValue(value);
            return Unit.INSTANCE;
        };
    }

    /** The port rule dialog's add button; PortValidationAction checks the fields and reports them to onAdd. */
    public static Function2<Composer, Integer, Unit> addPortButton(String invalidPortsMessage, Context context,
            boolean limitReached, Function3 onAdd, MutableState<String> hostPort, MutableState<String> guestPort,
            MutableState<String> error, MutableState<String> protocol) {
        return dialogButton("Add", new PortValidationAction(invalidPortsMessage, context, limitReached, onAdd, hostPort,
                guestPort, error, protocol));
    }

    /**
     * The port rule dialog's fields: host port, guest port, the protocol (a row of tcp, udp and both
     * buttons, the chosen one marked) and the error message when there is one.
     */
    public static Function2<Composer, Integer, Unit> portFields(MutableState<String> hostPort, MutableState<String> error,
            MutableState<String> guestPort, MutableState<String> protocol) {
        return (c, ch) -> {
            if (!c.shouldExecute((ch & 3) != 2, ch & 1)) {
                c.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            ColumnKt.Column(null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1731880553, true,
                    (Function3<Object, Composer, Integer, Unit>) (scope, cc, cch) -> {
                        if (!cc.shouldExecute((cch & 17) != 16, cch & 1)) {
                            cc.skipToGroupEnd();
                            return Unit.INSTANCE;
                        }
                        textField("Host port", hostPort, cc);
                        textField("Guest port", guestPort, cc);
                        String chosen = protocol.getValue();
                        RowKt.Row(null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-577317346, true,
                                (Function3<Object, Composer, Integer, Unit>) (rowScope, rc, rch) -> {
                                    if (!rc.shouldExecute((rch & 17) != 16, rch & 1)) {
                                        rc.skipToGroupEnd();
                                        return Unit.INSTANCE;
                                    }
                                    for (String name : new String[]{"tcp", "udp", "both"}) {
                                        rc.startReplaceGroup(name.hashCode());
                                        String label = name.equals(chosen) ? "\u2713 " + name.toUpperCase(java.util.Locale.ROOT)
                                                : name.toUpperCase(java.util.Locale.ROOT);
                                        textButton(label, () -> {
                                            protocol.setValue(name);
                                            return Unit.INSTANCE;
                                        }, null, false, rc, 0, 12);
                                        rc.endReplaceGroup();
                                    }
                                    return Unit.INSTANCE;
                                }, cc, 54), cc, 3072, 7);
                        String message = error.getValue();
                        if (message != null) {
                            cc.startReplaceGroup(-1140329079);
                            ComposeCalls.Text(message, null, ComposeCalls.errorColor(ComposeCalls.getColorScheme(cc, 0)), 0L, null,
                                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, cc, 0, 0, 0x1FFFA);
                        } else {
                            cc.startReplaceGroup(-1140243466);
                        }
                        cc.endReplaceGroup();
                        return Unit.INSTANCE;
                    }, c, 54), c, 3072, 7);
            return Unit.INSTANCE;
        };
    }

    /** A single-line outlined text field labelled label, editing value. */
    static void textField(String label, MutableState<String> value, Composer composer) {
        OutlinedTextFieldKt.OutlinedTextField(value.getValue(), (Function1<String, Unit>) text -> {
                    value.setValue(text);
                    return Unit.INSTANCE;
                }, null, false, false, null, text(label), null, null, null, null, null, null, false, null, null, null, true,
                0, 0, null, null, null, composer, 0, 0, 0, 0x7DFFBC);
    }
}
