package unnamed;

import android.content.Context;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import com.misatro.podroid.R;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

/**
 * Home's composable content lambdas, by kind (lowered: the composer and the changed int last).
 * Function2 content: 4 the update dialog's open button, 5 its icon (none), 6 its title. Function3
 * content (a scope first): 0 StaticContentCard's body, 1 ContentCard's (the note that AVF may
 * perform better, with its dismiss button), 2 the permission checklist, 7 a button's label, 9 the
 * status badge's dot and label. Function4 content: 3 the VM
 * state label, animated by AnimatedContent over a (label, Color) pair.
 */
public final class HomeParts extends Lambda<Unit> implements Function2<Composer, Integer, Unit>,
        Function3<Object, Composer, Integer, Unit>, Function4<Object, Object, Composer, Integer, Unit> {
    /** Shared content lambdas that capture nothing. */
    public static final ComposableLambda STATIC_CARD = ComposableLambdaKt.composableLambdaInstance(-1290151938, false, new HomeParts(0));
    public static final ComposableLambda STATUS_LABEL = ComposableLambdaKt.composableLambdaInstance(371707327, false, new HomeParts(3));
    public static final ComposableLambda DIALOG_ICON = ComposableLambdaKt.composableLambdaInstance(-1930476465, false, new HomeParts(5));
    public static final ComposableLambda DIALOG_TITLE = ComposableLambdaKt.composableLambdaInstance(1460591632, false, new HomeParts(6));

    public final int kind;
    public final Object[] captured;

    /** The arity Kotlin's function casts read (Lambda.getArity): a content lambda's parameters plus composer and changed. */
    private static int arity(int kind) {
        switch (kind) {
            case 3:
                return 4;
            case 4:
            case 5:
            case 6:
                return 2;
            default:
                return 3;
        }
    }

    public HomeParts(int kind, Object... captured) {
        super(arity(kind));
        this.kind = kind;
        this.captured = captured;
    }

    // Text default masks for material3 1.3 Text (bit n: parameter n takes its default).
    static final int TEXT_ONLY = 0x1FFFE;
    private static final int TEXT_STYLE = 0xFFFE;
    private static final int TEXT_MODIFIER_STYLE = 0xFFFC;
    private static final int TEXT_COLOR_STYLE = 0xFFFA;

    private static void text(String text, Modifier modifier, long color, FontWeight weight, FontFamily family,
            androidx.compose.ui.text.TextStyle style, Composer composer, int defaults) {
        ComposeCalls.Text(text, modifier, color, 0L, null, weight, family, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                composer, 0, 0, defaults);
    }

    /** Kinds 4, 5 and 6. */
    @Override
    public Unit invoke(Composer composer, Integer changed) {
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        switch (kind) {
            case 4: {
                // Opens the update page (MultiTask kind 5: ACTION_VIEW, the update_open_failed toast
                // when nothing opens it) and consumes the pending URL.
                Context context = (Context) captured[0];
                UpdateInfo dialog = (UpdateInfo) captured[1];
                PodroidViewModel model = (PodroidViewModel) captured[2];
                @SuppressWarnings({"rawtypes", "unchecked"})
                Function0<Unit> open = (Function0) new MultiTask(model, context, dialog, 5);
                ButtonKt.TextButton(open, null, false, null, null, null, null, null, null,
                        (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-1960862093, true, new HomeParts(7, "Open"), composer, 54),
                        composer, 805306368, 510);
                break;
            }
            case 5:
                break;
            default:
                text("Update available", null, 0L, null, null, null, composer, TEXT_ONLY);
                break;
        }
        return Unit.INSTANCE;
    }

    /** Kinds 0, 1, 2, 7 and 9; scope is the ColumnScope or RowScope of the content. */
    @Override
    @SuppressWarnings("unchecked")
    public Unit invoke(Object scope, Composer composer, Integer changed) {
        if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        Typography typography = ComposeCalls.getTypography(composer, 0);
        switch (kind) {
            case 0:
                // The first commit does not keep this card's fixed content; nothing in the build
                // shows StaticContentCard.
                break;
            case 1: {
                Function0<Unit> onAction = (Function0<Unit>) captured[0];
                text(ComposeCalls.stringResource(R.string.backend_uml_avf_better_note, composer),
                        ComposeCalls.padding(Modifier.Companion, 16.0f), 0L, null, null, typography.getBodyMedium(), composer, TEXT_MODIFIER_STYLE);
                ButtonKt.TextButton(onAction, ComposeCalls.padding(Modifier.Companion, 8.0f, 0.0f), false, null, null, null, null, null, null,
                        (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-330125470, true,
                                new HomeParts(7, ComposeCalls.stringResource(android.R.string.ok, composer)), composer, 54),
                        composer, 805306368, 508);
                break;
            }
            case 2: {
                List<?> items = (List<?>) captured[0];
                Function1<Object, Object> onItemClick = (Function1<Object, Object>) captured[2];
                Function0<Unit> onDismiss = (Function0<Unit>) captured[3];
                text("Permissions", ComposeCalls.padding(Modifier.Companion, 16.0f, 12.0f), 0L, null, null,
                        typography.getTitleSmall(), composer, TEXT_MODIFIER_STYLE);
                for (Object item : items) {
                    HomePermission permission = (HomePermission) item;
                    Function0<Unit> ask = () -> {
                        onItemClick.invoke(permission);
                        return Unit.INSTANCE;
                    };
                    ButtonKt.TextButton(ask, ComposeCalls.padding(Modifier.Companion, 8.0f, 0.0f), false, null, null, null, null, null, null,
                            (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(1317093391, true,
                                    new HomeParts(7, "Allow " + permission.label), composer, 54),
                            composer, 805306368, 508);
                }
                ButtonKt.TextButton(onDismiss, ComposeCalls.padding(Modifier.Companion, 8.0f, 0.0f), false, null, null, null, null, null, null,
                        (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-1209950164, true, new HomeParts(7, "Not now"), composer, 54),
                        composer, 805306368, 508);
                break;
            }
            case 7:
                // A colour, when given, tints the label (the destructive text button's).
                if (captured.length > 1) {
                    text((String) captured[0], null, (Long) captured[1], null, null, null, composer, 0x1FFFA);
                } else {
                    text((String) captured[0], null, 0L, null, null, null, composer, TEXT_ONLY);
                }
                break;
            default: {
                String label = (String) captured[0];
                long color = (Long) captured[1];
                text("\u25CF", null, color, null, null, null, composer, 0x1FFFA);
                text(" " + label, null, 0L, null, null, typography.getLabelLarge(), composer, TEXT_STYLE);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /** Kind 3: target is the (label, Color) pair that VmStatusContent animates. */
    @Override
    public Unit invoke(Object scope, Object target, Composer composer, Integer changed) {
        Pair<?, ?> pair = (Pair<?, ?>) target;
        text((String) pair.getFirst(), null, ComposeCalls.colorValue(pair.getSecond()), null, null,
                ComposeCalls.getTypography(composer, 0).getTitleMedium(), composer, TEXT_COLOR_STYLE);
        return Unit.INSTANCE;
    }
}
