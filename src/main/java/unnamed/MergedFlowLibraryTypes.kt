// What MergedFlow (the copy of kotlinx.coroutines' flow builders that the minifier merged into kinds) calls
// and builds that the library keeps private: its combineInternal, called here in the copy's
// argument order, and the lambda classes that the minifier merged into kinds (the operators'
// collectors, combine's array factory and transform). Those are minimal types that let the copy
// compile; nothing in this build creates a MergedFlow (the app uses the library's builders), so their
// bodies are never run and say so.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

internal object MergedFlowLibraryTypes {
    suspend fun combineInternal(
        collector: FlowCollector<Any?>,
        arrayFactory: () -> Array<Any?>?,
        transform: suspend FlowCollector<Any?>.(Array<Any?>) -> Unit,
        flows: Array<Flow<Any?>>,
    ) = collector.combineInternal(flows, arrayFactory, transform)

    /** The merged collectors; kinds 0 and 1 pass an upstream flow's values on to downstream. */
    class OperatorCollector(downstream: FlowCollector<Any?>, kind: Int) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?): Unit = throw LibraryHandles.onlyCompiled("OperatorCollector")
    }

    /** The merged array factories; kind 1 makes combine's array for the given flows. */
    class ArrayFactory(kind: Int, flows: Array<Flow<Any?>>) : () -> Array<Any?>? {
        override fun invoke(): Array<Any?>? = throw LibraryHandles.onlyCompiled("ArrayFactory")
    }

    /** The merged suspend lambdas; kind 3 is combine's transform. */
    class CombineTransform(kind: Int, completion: Continuation<Any?>?) : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {
        override suspend fun invoke(collector: FlowCollector<Any?>, values: Array<Any?>): Unit =
            throw LibraryHandles.onlyCompiled("CombineTransform")
    }
}
