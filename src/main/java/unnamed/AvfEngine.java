package unnamed;

import android.content.Context;

import com.termux.terminal.TerminalSession;

/**
 * The AVF engine (log tag AvfEngine), runs the VM through the platform's virtual-machine service.
 * Only the members the files in the build call so far: TaskRunnable's kind 3 auto-spawns its
 * terminal bridge once.
 */
public final class AvfEngine {
    public final Context context;
    /** The auto-spawned terminal bridge session, spawned at most once. */
    public volatile TerminalSession bridge;
    /** The client the engine gives its terminal sessions. */
    public final EngineLog engineLog = new EngineLog("AvfEngine");

    public AvfEngine(Context context) {
        this.context = context;
    }

    public String controlSocketPath() {
        return context.getFilesDir().getAbsolutePath() + "/ctrl.sock";
    }
}
