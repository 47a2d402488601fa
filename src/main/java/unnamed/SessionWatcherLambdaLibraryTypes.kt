// What SessionWatcherLambda's kinds 1 and 2 (app gesture helpers nothing in the first commit
// calls) use and the first commit does not hold: the value a three-second hold resets, the press
// tracker, and the hold's timed check, a suspend lambda the minifier merged with others into kinds.
// They are minimal types: nothing in this build runs those kinds, so their bodies are never run and
// say so.
package unnamed

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlin.coroutines.Continuation

internal object SessionWatcherLambdaLibraryTypes {
    /** What a three-second hold resets. */
    interface ValueProvider {
        fun reset()
    }

    /** Follows one press: started at the down, finished once the pointer is up. */
    interface PressTracker {
        fun start()

        fun finish()
    }

    /** The merged suspend lambdas: waits for the pointer to go up, with true. */
    class TimedCheckTask(completion: Continuation<Any?>?) : suspend (AwaitPointerEventScope) -> Boolean {
        override suspend fun invoke(scope: AwaitPointerEventScope): Boolean = throw LibraryHandles.onlyCompiled("TimedCheckTask")
    }
}
