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

class MergedFlow(val e: Int, val f: Any?) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // e fixes the type f must have; a mismatched pair throws ClassCastException on the cast.
        when (e) {

            0 -> (f as Flow<Any?>).collect(OperatorCollector(collector, 0))

            1 -> (f as SharedFlow<Any?>).collect(OperatorCollector(collector, 1))

            2 -> collector.emit(f)

            3 -> {
                val flows = f as Array<Flow<Any?>>
                MergedFlowLibraryTypes.combineInternal(collector, ArrayFactory(1, flows), CombineTransform(3, null), flows)
            }

            else -> {
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    (f as suspend (FlowCollector<Any?>) -> Unit).invoke(safeCollector)
                } finally {
                    safeCollector.releaseIntercepted()
                }
            }
        }
    }
}
