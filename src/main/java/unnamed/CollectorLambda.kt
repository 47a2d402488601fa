package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CollectorLambda(
    private val scope: CoroutineScope,
    private val stateFlow: StateFlowHolder,
    private val callback: SuspendCallback
) : suspend (MutableStateFlowBox, PackedOffset) -> Unit {

    override suspend fun invoke(flow: MutableStateFlowBox, offset: PackedOffset) {
        val position = offset.packedValue
        // The position task starts before the await, and the result task starts only after a
        // result arrives.
        scope.launch(block = PositionTask(stateFlow, position, callback, 6))
        val result = flow.awaitResult()
        scope.launch(block = ResultTask(stateFlow, result, callback))
    }
}
