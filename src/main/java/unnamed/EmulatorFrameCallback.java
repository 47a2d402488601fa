package unnamed;

import android.view.Choreographer;

/** Frame callback that toggles the cursor blink and performs throttled redraws of the terminal view. */
public final class EmulatorFrameCallback implements Choreographer.FrameCallback {
    public final pa2 view;

    public EmulatorFrameCallback(pa2 terminalView) {
        this.view = terminalView;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        pa2 terminalView = this.view;
        // l is true only while this callback has been posted again at the end of this method.
        terminalView.l = false;
        // Frame time is in nanoseconds; 2_000_000_000 ns gives 2000 ms.
        long nowMs = frameTimeNanos / 1000000;
        if (!terminalView.r && terminalView.m) {
            Screen screen = terminalView.mEmulator;
            if (screen != null) {
                int blinkInterval = terminalView.h;
                // The cursor toggles once h ms have passed since the last toggle. An h of 0 or
                // less disables blinking.
                if (blinkInterval > 0 && nowMs - terminalView.o >= blinkInterval) {
                    boolean blinkOn = !terminalView.n;
                    terminalView.n = blinkOn;
                    screen.a0 = blinkOn;
                    terminalView.o = nowMs;
                    terminalView.k = true;
                }
            }
        }
        if (terminalView.k) {
            boolean frameDue = nowMs - terminalView.p >= 16;
            long pendingSince = terminalView.q;
            // Redraws when 16 ms have passed since p, or when a redraw has been pending since q
            // for 33 ms or more.
            if (frameDue || (pendingSince != 0 && nowMs - pendingSince >= 33)) {
                terminalView.k = false;
                terminalView.q = 0L;
                terminalView.invalidate();
            }
        }
        // Stays scheduled while blinking is on or a redraw is still pending.
        if (terminalView.m || terminalView.k) {
            terminalView.l = true;
            terminalView.i.postFrameCallback(this);
        }
    }
}
