package com.termux.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.termux.terminal.TerminalBuffer;
import com.termux.terminal.TerminalEmulator;
import com.termux.terminal.TerminalSession;
import com.termux.terminal.TextStyle;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import unnamed.EmulatorFrameCallback;
import unnamed.TextPainter;

/**
 * Stand-in for the TerminalView of Termux's terminal-view library (served by no registry), as the
 * app's fork of it has it: the Android view that shows a terminal session. It draws the session's
 * screen row by row, in runs of one style, through the app's TextPainter (background, text,
 * cursor, the selection in reverse), showing the rows down to the cursor's when the screen is
 * taller than the view, redrawn on a coming frame (the fork's EmulatorFrameCallback). It measures
 * itself into cells (the TextPainter's charWidth and lineSpacing) and tells the session its size
 * on attach, on a size change and on a new text size or typeface. A tap goes to the app's
 * TerminalTapListener, a long press selects the word under it (TextSelectionCursorController). What the keyboard types goes to the session as UTF-8,
 * Enter as CR and delete as DEL, each character with Ctrl (a control code) or Alt (ESC before it)
 * when the client says so. Only the members the app calls.
 */
public final class TerminalView extends View {
    /** The palette with no theme: 0-15 the ANSI colours, 16-255 xterm's, then foreground, background, cursor. */
    public static final int[] DEFAULT_COLORS = defaultColors();

    /** The view's gesture listener: a long press selects the word under it. */
    public static final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        public final TerminalView view;

