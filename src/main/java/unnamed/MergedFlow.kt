@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.internal.SafeCollector
import unnamed.MergedFlowLibraryTypes.ArrayFactory
import unnamed.MergedFlowLibraryTypes.CombineTransform
import unnamed.MergedFlowLibraryTypes.OperatorCollector

/**
 * kotlinx.coroutines' flow classes, merged by the minifier into kinds: 0 and 1 pass an upstream
 * flow (a SharedFlow for 1) on through an operator's collector, 2 emits one value, 3 combines an
 * array of flows, and any other kind runs a flow builder's block under a SafeCollector.
 */
class MergedFlow(val kind: Int, val source: Any?) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // kind fixes the type source must have; a mismatched pair throws ClassCastException on the cast.
        when (kind) {

            0 -> (source as Flow<Any?>).collect(OperatorCollector(collector, 0))

            1 -> (source as SharedFlow<Any?>).collect(OperatorCollector(collector, 1))

            2 -> collector.emit(source)

            3 -> {
                val flows = source as Array<Flow<Any?>>
                MergedFlowLibraryTypes.combineInternal(collector, ArrayFactory(1, flows), CombineTransform(3, null), flows)
            }

            else -> {
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    (source as suspend (FlowCollector<Any?>) -> Unit).invoke(safeCollector)
                } finally {
                    safeCollector.releaseIntercepted()
                }
            }
        }
    }
}
