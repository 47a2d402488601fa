package com.termux.terminal;

/**
 * Stand-in for Termux's TerminalEmulator (terminal-emulator library, served by no registry): the
 * screen a {@link TerminalSession} feeds, of the size initializeEmulator gives and updateSize
 * changes, with a transcript above it, in a {@link TerminalBuffer}. It reads the program's output
 * as UTF-8 and handles CR, LF, BS, TAB, BEL (the client's bell), the cursor moves CSI A-D, G, H, f
 * and d, the erases CSI J and K, SGR (the attributes, the 16 colours, 38;5 and 48;5, 39 and 49),
 * the private modes DECSET 1 (application cursor keys), 25 (cursor shown) and 1004 (focus events),
 * ESC c (reset) and OSC 8 links; everything else it reads and ignores. Only the members the app and
 * the other stand-ins call.
 */
public final class TerminalEmulator {
    /** Internal bits of the private modes: DECSET 1, DECSET 25, DECSET 1004. */
    private static final int DECSET_BIT_APPLICATION_CURSOR_KEYS = 1;
    private static final int DECSET_BIT_CURSOR_ENABLED = 1 << 1;
    private static final int DECSET_BIT_SEND_FOCUS_EVENTS = 1 << 8;
    /** The effect bits (TextStyle) that SGR 0 to 9 set and 20 to 29 clear. */
    private static final int[] EFFECTS = {0, 1, 256, 2, 4, 8, 8, 16, 32, 64};

    private static final int TEXT = 0, ESC = 1, CSI = 2, OSC = 3, OSC_ESC = 4, CHARSET = 5;

    public int mColumns;
    public int mRows;
    public final TerminalBuffer mScreen;
    public int mCursorRow;
    public int mCursorCol;
    /** The cursor's blink phase (the view's EmulatorFrameCallback sets it): drawn only while true. */
    public boolean mCursorBlinkState = true;
    private final TerminalSession mSession;
    private final TerminalSessionClient mClient;
    private volatile int mCurrentDecSetFlags = DECSET_BIT_CURSOR_ENABLED;
    private int mForeColor = TextStyle.COLOR_INDEX_FOREGROUND;
    private int mBackColor = TextStyle.COLOR_INDEX_BACKGROUND;
    private int mEffect;
    private boolean mAboutToAutoWrap;

    private int state = TEXT;
    private boolean privateMode;
    private final int[] params = new int[16];
    private int paramIndex;
    private final StringBuilder osc = new StringBuilder();
    private TerminalBuffer.Link openLink;
    private int utf8Remaining;
    private int codePoint;

    public TerminalEmulator(TerminalSession session, int columns, int rows, int transcriptRows, TerminalSessionClient client) {
        mSession = session;
        mClient = client;
        mColumns = columns;
        mRows = rows;
        mScreen = new TerminalBuffer(columns, rows + transcriptRows, rows);
    }

    /** Takes length bytes of the program's output (UTF-8 text and escape sequences) from buffer. */
    public void append(byte[] buffer, int length) {
        synchronized (mScreen) {
            for (int i = 0; i < length; i++) {
                int b = buffer[i] & 0xff;
                if (utf8Remaining > 0 && (b & 0xc0) == 0x80) {
                    codePoint = codePoint << 6 | b & 0x3f;
                    if (--utf8Remaining == 0) {
                        process(codePoint);
                    }
                } else if (b < 0x80) {
                    utf8Remaining = 0;
                    process(b);
                } else if ((b & 0xe0) == 0xc0 || (b & 0xf0) == 0xe0 || (b & 0xf8) == 0xf0) {
                    utf8Remaining = (b & 0xe0) == 0xc0 ? 1 : (b & 0xf0) == 0xe0 ? 2 : 3;
                    codePoint = b & (0x3f >> utf8Remaining);
                } else {
                    utf8Remaining = 0;
                    process(0xfffd);
                }
            }
        }
    }

