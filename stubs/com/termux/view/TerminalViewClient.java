package com.termux.view;

/**
 * Stand-in for Termux's TerminalViewClient (terminal-view library, served by no registry): what the
 * {@link TerminalView} asks its client as the user types. Only the members the app calls.
 */
public interface TerminalViewClient {
    /** Whether Ctrl goes with the key being typed (asked once for each key). */
    boolean readControlKey();

    /** Whether Alt goes with the key being typed (asked once for each key). */
    boolean readAltKey();
}
