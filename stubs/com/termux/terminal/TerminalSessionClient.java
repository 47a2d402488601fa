package com.termux.terminal;

/**
 * Stand-in for Termux's terminal-emulator library (com.termux.terminal, served by no registry):
 * the callbacks a {@link TerminalSession} makes to its screen. Only the members the app calls.
 */
public interface TerminalSessionClient {
    /** New output arrived. */
    void onTextChanged(TerminalSession changedSession);

    /** The session's process has exited. */
    void onSessionFinished(TerminalSession finishedSession);

    /** Text selected on the screen is to be copied. */
    void onCopyTextToClipboard(TerminalSession session, String text);

    /** The clipboard's text is to be typed into the session. */
    void onPasteTextFromClipboard(TerminalSession session);

    /** The program rang the bell (BEL). */
    void onBell(TerminalSession session);
}
