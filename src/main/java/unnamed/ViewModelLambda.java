package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Calculations of the terminal view model's derived states, by kind (only kind 4 is in the
 * build). 4: whether the extra-keys row shows, while the soft keyboard is up or Ctrl is armed.
 */
public final class ViewModelLambda implements Function0<Boolean> {
    public final TerminalViewModel viewModel;

    public ViewModelLambda(TerminalViewModel viewModel, int kind) {
        this.viewModel = viewModel;
    }

    @Override
    public final Boolean invoke() {
        return viewModel.isKeyboardVisible() || viewModel.isCtrlActive();
    }
}
