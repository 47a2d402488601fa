package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;

import com.termux.terminal.TerminalSession;
import com.termux.terminal.TerminalSessionClient;
import com.termux.view.TerminalView;
import com.termux.view.TerminalViewClient;

/**
 * The terminal view model's client of the engine's terminal session and of the terminal view. New
 * output, and the end of the session, redraw the view the session is shown in (contextWr), on the
 * view's thread. Copy puts the selected text on the clipboard and paste types the clipboard's text
 * into the session. The bell, while the bell and vibration settings are on, is a short buzz, not
 * repeated within its length. As the view's client it adds the armed Ctrl and Alt to one typed key.
 */
public final class SessionCallback implements TerminalSessionClient, TerminalViewClient {
    /** The bell's buzz, in milliseconds. */
    static final long BELL_MS = 50;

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

    @Override
    public void onCopyTextToClipboard(TerminalSession session, String text) {
        clipboard().setPrimaryClip(ClipData.newPlainText("", text));
    }

    @Override
    public void onPasteTextFromClipboard(TerminalSession session) {
        ClipData clip = clipboard().getPrimaryClip();
        if (session != null && clip != null && clip.getItemCount() > 0) {
            byte[] text = clip.getItemAt(0).coerceToText(viewModel.context).toString().getBytes(StandardCharsets.UTF_8);
            session.write(text, 0, text.length);
        }
    }

    private ClipboardManager clipboard() {
        return (ClipboardManager) viewModel.context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public void onBell(TerminalSession session) {
        long now = System.currentTimeMillis();
        if (!(Boolean) viewModel.bellEnabled.getValue() || !(Boolean) viewModel.vibrateEnabled.getValue() || now - viewModel.lastBellMs < BELL_MS) {
            return;
        }
        viewModel.lastBellMs = now;
        Vibrator vibrator = viewModel.context.getSystemService(Vibrator.class);
        if (vibrator != null) {
            vibrator.vibrate(VibrationEffect.createOneShot(BELL_MS, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    @Override
    public boolean readControlKey() {
        boolean armed = viewModel.isCtrlActive();
        if (armed) {
            viewModel.setCtrlActive(false);
        }
        return armed;
    }

    @Override
    public boolean readAltKey() {
        boolean armed = viewModel.isAltActive();
        if (armed) {
            viewModel.setAltActive(false);
        }
        return armed;
    }
}