    private void process(int c) {
        switch (state) {
            case ESC:
                state = c == '[' ? CSI : c == ']' ? OSC : c == '(' || c == ')' ? CHARSET : TEXT;
                privateMode = false;
                paramIndex = 0;
                params[0] = 0;
                osc.setLength(0);
                if (c == 'c') {
                    reset();
                }
                return;
            case CHARSET:
                state = TEXT;
                return;
            case CSI:
                csi(c);
                return;
            case OSC:
                if (c == 7) {
                    endOsc();
                } else if (c == 27) {
                    state = OSC_ESC;
                } else {
                    osc.appendCodePoint(c);
                }
                return;
            case OSC_ESC:
                endOsc();
                if (c != '\\') {
                    state = ESC;
                    process(c);
                }
                return;
            default:
        }
        switch (c) {
            case 27:
                state = ESC;
                break;
            case 7:
                if (mClient != null) {
                    mClient.onBell(mSession);
                }
                break;
            case 8:
                setCursor(mCursorRow, mCursorCol - 1);
                break;
            case 9:
                setCursor(mCursorRow, (mCursorCol / 8 + 1) * 8);
                break;
            case 10:
            case 11:
            case 12:
                lineFeed();
                break;
            case 13:
                setCursor(mCursorRow, 0);
                break;
            default:
                if (c >= 32 && c != 127) {
                    print(c);
                }
        }
    }

    private void print(int c) {
        if (mAboutToAutoWrap) {
            setCursor(mCursorRow, 0);
            lineFeed();
        }
        int row = mScreen.externalToInternalRow(mCursorRow);
        mScreen.mText[row][mCursorCol] = c > 0xffff ? '\ufffd' : (char) c;
        mScreen.mStyle[row][mCursorCol] = TextStyle.encode(mForeColor, mBackColor, mEffect);
        if (mCursorCol == mColumns - 1) {
            mAboutToAutoWrap = true;
        } else {
            mCursorCol++;
        }
    }

    private void lineFeed() {
        if (mCursorRow < mRows - 1) {
            mCursorRow++;
        } else {
            mScreen.scrollUp(blank());
        }
    }

    private void setCursor(int row, int col) {
        mCursorRow = Math.max(0, Math.min(mRows - 1, row));
        mCursorCol = Math.max(0, Math.min(mColumns - 1, col));
        mAboutToAutoWrap = false;
    }

    private long blank() {
        return TextStyle.encode(mForeColor, mBackColor, 0);
    }

    private void csi(int c) {
        if (c == '?') {
            privateMode = true;
        } else if (c >= '0' && c <= '9') {
            params[paramIndex] = Math.min(params[paramIndex] * 10 + c - '0', 9999);
        } else if (c == ';') {
            if (paramIndex < params.length - 1) {
                params[++paramIndex] = 0;
            }
        } else if (c >= 0x40 && c <= 0x7e) {
            state = TEXT;
            if (privateMode) {
                for (int i = 0; i <= paramIndex && (c == 'h' || c == 'l'); i++) {
                    int bit = params[i] == 1 ? DECSET_BIT_APPLICATION_CURSOR_KEYS : params[i] == 25 ? DECSET_BIT_CURSOR_ENABLED
                            : params[i] == 1004 ? DECSET_BIT_SEND_FOCUS_EVENTS : 0;
                    mCurrentDecSetFlags = c == 'h' ? mCurrentDecSetFlags | bit : mCurrentDecSetFlags & ~bit;
                }
                return;
            }
            int n = Math.max(1, params[0]);
            switch (c) {
                case 'A':
                    setCursor(mCursorRow - n, mCursorCol);
                    break;
                case 'B':
                    setCursor(mCursorRow + n, mCursorCol);
                    break;
                case 'C':
                    setCursor(mCursorRow, mCursorCol + n);
                    break;
                case 'D':
                    setCursor(mCursorRow, mCursorCol - n);
                    break;
                case 'G':
                    setCursor(mCursorRow, n - 1);
                    break;
                case 'H':
                case 'f':
                    setCursor(n - 1, paramIndex > 0 ? Math.max(1, params[1]) - 1 : 0);
                    break;
                case 'd':
                    setCursor(n - 1, mCursorCol);
                    break;
                case 'J':
                    // 0: from the cursor to the end, 1: from the start to the cursor, 2 (and 3): all.
                    for (int row = params[0] == 0 ? mCursorRow : 0; row <= (params[0] == 1 ? mCursorRow : mRows - 1); row++) {
                        eraseInRow(row, params[0] == 0 && row == mCursorRow ? mCursorCol : 0,
                                params[0] == 1 && row == mCursorRow ? mCursorCol + 1 : mColumns);
                    }
                    break;
                case 'K':
                    eraseInRow(mCursorRow, params[0] == 0 ? mCursorCol : 0, params[0] == 1 ? mCursorCol + 1 : mColumns);
                    break;
                case 'm':
                    selectGraphicRendition();
                    break;
                default:
            }
        }
    }

