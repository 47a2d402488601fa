// What DelayedActionLambda (ScrollableNode's scroll helpers) hands the scrolling logic that
// foundation keeps private: the scroll block, a suspend lambda the minifier merged with others
// into kinds. A minimal type: nothing in this build runs the copy (the real scrollable scrolls the
// app's lists), so its body is never run and says so.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")

package unnamed

import androidx.compose.foundation.gestures.NestedScrollScope
import kotlin.coroutines.Continuation

internal object DelayedActionLambdaLibraryTypes {
    /** The merged suspend lambdas: scrolls by the packed delta in the nested scroll scope. */
    class NotifyTask(delta: Long, completion: Continuation<Any?>?) : suspend (NestedScrollScope) -> Unit {
        override suspend fun invoke(scope: NestedScrollScope): Unit = throw LibraryHandles.onlyCompiled("NotifyTask")
    }
}
