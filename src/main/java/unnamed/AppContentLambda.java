package unnamed;

import com.misatro.podroid.R;

/**
 * One class serves several top bar and content bodies, and classId selects which one. Cases 3 to 5
 * are identical.
 */
public final class AppContentLambda implements BinaryFunction {
    public final int classId;
    public final ValueProvider firstAction;
    public final ValueProvider secondAction;

    public AppContentLambda(ValueProvider firstAction, ValueProvider secondAction, int classId) {
        this.classId = classId;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        UnitValue unit = UnitValue.INSTANCE;
        ValueProvider second = this.secondAction;
        ValueProvider first = this.firstAction;
        switch (i) {
            case 0: {
                Message message = (Message) obj;
                int intValue = (Integer) obj2;
                // The body runs only when shouldExecute allows it. Otherwise skipToGroupEnd skips
                // the whole group so the composition stays in step.
                if (message.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    AppScaffoldUi.TitledScaffold(StringResources.stringResource(R.string.app_name, message), null, null,
                            TerminalSetupUi.composableLambda(-1999921599, new AppBarActionsLambda(first, second, 0), message), message,
                            3072, 6);
                } else {
                    message.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Message message = (Message) obj;
                ((Integer) obj2).getClass();
                // The second argument is only cast, never read, and fixed changed flags are passed
                // on.
                StringResources.defaultHeaderRenderer(first, second, message, ComposeSupport.updateChangedFlags(7));
                return unit;
            }
            case 2: {
                Message message = (Message) obj;
                ((Integer) obj2).getClass();
                AppLayoutKt.defaultContent(first, second, message, ComposeSupport.updateChangedFlags(1));
                return unit;
            }
            case 3: {
                Message message = (Message) obj;
                int intValue = (Integer) obj2;
                if (message.shouldExecute(1 & intValue, (intValue & 3) != 2)) {
                    TerminalSetupUi.TopBarWithBack(first, second, StringResources.stringResource(R.string.continue_label, message), message, 0);
                } else {
                    message.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                Message message = (Message) obj;
                int intValue = (Integer) obj2;
                if (message.shouldExecute(1 & intValue, (intValue & 3) != 2)) {
                    TerminalSetupUi.TopBarWithBack(first, second, StringResources.stringResource(R.string.continue_label, message), message, 0);
                } else {
                    message.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                Message message = (Message) obj;
                int intValue = (Integer) obj2;
                if (message.shouldExecute(1 & intValue, (intValue & 3) != 2)) {
                    TerminalSetupUi.TopBarWithBack(first, second, StringResources.stringResource(R.string.continue_label, message), message, 0);
                } else {
                    message.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Message message = (Message) obj;
                int intValue = (Integer) obj2;
                // Same as cases 3 to 5, except that the label shown is get_started.
                if (message.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    TerminalSetupUi.TopBarWithBack(first, second, StringResources.stringResource(R.string.get_started, message), message, 0);
                } else {
                    message.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /**
     * The third argument is ignored, and the result is the same as the three-argument constructor.
     */
    public AppContentLambda(ValueProvider firstAction, ValueProvider secondAction, int ignored, int classId) {
        this.classId = classId;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }
}
