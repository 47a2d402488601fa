package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Latest-value transforms (transformLatest bodies), by kind. 3: home's clock; while the VM runs
 * it emits the current second once a second (SecondTicker mode 0), otherwise 0 once.
 */
class WindowSpec(private val kind: Int) : suspend (FlowCollector<Long>, Boolean) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Long>, running: Boolean) {
        if (running) {
            SecondTicker(0).invoke(collector)
        } else {
            collector.emit(0L)
        }
    }
}
