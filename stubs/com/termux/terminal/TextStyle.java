package com.termux.terminal;

/**
 * Stand-in for Termux's TextStyle (terminal-emulator library, served by no registry): a cell's
 * style packed in a long, as the app's TextPainter decodes it. Bits 0-10 hold the effects (1 bold,
 * 2 italic, 4 underline, 8 blink, 16 inverse, 32 invisible, 64 strike-through, 256 dim), bits
 * 11-19 the background and bits 20-28 the foreground, each a palette index: 0-255 the colours, 256
 * the default foreground, 257 the default background (258 is the cursor's).
 */
public final class TextStyle {
    public static final int COLOR_INDEX_FOREGROUND = 256;
    public static final int COLOR_INDEX_BACKGROUND = 257;
    public static final int COLOR_INDEX_CURSOR = 258;

    private TextStyle() {
    }

    static long encode(int foreColor, int backColor, int effect) {
        return (effect & 2047L) | (long) (backColor & 511) << 11 | (long) (foreColor & 511) << 20;
    }

    public static int decodeForeColor(long style) {
        return (int) (style >> 20) & 511;
    }

    public static int decodeBackColor(long style) {
        return (int) (style >> 11) & 511;
    }
}
