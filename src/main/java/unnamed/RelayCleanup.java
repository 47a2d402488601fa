package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The cleanup of one VsockPortForwarder relay (SuspendTaskRunner kind 11): abort the relay,
 * remove it from the forwarder and give its inflight permit back. runCleanup runs the three once,
 * whichever of the relay job's end or a failed launch comes first.
 */
public final class RelayCleanup {
    public Function0<Unit> onAbort;
    public Function0<Unit> onRemove;
    public Function0<Unit> onRelease;
    public AtomicBoolean done;

    public void runCleanup() {
        if (!done.compareAndSet(false, true)) {
            return;
        }
        onAbort.invoke();
        onRemove.invoke();
        onRelease.invoke();
    }
}
