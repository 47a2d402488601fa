package com.termux.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.termux.terminal.TerminalSession;

/**
 * Stand-in for the TerminalView of Termux's terminal-view library (served by no registry), as the
 * app's fork of it has it: the Android view that shows a terminal session. It keeps the attached
 * session and redraws when asked; it draws no screen, as the emulator stand-in keeps none. Only
 * the members the app calls.
 */
public final class TerminalView extends View {
    public TerminalSession mTermSession;

    public TerminalView(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    /** Shows [session] in this view; false when it is shown already. */
    public boolean attachSession(TerminalSession session) {
        if (session == mTermSession) {
            return false;
        }
        mTermSession = session;
        invalidateView();
        return true;
    }

    /** Redraws the view with the session's current screen. */
    public void invalidateView() {
        invalidate();
    }
}
