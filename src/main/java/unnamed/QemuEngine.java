package unnamed;

import android.content.Context;

import com.termux.terminal.TerminalSession;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The QEMU engine (log tag QemuEngine), runs the VM under QEMU from the native library folder.
 * Only the members the files in the build call so far: TaskRunnable's kind 10 auto-starts its
 * terminal bridge on terminal.sock while the VM is starting or running.
 */
public final class QemuEngine {
    public final Context context;
    /** The VM state the engine reports (StopEvent idle, ContinueEvent starting, BooleanMarker running, ...). */
    public final MutableStateFlow<ObjectValue> vmState = StateFlowKt.MutableStateFlow(StopEvent.INSTANCE);
    public final AtomicBoolean stopRequested = new AtomicBoolean(false);
    /** The auto-started terminal bridge session. */
    public volatile TerminalSession bridge;
    /** The client the engine gives its terminal sessions. */
    public final EngineLog engineLog = new EngineLog("QemuEngine");

    public QemuEngine(Context context) {
        this.context = context;
    }

    public String terminalSocketPath() {
        return context.getFilesDir().getAbsolutePath() + "/terminal.sock";
    }

    public String qmpSocketPath() {
        return context.getFilesDir().getAbsolutePath() + "/qmp.sock";
    }

    /** The last lines QEMU wrote to stderr, at most 40 (SuspendTaskRunner kind 4 drains them in). */
    public final java.util.ArrayDeque<String> stderrTail = new java.util.ArrayDeque<>();

    /** Adds text's non-blank lines to engine's stderr ring, dropping the oldest past 40. */
    public static void appendStderr(QemuEngine engine, String text) {
        synchronized (engine.stderrTail) {
            for (String line : text.split("\n")) {
                if (!line.isBlank()) {
                    engine.stderrTail.addLast(line);
                    while (engine.stderrTail.size() > 40) {
                        engine.stderrTail.removeFirst();
                    }
                }
            }
        }
    }
}
