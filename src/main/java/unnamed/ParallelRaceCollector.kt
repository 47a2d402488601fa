// The flow operators' combineInternal (kotlinx.coroutines); the aliases below name the library's
// types as the copy uses them.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.UNINITIALIZED
import kotlinx.coroutines.launch

private typealias AnyCollector = FlowCollector<Any?>
private typealias ArrayFactory = () -> Array<Any?>?
private typealias AnyFlow = Flow<Any?>
private typealias IndexedAny = IndexedValue<Any?>

suspend fun CoroutineScope.ParallelRaceCollector(
    collector: AnyCollector,
    valueProvider: ArrayFactory,
    combiner: suspend (AnyCollector, Array<Any?>) -> Unit,
    actions: Array<AnyFlow>
) {
    // With no sources the function returns at once and the collector receives nothing.
    if (actions.isEmpty()) return
    val size = actions.size
    val values = arrayOfNulls<Any?>(size)
    // The UNINITIALIZED marker flags sources that have not sent a value yet, and completed counts
    // how many of them remain.
    java.util.Arrays.fill(values, UNINITIALIZED)
    val channel = Channel<IndexedAny>(size)
    var completed = size
    // Stamps each source with the round in which it last delivered. Rounds start at 1, so at first
    // the zeroed array matches no source.
    val generations = ByteArray(size)
    var generation: Byte = 1
    // Counts sources still collecting, so the source that finishes last is the one that closes the
    // channel.
    val srcGeneration = AtomicInteger(size)

    for (i in 0 until size) {
        launch {
            // Sends every value of source i to the channel; the last source to finish closes it.
            try {
                actions[i].collect { value -> channel.send(IndexedAny(i, value)) }
            } finally {
                if (srcGeneration.decrementAndGet() == 0) {
                    channel.close()
                }
            }
        }
    }

    // If the channel closes before any value arrives, the function ends without combining.
    var result = channel.receiveCatching().getOrNull() ?: return

    while (true) {
        // Drains pending values until a source delivers a second value in the same round.
        do {
            val index = result.index
            val prev = values[index]
            values[index] = result.value
            if (prev === UNINITIALIZED) {
                completed--
            }
            // A second value from the same source in one round ends that round, keeping the newer
            // value. For example, with two sources, source 0 sends a then b: a is stamped, b
            // replaces it and breaks, completed stays 1, and nothing is combined.
            if (generations[index] == generation) {
                break
            }
            generations[index] = generation
            val next = channel.tryReceive().getOrNull() ?: break
            result = next
        } while (true)

        if (completed == 0) {
            // When valueProvider returns null, the combiner gets the live values array, which
            // later rounds overwrite. Otherwise it gets a copy.
            val available = valueProvider.invoke()
            if (available == null) {
                combiner(collector, values)
            } else {
                values.copyInto(available)
                combiner(collector, available)
            }
        }

        result = channel.receiveCatching().getOrNull() ?: return
        generation = (generation + 1).toByte()
    }
}
