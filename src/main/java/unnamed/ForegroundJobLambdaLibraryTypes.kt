// What ForegroundJobLambda (detectTapAndPress' gesture body) launches that foundation keeps
// private: the press scope's reset, the press and its release or cancel, suspend lambdas the
// minifier merged with others into kinds. They are minimal types; nothing in this build runs the
// copy (the real tap detector handles the app's presses), so their bodies are never run and say so.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.PressGestureScopeImpl
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal object ForegroundJobLambdaLibraryTypes {
    /** The merged suspend lambdas: kind 0 resets the press scope. */
    class PressResetTask(scope: PressGestureScopeImpl, completion: Continuation<Any?>?, kind: Int) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(coroutineScope: CoroutineScope): Unit = throw LibraryHandles.onlyCompiled("PressResetTask")
    }

    /** The merged suspend lambdas: kind 0 runs onPress in the press scope at the down's position. */
    class PressStartTask(
        onPress: suspend PressGestureScope.(Offset) -> Unit,
        scope: PressGestureScopeImpl,
        down: PointerInputChange,
        completion: Continuation<Any?>?,
        kind: Int,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(coroutineScope: CoroutineScope): Unit = throw LibraryHandles.onlyCompiled("PressStartTask")
    }

    /** The merged suspend lambdas: kind 0 cancels the press, kind 1 releases it. */
    class PressEndTask(scope: PressGestureScopeImpl, completion: Continuation<Any?>?, kind: Int) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(coroutineScope: CoroutineScope): Unit = throw LibraryHandles.onlyCompiled("PressEndTask")
    }
}
