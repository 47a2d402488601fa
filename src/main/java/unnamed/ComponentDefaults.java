package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.InfoKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.misatro.podroid.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The settings screen's fixed dialog slots (VmSettingsUiKt's composable singletons): the titles
 * and fixed texts its AlertDialogs show, each a composable lambda created once.
 */
public final class ComponentDefaults {
    private ComponentDefaults() {
    }

    /** Text(text) with every other parameter defaulted. */
    private static Function2<Composer, Integer, Unit> text(String fixed, int resource) {
        return (composer, changed) -> {
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                String text = fixed != null ? fixed : ComposeCalls.stringResource(resource, composer);
                ComposeCalls.Text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 0x1FFFE);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        };
    }

    /** The language dialog's title. */
    public static final ComposableLambda logTitle = ComposableLambdaKt.composableLambdaInstance(-1467265620, false,
            text(null, R.string.language_label));

    /** The port-forward list dialog's title. */
    public static final ComposableLambda portListTitle = ComposableLambdaKt.composableLambdaInstance(1710542285, false,
            text(null, R.string.port_forwards));

    /** The reset confirmation's title and text. */
    public static final ComposableLambda confirmTitle = ComposableLambdaKt.composableLambdaInstance(-1185404818, false,
            text(null, R.string.reset_vm));
    public static final ComposableLambda confirmText = ComposableLambdaKt.composableLambdaInstance(903612943, false,
            text("Reset the VM? This cannot be undone.", 0));

    // The port rule dialog's title, the message dialog's title, the extra-arguments info
    // dialog's text and the info button's icon.

    /** The port rule dialog's title. */
    public static final ComposableLambda addPortTitle = ComposableLambdaKt.composableLambdaInstance(-1380316934, false,
            text("Add port forward", 0));

    /** The title of the dialog that shows a message (errors from the settings actions). */
    public static final ComposableLambda messageTitle = ComposableLambdaKt.composableLambdaInstance(1183862417, false,
            text(null, R.string.error_title));

    /** The extra-arguments info dialog's text. */
    public static final ComposableLambda argsHelpText = ComposableLambdaKt.composableLambdaInstance(-2084412950, false,
            text("The arguments are split at spaces and added to the VM's command line when it starts; "
                    + "they apply on the next VM start.", 0));

    /** The info button's icon (outlined Info), no content description. */
    public static final ComposableLambda infoIcon = ComposableLambdaKt.composableLambdaInstance(1936511379, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> {
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ComposeCalls.Icon(InfoKt.getInfo(Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            });
}
