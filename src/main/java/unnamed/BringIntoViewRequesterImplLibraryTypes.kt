// What BringIntoViewRequesterImpl (the copy of foundation's class of that name, its bringIntoView lowered) uses that
// the library keeps private: the continuation of its lowered bringIntoView, which keeps the loop's
// state across a suspension, and the bounds block handed to each node, a lambda the minifier merged
// with others into kinds. Nothing in this build runs the copy (the real requester brings the app's
// fields into view); the continuation resumes the copy as compiled code does, the block is a
// minimal type whose body is never run and says so.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import androidx.compose.foundation.relocation.BringIntoViewRequesterNode
import androidx.compose.ui.geometry.Rect
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal object BringIntoViewRequesterImplLibraryTypes {
    /** bringIntoView's continuation: the rect, the nodes, the index and the count, the result and the label. */
    class hj(private val owner: BringIntoViewRequesterImpl, completion: Continuation<Any?>) : ContinuationImpl(completion) {
        @JvmField var h: Rect? = null
        lateinit var i: Array<BringIntoViewRequesterNode?>
        @JvmField var j: Int = 0
        @JvmField var k: Int = 0
        @JvmField var l: Result<Any?> = CoroutineSupport.unitResult
        @JvmField var n: Int = 0

        override fun invokeSuspend(result: Result<Any?>): Any? {
            l = result
            // The sign bit of the label marks a resume, so bringIntoView continues from this object.
            n = n or Int.MIN_VALUE
            return owner.bringIntoView(null, this)
        }
    }

    /** The merged blocks: kind 4 gives the rect to bring into view. */
    class a9(kind: Int, rect: Rect?) : () -> Rect? {
        override fun invoke(): Rect? = throw LibraryHandles.onlyCompiled("a9")
    }
}
