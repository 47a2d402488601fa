package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * R8 outlines of the throws that the first commit's copies share, written from their callers.
 */
final class CoroutineErrors {
    private CoroutineErrors() {
    }

    /** A when over every case fell through: no branch matched. */
    static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }

    /** A value of the wrong type: R8's outline of a failed cast. */
    static void classCast() {
        throw new ClassCastException();
    }

    /** An illegal state with message, such as a coroutine resumed before it was invoked. */
    static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
