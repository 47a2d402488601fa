/*
 * Runs as a completion callback: for any cause, it clears the shared state's valueVector under
 * that state's lock, but only while durationNanos still equals the generation captured at
 * construction.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Forgets the request server's job of generation {@code generation} once it has completed. */
public final class CompletionAction implements Function1<Throwable, Unit> {
    private final VectorAnimationState state;
    private final long generation;

    public CompletionAction(VectorAnimationState state, long generation) {
        this.state = state;
        this.generation = generation;
    }

    @Override
    public Unit invoke(Throwable cause) {
        synchronized (state.lock) {
            // Once durationNanos no longer equals generation, valueVector stays as it is; the
            // cause, null or not, is never looked at.
            if (state.durationNanos == generation) {
                state.valueVector = null;
            }
        }
        return Unit.INSTANCE;
    }
}
