package unnamed;

/** The special keys the terminal's extra keys send as escape sequences (EscapeSequences). */
public enum TerminalKey {
    UP, DOWN, LEFT, RIGHT, HOME, END, INSERT, DELETE, PAGE_UP, PAGE_DOWN,
    F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11, F12
}
