package com.termux.terminal;

import java.util.ArrayDeque;
import java.util.Arrays;

/**
 * Stand-in for Termux's TerminalBuffer (terminal-emulator library, served by no registry): the
 * screen's rows and the transcript above them in one circular buffer of mTotalRows rows. Callers
 * count rows externally (0 the screen's top row, negative rows the transcript); each external row
 * maps to an internal one. A cell holds a char and a style (TextStyle). The buffer also keeps the
 * OSC 8 links written to it, in internal rows. Only the members the app and the other stand-ins
 * call.
 */
public final class TerminalBuffer {
    /** An OSC 8 link: from startCol of startRow to endCol (excluded) of endRow, internal rows. */
    public static final class Link {
        public final String url;
        public final int startRow;
        public final int startCol;
        public int endRow;
        public int endCol;

        Link(String url, int startRow, int startCol) {
            this.url = url;
            this.startRow = startRow;
            this.startCol = startCol;
        }
    }

    public final int mTotalRows;
    public int mScreenRows;
    public int mColumns;
    public final char[][] mText;
    public final long[][] mStyle;
    public final ArrayDeque<Link> links = new ArrayDeque<>();
    private int mScreenFirstRow;
    private int mActiveTranscriptRows;

    TerminalBuffer(int columns, int totalRows, int screenRows) {
        mColumns = columns;
        mTotalRows = totalRows;
        mScreenRows = screenRows;
        mText = new char[totalRows][columns];
        mStyle = new long[totalRows][columns];
        for (int row = 0; row < totalRows; row++) {
            clear(row, 0, columns, TextStyle.encode(TextStyle.COLOR_INDEX_FOREGROUND, TextStyle.COLOR_INDEX_BACKGROUND, 0));
        }
    }

    public int externalToInternalRow(int externalRow) {
        return (mScreenFirstRow + externalRow + mTotalRows) % mTotalRows;
    }

    /** Blanks columns [from, to) of the internal row. */
    void clear(int internalRow, int from, int to, long style) {
        Arrays.fill(mText[internalRow], from, to, ' ');
        Arrays.fill(mStyle[internalRow], from, to, style);
    }

    /** Moves the screen down one row: its top row joins the transcript, a blank row comes in below. */
    void scrollUp(long style) {
        mScreenFirstRow = (mScreenFirstRow + 1) % mTotalRows;
        mActiveTranscriptRows = Math.min(mActiveTranscriptRows + 1, mTotalRows - mScreenRows);
        int reused = externalToInternalRow(mScreenRows - 1);
        links.removeIf(link -> link.startRow == reused || link.endRow == reused);
        clear(reused, 0, mColumns, style);
    }

    /**
     * A new size: each row cut or blank-filled to columns, the screen screenRows high from shift
     * rows further down (the rows it leaves above join the transcript, rows new to it are blank).
     */
    void resize(int columns, int screenRows, int shift, long style) {
        for (int row = 0; row < mTotalRows; row++) {
            mText[row] = Arrays.copyOf(mText[row], columns);
            mStyle[row] = Arrays.copyOf(mStyle[row], columns);
            clear(row, Math.min(mColumns, columns), columns, style);
        }
        for (int row = mScreenRows; row < screenRows + shift; row++) {
            int reused = externalToInternalRow(row);
            links.removeIf(link -> link.startRow == reused || link.endRow == reused);
            clear(reused, 0, columns, style);
        }
        mScreenFirstRow = externalToInternalRow(shift);
        mActiveTranscriptRows = Math.min(mActiveTranscriptRows + shift, mTotalRows - screenRows);
        mColumns = columns;
        mScreenRows = screenRows;
    }

    /**
     * The text from column x1 of external row y1 to column x2 (included) of row y2, a line for each
     * row, trailing blanks dropped.
     */
    public synchronized String getSelectedText(int x1, int y1, int x2, int y2) {
        StringBuilder text = new StringBuilder();
        int first = Math.max(y1, -mActiveTranscriptRows);
        for (int row = first; row <= Math.min(y2, mScreenRows - 1); row++) {
            char[] line = mText[externalToInternalRow(row)];
            int end = row == y2 ? Math.min(x2 + 1, mColumns) : mColumns;
            while (end > 0 && line[end - 1] == ' ') {
                end--;
            }
            int start = row == y1 ? Math.min(x1, end) : 0;
            if (row > first) {
                text.append('\n');
            }
            text.append(line, start, end - start);
        }
        return text.toString();
    }
}
