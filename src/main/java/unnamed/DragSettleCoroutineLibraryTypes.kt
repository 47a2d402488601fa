// What DragSettleCoroutine (material3's anchored settle, a predictive back animation and an infinite
// transition's frame loop, merged) builds that the libraries keep private: the settle block run
// under the drag mutex and the frame callback, lambdas the minifier merged with others into kinds.
// They are minimal types; nothing in this build runs the copy (the real libraries animate the
// app's screens), so their bodies are never run and say so.
@file:OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.material3.internal.AnchoredDraggableState as MaterialAnchoredDraggableState
import androidx.compose.material3.internal.DraggableAnchors
import kotlin.coroutines.Continuation

internal object DragSettleCoroutineLibraryTypes {
    /** Moves the state onto the target's anchor. */
    class SettleBlock(
        state: MaterialAnchoredDraggableState<Any?>,
        target: Any,
        anchors: DraggableAnchors<Any?>,
        completion: Continuation<Any?>?,
    ) : suspend () -> Unit {
        override suspend fun invoke(): Unit = throw LibraryHandles.onlyCompiled("SettleBlock")
    }

    /** The merged frame callbacks: advances the transition's animations by one frame at the duration scale. */
    class AnchorFrameCallback(transition: InfiniteTransition, durationScale: Float) : (Long) -> Unit {
        override fun invoke(frameTimeNanos: Long): Unit = throw LibraryHandles.onlyCompiled("AnchorFrameCallback")
    }
}
