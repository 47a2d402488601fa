package com.termux.terminal;

/**
 * Stand-in for Termux's TerminalEmulator (terminal-emulator library, served by no registry): the
 * screen a {@link TerminalSession} feeds. The stand-in keeps no screen, so what it is given is
 * taken and dropped, as the stand-in session drops its program's output. Only the members the app
 * calls.
 */
public final class TerminalEmulator {
    /** Takes length bytes of terminal output (text and escape sequences) from buffer. */
    public void append(byte[] buffer, int length) {
    }
}
