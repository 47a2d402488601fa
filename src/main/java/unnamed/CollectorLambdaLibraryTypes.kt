// What CollectorLambda (a clickable's press block) launches that foundation keeps private: the
// coroutines that emit the press and then its release or cancel, suspend lambdas the minifier
// merged with others into kinds. They are minimal types; nothing in this build runs the copy (the
// real clickable handles the app's presses), so their bodies are never run and say so.
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.CoroutineScope

internal object CollectorLambdaLibraryTypes {
    /** The merged suspend lambdas: kind 6 emits the press at the packed position and keeps it. */
    class PositionTask(
        state: PressState,
        position: Long,
        interactionSource: MutableInteractionSource,
        kind: Int,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope): Unit = throw LibraryHandles.onlyCompiled("PositionTask")
    }

    /** Emits the kept press's release when the press succeeded, else its cancel. */
    class ResultTask(
        state: PressState,
        success: Boolean,
        interactionSource: MutableInteractionSource,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope): Unit = throw LibraryHandles.onlyCompiled("ResultTask")
    }
}