    private void eraseInRow(int row, int from, int to) {
        mScreen.clear(mScreen.externalToInternalRow(row), from, to, blank());
    }

    private void selectGraphicRendition() {
        for (int i = 0; i <= paramIndex; i++) {
            int p = params[i];
            if (p == 0) {
                mForeColor = TextStyle.COLOR_INDEX_FOREGROUND;
                mBackColor = TextStyle.COLOR_INDEX_BACKGROUND;
                mEffect = 0;
            } else if (p <= 9) {
                mEffect |= EFFECTS[p];
            } else if (p == 22) {
                mEffect &= ~(EFFECTS[1] | EFFECTS[2]);
            } else if (p >= 23 && p <= 29) {
                mEffect &= ~EFFECTS[p - 20];
            } else if (p >= 30 && p <= 37) {
                mForeColor = p - 30;
            } else if (p >= 40 && p <= 47) {
                mBackColor = p - 40;
            } else if (p >= 90 && p <= 97) {
                mForeColor = p - 90 + 8;
            } else if (p >= 100 && p <= 107) {
                mBackColor = p - 100 + 8;
            } else if (p == 39) {
                mForeColor = TextStyle.COLOR_INDEX_FOREGROUND;
            } else if (p == 49) {
                mBackColor = TextStyle.COLOR_INDEX_BACKGROUND;
            } else if ((p == 38 || p == 48) && i + 2 <= paramIndex && params[i + 1] == 5) {
                if (p == 38) {
                    mForeColor = params[i + 2] & 255;
                } else {
                    mBackColor = params[i + 2] & 255;
                }
                i += 2;
            } else if (p == 38 || p == 48) {
                // Other colour forms (38;2;r;g;b) are skipped with their arguments.
                i += i + 1 <= paramIndex && params[i + 1] == 2 ? 4 : 1;
            }
        }
    }

    /** The end of an OSC string: "8;params;url" opens a link at the cursor, an empty url closes it. */
    private void endOsc() {
        state = TEXT;
        int urlStart = osc.indexOf(";", 2) + 1;
        if (osc.length() < 2 || osc.charAt(0) != '8' || osc.charAt(1) != ';' || urlStart == 0) {
            return;
        }
        int row = mScreen.externalToInternalRow(mCursorRow);
        if (openLink != null) {
            openLink.endRow = row;
            openLink.endCol = mAboutToAutoWrap ? mColumns : mCursorCol;
            mScreen.links.add(openLink);
            openLink = null;
        }
        if (urlStart < osc.length()) {
            openLink = new TerminalBuffer.Link(osc.substring(urlStart), row, mCursorCol);
        }
    }

    /** ESC c: a blank screen, the cursor home, the default style and modes, no links. */
    private void reset() {
        mForeColor = TextStyle.COLOR_INDEX_FOREGROUND;
        mBackColor = TextStyle.COLOR_INDEX_BACKGROUND;
        mEffect = 0;
        mCurrentDecSetFlags = DECSET_BIT_CURSOR_ENABLED;
        openLink = null;
        mScreen.links.clear();
        for (int row = 0; row < mRows; row++) {
            eraseInRow(row, 0, mColumns);
        }
        setCursor(0, 0);
    }

    /** A new size: the screen keeps what fits (rows above the cursor's go to the transcript), the cursor inside. */
    public void resize(int columns, int rows) {
        synchronized (mScreen) {
            int shift = Math.max(0, mCursorRow - rows + 1);
            mScreen.resize(columns, rows, shift, blank());
            mColumns = columns;
            mRows = rows;
            setCursor(mCursorRow - shift, mCursorCol);
        }
    }

    /** Whether the program has set the mode of the internal DECSET [bit]. */
    public boolean isDecsetInternalBitSet(int bit) {
        return (mCurrentDecSetFlags & bit) != 0;
    }

    public boolean isCursorEnabled() {
        return isDecsetInternalBitSet(DECSET_BIT_CURSOR_ENABLED);
    }
}
