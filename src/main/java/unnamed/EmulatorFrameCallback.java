package unnamed;

import android.view.Choreographer;

import com.termux.terminal.TerminalEmulator;
import com.termux.view.TerminalView;

/** Frame callback that toggles the cursor blink and performs throttled redraws of the terminal view. */
public final class EmulatorFrameCallback implements Choreographer.FrameCallback {
    public final TerminalView view;

    public EmulatorFrameCallback(TerminalView terminalView) {
        this.view = terminalView;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        TerminalView terminalView = this.view;
        // mFrameCallbackPosted is true only while this callback has been posted again at the end of this method.
        terminalView.mFrameCallbackPosted = false;
        // Frame time is in nanoseconds; 2_000_000_000 ns gives 2000 ms.
        long nowMs = frameTimeNanos / 1000000;
        if (!terminalView.mCursorBlinkPaused && terminalView.mCursorBlinking) {
            TerminalEmulator screen = terminalView.mEmulator;
            if (screen != null) {
                int blinkInterval = terminalView.mCursorBlinkRate;
                // The cursor toggles once mCursorBlinkRate ms have passed since the last toggle. A mCursorBlinkRate of 0 or
                // less disables blinking.
                if (blinkInterval > 0 && nowMs - terminalView.mLastBlinkMs >= blinkInterval) {
                    boolean blinkOn = !terminalView.mCursorBlinkOn;
                    terminalView.mCursorBlinkOn = blinkOn;
                    screen.mCursorBlinkState = blinkOn;
                    terminalView.mLastBlinkMs = nowMs;
                    terminalView.mRedrawPending = true;
                }
            }
        }
        if (terminalView.mRedrawPending) {
            boolean frameDue = nowMs - terminalView.mLastRedrawMs >= 16;
            long pendingSince = terminalView.mRedrawPendingSince;
            // Redraws when 16 ms have passed since mLastRedrawMs, or when a redraw has been pending since mRedrawPendingSince
            // for 33 ms or more.
            if (frameDue || (pendingSince != 0 && nowMs - pendingSince >= 33)) {
                terminalView.mRedrawPending = false;
                terminalView.mRedrawPendingSince = 0L;
                terminalView.invalidate();
            }
        }
        // Stays scheduled while blinking is on or a redraw is still pending.
        if (terminalView.mCursorBlinking || terminalView.mRedrawPending) {
            terminalView.mFrameCallbackPosted = true;
            terminalView.mChoreographer.postFrameCallback(this);
        }
    }
}
