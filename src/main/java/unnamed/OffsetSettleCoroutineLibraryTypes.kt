// What OffsetSettleCoroutine (an anchored drag's settle launcher) runs that the library keeps
// private: the settle body, a suspend lambda the minifier merged with others into kinds. A minimal
// type: nothing in this build runs the copy, so its body is never run and says so.
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal object OffsetSettleCoroutineLibraryTypes {
    /** Animates from the initial to the target offset, then reports the settled value. */
    class OffsetSettleBlock(
        initialOffset: Any,
        targetOffset: Any,
        onSettled: Any,
        anchorsState: AnchoredDraggableState,
        threshold: Float,
        completion: Continuation<Any?>?,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope): Unit = throw LibraryHandles.onlyCompiled("OffsetSettleBlock")
    }
}
