package unnamed;

import java.io.FileDescriptor;
import java.io.OutputStream;

/**
 * The AVF console fan-out's bridge side (log tag ConsoleFanout): the terminal bridge connects to
 * the listening socket at socketPath, and what it writes goes on to the VM's console through sink.
 * SuspendTaskRunner kind 0 serves the connections; clientFd is the bridge connected at the moment,
 * and stopped ends the serving.
 */
public final class ConsoleFanout {
    public final String socketPath;
    public final OutputStream sink;
    public volatile FileDescriptor clientFd;
    public volatile boolean stopped;

    public ConsoleFanout(String socketPath, OutputStream sink) {
        this.socketPath = socketPath;
        this.sink = sink;
    }
}
