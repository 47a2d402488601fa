// What FlingBehaviorAdapter (the pager's fling wrapper) builds that foundation keeps private: the
// remaining-offset callback and the settle block launched after a fling, lambdas the minifier
// merged with others into kinds. They are minimal types; nothing in this build runs the copy (the
// real pager flings the app's pages), so their bodies are never run and say so.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.pager.PagerState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal object FlingBehaviorAdapterLibraryTypes {
    /** The merged callbacks: kind 27 moves the pager's target page as the remaining offset shrinks. */
    class StreamPayload(kind: Int, adapter: FlingBehaviorAdapter, scope: ScrollScope) : (Float) -> Unit {
        override fun invoke(remainingOffset: Float): Unit = throw LibraryHandles.onlyCompiled("StreamPayload")
    }

    /** The merged suspend lambdas: kind 2 settles the pager's item animations after a snap. */
    class PageSettleBlock(state: PagerState, completion: Continuation<Any?>?, kind: Int) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope): Unit = throw LibraryHandles.onlyCompiled("PageSettleBlock")
    }
}
