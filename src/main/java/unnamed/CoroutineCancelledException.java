/*
 * Cancellation exception that carries a message and the Job it concerns; the job is transient, so
 * serialization leaves it out.
 */
package unnamed;

import kotlinx.coroutines.Job;

import java.util.concurrent.CancellationException;

public final class CoroutineCancelledException extends CancellationException {
    public final transient Job starter;

    public CoroutineCancelledException(String message, Job starter) {
        super(message);
        this.starter = starter;
    }
}
