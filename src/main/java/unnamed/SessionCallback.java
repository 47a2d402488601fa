package unnamed;

import java.lang.ref.WeakReference;

import com.termux.terminal.TerminalSession;
import com.termux.terminal.TerminalSessionClient;
import com.termux.view.TerminalView;

/**
 * The terminal view model's client of the engine's terminal session: new output, and the end of
 * the session, redraw the terminal view the session is shown in (contextWr), on the view's thread.
 */
public final class SessionCallback implements TerminalSessionClient {
    public final TerminalViewModel viewModel;

    public SessionCallback(TerminalViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onTextChanged(TerminalSession changedSession) {
        redraw();
    }

    @Override
    public void onSessionFinished(TerminalSession finishedSession) {
        redraw();
    }

    private void redraw() {
        WeakReference ref = viewModel.contextWr;
        TerminalView view = ref != null ? (TerminalView) ref.get() : null;
        if (view != null) {
            view.post(view::invalidateView);
        }
    }
}
