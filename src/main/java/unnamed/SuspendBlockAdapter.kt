package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * A flow combining home's info record from the memory, CPU, disk and SSH settings, the
 * port-forward count and the last boot time, in that order; it emits once every source has
 * produced a value.
 */
class SuspendBlockAdapter(private val flows: Array<Flow<*>>) : Flow<RetentionStrategy> {
    override suspend fun collect(collector: FlowCollector<RetentionStrategy>) {
        @Suppress("UNCHECKED_CAST")
        val sources = flows.map { it as Flow<Any?> }
        combine(sources) { values ->
            RetentionStrategy(
                values[0] as Int, values[1] as Int, values[2] as Int,
                values[3] as Boolean, values[4] as Int, values[5] as Long,
            )
        }.collect(collector)
    }
}
