package unnamed;

import com.termux.terminal.TerminalSession;

// A task the app posts to the main thread, selected by kind (R8 merged several such Runnables into
// one class). Only the kind that the files in the build post is here: 1, the AVF engine's terminal
// reset at boot-ready (DispatchTask case 3).
public final class MainThreadTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public MainThreadTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                // The bytes go to the bridge session's screen as if the guest had sent them, which
                // clears the boot output; the terminal emulator is only touched on the main thread.
                // Without a bridge yet there is no screen to reset.
                AvfEngine engine = (AvfEngine) this.target;
                TerminalSession bridge = engine.bridge;
                if (bridge != null) {
                    byte[] bytes = (byte[]) this.arg;
                    bridge.getEmulator().append(bytes, bytes.length);
                    engine.engineLog.onTextChanged(bridge);
                }
                return;
            }
        }
    }
}
