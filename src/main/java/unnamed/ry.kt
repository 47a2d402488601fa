package unnamed

import kotlin.coroutines.coroutineContext

class ry(val e: Int, val f: Any?) : va0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun a(collector: wa0<Any?>) {
        // e fixes the type f must have; a mismatched pair throws ClassCastException on the cast.
        when (e) {

            0 -> (f as fb0<Any?>).a(qy(collector, 0))

            1 -> (f as t42<Any?>).a(qy(collector, 1))

            2 -> collector.l(f)

            3 -> {
                val flows = f as Array<va0<Any?>>
                z5.m(collector, l00(1, flows), e4(3, null), flows)
            }

            else -> {
                val safeCollector = rq1(collector, coroutineContext)
                try {
                    (f as suspend (wa0<Any?>) -> Unit).invoke(safeCollector)
                } finally {
                    safeCollector.t()
                }
            }
        }
    }
}
