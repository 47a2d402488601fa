package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * The transformLatest body of home's clock: while the VM runs it emits the current second once a
 * second (SecondTicker mode 0), otherwise 0 once.
 */
class WindowSpec : suspend (FlowCollector<Long>, Boolean) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Long>, running: Boolean) {
        if (running) {
            SecondTicker(0).invoke(collector)
        } else {
            collector.emit(0L)
        }
    }
}
