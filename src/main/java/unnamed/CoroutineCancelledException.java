package unnamed;

import java.util.concurrent.CancellationException;

public final class CoroutineCancelledException extends CancellationException {
    /**
     * Transient, so the starter is left out of serialization and is null after deserialization.
     */
    public final transient AsyncVmStarter starter;

    public CoroutineCancelledException(String message, AsyncVmStarterImpl starter) {
        super(message);
        this.starter = starter;
    }
}
