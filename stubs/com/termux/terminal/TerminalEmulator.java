package com.termux.terminal;

/**
 * Stand-in for Termux's TerminalEmulator (terminal-emulator library, served by no registry): the
 * screen a {@link TerminalSession} feeds. The stand-in keeps no screen, only the private modes the
 * app asks about, read from what it is given as Termux reads them ("ESC [ ? Pm h" sets a mode,
 * "ESC [ ? Pm l" resets it) and kept under Termux's internal DECSET bits. Only the members the app
 * calls.
 */
public final class TerminalEmulator {
    /** Termux's internal bit for DECSET 1004, focus in and out events. */
    private static final int DECSET_BIT_SEND_FOCUS_EVENTS = 1 << 8;

    private static final int TEXT = 0, ESC = 1, CSI = 2, PRIVATE_CSI = 3, OTHER_CSI = 4;

    private volatile int mCurrentDecSetFlags;
    private int state = TEXT;
    private final int[] params = new int[16];
    private int paramCount;
    private int param;

    /** Takes length bytes of terminal output (text and escape sequences) from buffer. */
    public synchronized void append(byte[] buffer, int length) {
        for (int i = 0; i < length; i++) {
            process(buffer[i] & 0xff);
        }
    }

    private void process(int b) {
        if (b == 27) {
            state = ESC;
            return;
        }
        switch (state) {
            case ESC:
                state = b == '[' ? CSI : TEXT;
                return;
            case CSI:
                if (b == '?') {
                    state = PRIVATE_CSI;
                    paramCount = 0;
                    param = 0;
                } else {
                    state = isFinal(b) ? TEXT : OTHER_CSI;
                }
                return;
            case PRIVATE_CSI:
                if (b >= '0' && b <= '9') {
                    param = Math.min(param * 10 + (b - '0'), 9999);
                } else if (b == ';') {
                    addParam();
                } else if (isFinal(b)) {
                    addParam();
                    if (b == 'h' || b == 'l') {
                        for (int i = 0; i < paramCount; i++) {
                            setDecsetMode(params[i], b == 'h');
                        }
                    }
                    state = TEXT;
                }
                return;
            case OTHER_CSI:
                if (isFinal(b)) {
                    state = TEXT;
                }
                return;
            default:
        }
    }

    private void addParam() {
        if (paramCount < params.length) {
            params[paramCount++] = param;
        }
        param = 0;
    }

    private static boolean isFinal(int b) {
        return b >= 0x40 && b <= 0x7e;
    }

    private void setDecsetMode(int mode, boolean set) {
        int bit = mode == 1004 ? DECSET_BIT_SEND_FOCUS_EVENTS : 0;
        mCurrentDecSetFlags = set ? mCurrentDecSetFlags | bit : mCurrentDecSetFlags & ~bit;
    }

    /** Whether the program has set the mode of Termux's internal DECSET [bit]. */
    public boolean isDecsetInternalBitSet(int bit) {
        return (mCurrentDecSetFlags & bit) != 0;
    }
}