        GestureListener(TerminalView view) {
            this.view = view;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            view.mTextSelection.show(e);
        }
    }

    public TerminalSession mTermSession;
    public TerminalEmulator mEmulator;
    public TerminalViewClient mClient;
    public TextPainter mRenderer;
    public int mTopRow;
    /** The palette the screen is drawn in: 0-255 the colours, 256 foreground, 257 background, 258 cursor. */
    public int[] mColors = DEFAULT_COLORS;
    final TextSelectionCursorController mTextSelection = new TextSelectionCursorController(this);
    private final GestureAndScaleRecognizer mGestureRecognizer;
    private int mTextSize = 20;
    private Typeface mTypeface = Typeface.MONOSPACE;
    /** EmulatorFrameCallback's state: the Choreographer it is posted on and whether it is posted. */
    public final Choreographer mChoreographer = Choreographer.getInstance();
    private final EmulatorFrameCallback mFrameCallback = new EmulatorFrameCallback(this);
    public boolean mFrameCallbackPosted;
    /** Cursor blink: the interval in ms (0, the app sets none: no blink), whether it blinks, is paused, is on, its last toggle. */
    public int mCursorBlinkRate;
    public boolean mCursorBlinking;
    public boolean mCursorBlinkPaused;
    public boolean mCursorBlinkOn;
    public long mLastBlinkMs;
    /** Redraws (System.nanoTime's ms): one is pending, since when, and when the view last drew. */
    public boolean mRedrawPending;
    public long mRedrawPendingSince;
    public long mLastRedrawMs;

    public TerminalView(Context context, AttributeSet attributes) {
        super(context, attributes);
        setFocusable(true);
        setFocusableInTouchMode(true);
        mRenderer = new TextPainter(mTextSize, mTypeface);
        mGestureRecognizer = new GestureAndScaleRecognizer(context, new GestureListener(this));
    }

    private static int[] defaultColors() {
        int[] colors = Arrays.copyOf(new int[] {0xff000000, 0xffcd0000, 0xff00cd00, 0xffcdcd00, 0xff6495ed, 0xffcd00cd,
                0xff00cdcd, 0xffe5e5e5, 0xff7f7f7f, 0xffff0000, 0xff00ff00, 0xffffff00, 0xff5c5cff, 0xffff00ff, 0xff00ffff,
                0xffffffff}, 259);
        int[] levels = {0, 95, 135, 175, 215, 255};
        for (int i = 16; i < 232; i++) {
            colors[i] = 0xff000000 | levels[(i - 16) / 36] << 16 | levels[(i - 16) / 6 % 6] << 8 | levels[(i - 16) % 6];
        }
        for (int i = 232; i < 256; i++) {
            colors[i] = 0xff000000 | 0x10101 * (8 + 10 * (i - 232));
        }
        colors[TextStyle.COLOR_INDEX_FOREGROUND] = 0xffffffff;
        colors[TextStyle.COLOR_INDEX_BACKGROUND] = 0xff000000;
        colors[TextStyle.COLOR_INDEX_CURSOR] = 0xffffffff;
        return colors;
    }

    public void setTerminalViewClient(TerminalViewClient client) {
        mClient = client;
    }

    /** Shows [session] in this view; false when it is shown already. */
    public boolean attachSession(TerminalSession session) {
        if (session == mTermSession) {
            return false;
        }
        mTermSession = session;
        mEmulator = session.getEmulator();
        updateSize();
        invalidateView();
        return true;
    }

    /** Tells the session the view's size in cells, once the view has a size. */
    private void updateSize() {
        TextPainter renderer = mRenderer;
        if (mTermSession != null && getWidth() > 0 && getHeight() > 0) {
            mTermSession.updateSize(Math.max(1, (int) (getWidth() / renderer.charWidth)),
                    Math.max(1, (getHeight() - renderer.lineHeight) / renderer.lineSpacing));
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        updateSize();
    }

    /** Redraws the view with the session's current screen, on a coming frame. */
    public void invalidateView() {
        if (mRedrawPendingSince == 0) {
            mRedrawPendingSince = System.nanoTime() / 1000000;
        }
        mRedrawPending = true;
        if (!mFrameCallbackPosted) {
            mFrameCallbackPosted = true;
            mChoreographer.postFrameCallback(mFrameCallback);
        }
    }

    /** The text size in pixels; a new size measures the font again. */
    public void setTextSize(int textSize) {
        if (textSize != mTextSize) {
            mTextSize = textSize;
            mRenderer = new TextPainter(textSize, mTypeface);
            updateSize();
            invalidate();
        }
    }

    public void setTypeface(Typeface typeface) {
        if (typeface != mTypeface) {
            mTypeface = typeface;
            mRenderer = new TextPainter(mTextSize, typeface);
            updateSize();
            invalidate();
        }
    }

    public boolean hasSelection() {
        return mTextSelection.active;
    }

    public void clearSelection() {
        mTextSelection.hide();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureRecognizer.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN;
        return new BaseInputConnection(this, false) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                type(text);
                return true;
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                for (int i = 0; i < beforeLength; i++) {
                    type("\u007f");
                }
                return true;
            }

            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                int code = event.getKeyCode();
                int c = code == KeyEvent.KEYCODE_ENTER ? '\r' : code == KeyEvent.KEYCODE_DEL ? 127 : event.getUnicodeChar();
                if (event.getAction() == KeyEvent.ACTION_DOWN && c != 0) {
                    type(new String(Character.toChars(c)));
                }
                return true;
            }
        };
    }

    /** Sends typed text to the session, each character with Ctrl or Alt as the client says. */
    private void type(CharSequence text) {
        TerminalSession session = mTermSession;
        for (int i = 0; session != null && i < text.length(); ) {
            int c = Character.codePointAt(text, i);
            i += Character.charCount(c);
            c = c == '\n' ? '\r' : c;
            if (mClient != null && mClient.readControlKey()) {
                c = c >= 'a' && c <= 'z' ? c - 'a' + 1 : c >= '@' && c <= '_' ? c - '@' : c == ' ' ? 0 : c == '?' ? 127 : c;
            }
            String typed = (mClient != null && mClient.readAltKey() ? "\u001b" : "") + new String(Character.toChars(c));
            byte[] bytes = typed.getBytes(StandardCharsets.UTF_8);
            session.write(bytes, 0, bytes.length);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mLastRedrawMs = System.nanoTime() / 1000000;
        int[] palette = mColors;
        canvas.drawColor(palette[TextStyle.COLOR_INDEX_BACKGROUND]);
        TerminalEmulator emulator = mEmulator;
        TextPainter renderer = mRenderer;
        if (emulator == null) {
            return;
        }
        TerminalBuffer screen = emulator.mScreen;
        synchronized (screen) {
            int visibleRows = Math.max(1, (getHeight() - renderer.lineHeight) / renderer.lineSpacing);
            mTopRow = Math.max(0, Math.min(emulator.mCursorRow - visibleRows + 1, emulator.mRows - visibleRows));
            for (int row = mTopRow; row < emulator.mRows; row++) {
                int internal = screen.externalToInternalRow(row);
                char[] text = screen.mText[internal];
                long[] styles = screen.mStyle[internal];
                float y = renderer.lineHeight + (row - mTopRow + 1) * renderer.lineSpacing;
                int cursorCol = row == emulator.mCursorRow && emulator.isCursorEnabled() && emulator.mCursorBlinkState
                        ? emulator.mCursorCol : -1;
                for (int start = 0, col = 1; col <= screen.mColumns; col++) {
                    if (col < screen.mColumns && styles[col] == styles[start] && col != cursorCol && start != cursorCol
                            && mTextSelection.isSelected(col, row) == mTextSelection.isSelected(start, row)) {
                        continue;
                    }
                    renderer.drawRun(canvas, text, palette, y, start, col - start, start, col - start,
                            renderer.paint.measureText(text, start, col - start), start == cursorCol ? palette[TextStyle.COLOR_INDEX_CURSOR] : 0,
                            0, styles[start], mTextSelection.isSelected(start, row));
                    start = col;
                }
            }
        }
    }
}
