/*
 * Composable bodies for the app's bar slots, with the bar chosen by classId. Id 0 draws the top
 * bar titled with the app name, with an actions lambda built from both callbacks. Ids 1 and 2
 * re-enter the continue and get-started bars, ids 3 to 5 draw the wizard bar labeled continue, and
 * any other id draws it labeled get started. Each instance keeps two callbacks and passes them,
 * first then second, to whichever AppBars function its id picks. The Composer and the
 * changed-flags integer arrive as the two invoke arguments.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.misatro.podroid.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AppContentLambda implements Function2<Composer, Integer, Unit> {
    /**
     * Selects the branch in invoke and is fixed at construction, so one instance always renders
     * the same bar.
     */
    public final int classId;
    public final Function0<Unit> firstAction;
    public final Function0<Unit> secondAction;

    public AppContentLambda(Function0<Unit> firstAction, Function0<Unit> secondAction, int classId) {
        this.classId = classId;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override
    public final Unit invoke(Composer obj, Integer obj2) {
        int i = this.classId;
        Unit unit = Unit.INSTANCE;
        Function0<Unit> second = this.secondAction;
        Function0<Unit> first = this.firstAction;
        switch (i) {
            case 0: {
                Composer message = (Composer) obj;
                int intValue = (Integer) obj2;
                // The first argument is false only when the low two bits of the changed flags
                // equal 2; shouldExecute then lets the composer skip, and skipToGroupEnd keeps the
                // previously emitted group instead of rebuilding the bar.
                if (message.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The actions lambda is remembered under a fixed key, so the composer can
                    // reuse it across recompositions; both callbacks go to AppBarActionsLambda as
                    // id 0.
                    AppBars.TopBar(StringResources_androidKt.stringResource(R.string.app_name, message, 0), null, null,
                            (Function3) ComposableLambdaKt.rememberComposableLambda(-1999921599, true, new AppBarActionsLambda(first, second, 0), message, 54), message,
                            3072, 6);
                } else {
                    message.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Composer message = (Composer) obj;
                ((Integer) obj2).getClass();
                // No skip check here: the incoming flags are only dereferenced, and ContinueBar
                // gets the fixed mask from updateChangedFlags(7) instead of the caller's.
                AppBars.ContinueBar(first, second, message, RecomposeScopeImplKt.updateChangedFlags(7));
                return unit;
            }
            case 2: {
                Composer message = (Composer) obj;
                ((Integer) obj2).getClass();
                // Same pattern as case 1, with a fixed mask from updateChangedFlags(1) for
                // GetStartedBar.
                AppBars.GetStartedBar(first, second, message, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 3: {
                Composer message = (Composer) obj;
                int intValue = (Integer) obj2;
                if (message.shouldExecute((intValue & 3) != 2, 1 & intValue)) {
                    // Cases 3, 4 and 5 run identical code; only the default case differs, in the
                    // string resource used as the label.
                    AppBars.WizardBar(first, second, StringResources_androidKt.stringResource(R.string.continue_label, message, 0), message, 0);
                } else {
                    message.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                Composer message = (Composer) obj;
                int intValue = (Integer) obj2;
                if (message.shouldExecute((intValue & 3) != 2, 1 & intValue)) {
                    AppBars.WizardBar(first, second, StringResources_androidKt.stringResource(R.string.continue_label, message, 0), message, 0);
                } else {
                    message.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                Composer message = (Composer) obj;
                int intValue = (Integer) obj2;
                if (message.shouldExecute((intValue & 3) != 2, 1 & intValue)) {
                    AppBars.WizardBar(first, second, StringResources_androidKt.stringResource(R.string.continue_label, message, 0), message, 0);
                } else {
                    message.skipToGroupEnd();
                }
                return unit;
            }
            // Reached for any classId outside 0 to 5.
            default: {
                Composer message = (Composer) obj;
                int intValue = (Integer) obj2;
                if (message.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    AppBars.WizardBar(first, second, StringResources_androidKt.stringResource(R.string.get_started, message, 0), message, 0);
                } else {
                    message.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /**
     * Sets the same fields as the three-argument constructor; its third argument is not stored.
     */
    public AppContentLambda(Function0<Unit> firstAction, Function0<Unit> secondAction, int ignored, int classId) {
        this.classId = classId;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }
}
