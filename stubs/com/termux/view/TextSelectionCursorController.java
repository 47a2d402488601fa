package com.termux.view;

import android.view.ActionMode;
import android.view.MotionEvent;

import com.termux.terminal.TerminalBuffer;
import com.termux.terminal.TerminalEmulator;

import unnamed.TextPainter;
import unnamed.TextSelectionCallback;

/**
 * Stand-in for Termux's TextSelectionCursorController (terminal-view library, served by no
 * registry), as the app's fork has it: the text selected on a {@link TerminalView}, the word under
 * a long press, with the app's TextSelectionCallback as the menu of its action mode. It has no
 * handles to move. Only the members the app calls.
 */
public final class TextSelectionCursorController {
    public final TerminalView view;
    public boolean active;
    /** From column selX1 of external row selY1 to column selX2 (included) of row selY2. */
    private int selX1, selY1, selX2, selY2;
    ActionMode mActionMode;

    TextSelectionCursorController(TerminalView view) {
        this.view = view;
    }

    /** Selects the word on the cell under the event, if any, and opens the selection's menu. */
    void show(MotionEvent event) {
        TerminalEmulator emulator = view.mEmulator;
        TextPainter renderer = view.mRenderer;
        int col = (int) (event.getX() / renderer.charWidth);
        int row = (int) ((event.getY() - renderer.lineHeight) / renderer.lineSpacing) + view.mTopRow;
        if (emulator == null || col < 0 || col >= emulator.mColumns || row < 0 || row >= emulator.mRows) {
            return;
        }
        TerminalBuffer screen = emulator.mScreen;
        synchronized (screen) {
            char[] text = screen.mText[screen.externalToInternalRow(row)];
            if (text[col] == ' ') {
                return;
            }
            for (selX1 = col; selX1 > 0 && text[selX1 - 1] != ' '; selX1--) {
                // Back to the word's start.
            }
            for (selX2 = col; selX2 < emulator.mColumns - 1 && text[selX2 + 1] != ' '; selX2++) {
                // On to its end.
            }
        }
        selY1 = row;
        selY2 = row;
        active = true;
        mActionMode = view.startActionMode(new TextSelectionCallback(this));
        view.invalidate();
    }

    /** Ends the selection and closes its menu. */
    void hide() {
        active = false;
        ActionMode mode = mActionMode;
        mActionMode = null;
        if (mode != null) {
            mode.finish();
        }
        view.invalidate();
    }

    boolean isSelected(int col, int row) {
        return active && row >= selY1 && row <= selY2 && (row > selY1 || col >= selX1) && (row < selY2 || col <= selX2);
    }

    public String selectedText() {
        return view.mEmulator.mScreen.getSelectedText(selX1, selY1, selX2, selY2);
    }
}
