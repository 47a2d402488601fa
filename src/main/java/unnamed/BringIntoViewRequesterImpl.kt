/*
 * Keeps a growable list of requester nodes and runs them one after another for a given Rect value,
 * waiting for each one to finish before starting the next.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR", "EXPOSED_SUPER_INTERFACE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_SUPER_CLASS")

package unnamed

import androidx.compose.foundation.relocation.BringIntoViewRequesterNode
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.geometry.Rect
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import unnamed.BringIntoViewRequesterImplLibraryTypes.a9
import unnamed.BringIntoViewRequesterImplLibraryTypes.hj

/** The continuation the copy's lowered bringIntoView is called with. */
private typealias RequesterContinuation = Continuation<Any?>

class BringIntoViewRequesterImpl {

    @JvmField
    val nodes: MutableVector<BringIntoViewRequesterNode> = MutableVector(arrayOfNulls<BringIntoViewRequesterNode>(16), 0)

    fun bringIntoView(rect: Rect?, completion: RequesterContinuation): Any? {
        // Reuse the continuation when it is a hj being resumed, else start a new one.
        val continuation: hj =
            if (completion is hj && (completion.n and Int.MIN_VALUE) != 0) {
                completion.n -= Int.MIN_VALUE
                completion
            } else {
                hj(this, completion)
            }
        val result = continuation.l
        val label = continuation.n
        val size: Int
        val items: Array<BringIntoViewRequesterNode?>
        val target: Rect?
        var index: Int
        if (label != 0) {
            if (label != 1) {
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // On resume the loop state comes back from the continuation, and index moves past the
            // handler that suspended. With 3 handlers and a suspension at index 1, the loop
            // restarts at index 2.
            size = continuation.k
            val previous = continuation.j
            items = continuation.i
            target = continuation.h
            CoroutineSupport.throwOnFailure(result)
            index = previous + 1
        } else {
            CoroutineSupport.throwOnFailure(result)
            val handlers = this.nodes
            // items and size are read once, so the loop covers exactly the entries present when
            // the call began.
            items = handlers.content
            size = handlers.size
            target = rect
            index = 0
        }
        while (index < size) {
            val handler = items[index] as BringIntoViewRequesterNode
            val provider = a9(4, target)
            // All loop state is saved before each handler call because a suspension returns at
            // once and the local variables are lost.
            continuation.h = target
            continuation.i = items
            continuation.j = index
            continuation.k = size
            continuation.n = 1
            val outcome = bringIntoView(handler, provider, continuation)
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
            index++
        }
        return Unit
    }
}
