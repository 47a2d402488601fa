package unnamed;

import java.lang.ref.WeakReference;

import com.termux.terminal.TerminalSession;
import com.termux.view.TerminalView;

/**
 * The terminal screen's static helpers (an R8-merged class of which only these members are in
 * the build).
 */
public final class TerminalSetupUi {

    /**
     * Joins [view] to the terminal of the VM the service runs: attaches the view model's session
     * client to the engine's terminal session, shows the session in the view and keeps it in the
     * view model (focus reports and keys go to it). Returns the session, or null when no VM starts
     * or runs or its engine has no terminal.
     */
    public static TerminalSession createTerminalSession(TerminalViewModel viewModel, TerminalView view) {
        viewModel.contextWr = new WeakReference(view);
        TerminalSession session = viewModel.clipboardManager.attach(viewModel.sessionCallback);
        if (session == null) {
            return null;
        }
        viewModel.session = session;
        view.attachSession(session);
        return session;
    }
}
