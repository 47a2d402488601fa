// What NestedScrollDispatcher (the copy of Compose UI's class of that name, its fling dispatch lowered) reaches that
// Kotlin cannot call as the lowered code does or that Compose UI keeps private: the connection's
// suspending onPostFling and onPreFling called with a continuation, requireLayoutNode and the
// node walk's pop in the copy's call form, the dispatch frames (package-private continuation
// classes) and the dispatcher's default scope lambda. Nothing in this build creates this copy (the
// real NestedScrollDispatcher serves Compose), so the frames and the lambda are minimal types whose
// bodies are never run and say so.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.unit.Velocity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.CoroutineScope

internal object NestedScrollDispatcherLibraryTypes {
    /** The connection's onPostFling with the packed velocities, resuming completion with its Velocity. */
    fun NestedScrollConnection.onPostFling(consumed: Long, available: Long, completion: Continuation<Any?>): Any? =
        (suspend { onPostFling(Velocity(consumed), Velocity(available)) }).startCoroutineUninterceptedOrReturn(completion)

    /** The connection's onPreFling with the packed velocity, resuming completion with its Velocity. */
    fun NestedScrollConnection.onPreFling(available: Long, completion: Continuation<Any?>): Any? =
        (suspend { onPreFling(Velocity(available)) }).startCoroutineUninterceptedOrReturn(completion)

    fun requireLayoutNode(node: DelegatableNode): LayoutNode = node.requireLayoutNode()

    /** The last node of stack, removed, or null when there is none (DelegatableNode.kt's private pop). */
    fun pop(stack: MutableVector<Modifier.Node>?): Modifier.Node? =
        if (stack == null || stack.size == 0) null else stack.removeAt(stack.size - 1)

    /** dispatchPostFling's frame: the result it resumes with and its label. */
    class PostFlingFrame(val dispatcher: NestedScrollDispatcher, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
        var result: Any? = null
        var label: Int = 0

        override fun invokeSuspend(result: Result<Any?>): Any? = throw LibraryHandles.onlyCompiled("PostFlingFrame")
    }

    /** dispatchPreFling's frame: the result it resumes with and its label. */
    class PreFlingFrame(val dispatcher: NestedScrollDispatcher, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
        var result: Any? = null
        var label: Int = 0

        override fun invokeSuspend(result: Result<Any?>): Any? = throw LibraryHandles.onlyCompiled("PreFlingFrame")
    }

    /** The merged lambdas; kind 9 is the dispatcher's default nested scroll scope. */
    class ScopeLambda(kind: Int, dispatcher: NestedScrollDispatcher) : Function0<CoroutineScope?> {
        override fun invoke(): CoroutineScope? = throw LibraryHandles.onlyCompiled("ScopeLambda")
    }
}
