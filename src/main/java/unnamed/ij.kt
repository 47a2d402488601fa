/*
 * Keeps a growable list of jj handlers and runs them one after another for a given pn1 value,
 * waiting for each one to finish before starting the next.
 */
package unnamed

class ij {

    @JvmField
    val a: t41 = t41(arrayOfNulls<jj>(16))

    fun a(rect: pn1?, completion: iv): Any? {
        // Reuse the continuation when it is a hj being resumed, else start a new one.
        val continuation: hj =
            if (completion is hj && (completion.n and Int.MIN_VALUE) != 0) {
                completion.n -= Int.MIN_VALUE
                completion
            } else {
                hj(this, completion)
            }
        val result = continuation.l
        val label = continuation.n
        val size: Int
        val items: Array<Any?>
        val target: pn1?
        var index: Int
        if (label != 0) {
            if (label != 1) {
                he.m("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // On resume the loop state comes back from the continuation, and index moves past the
            // handler that suspended. With 3 handlers and a suspension at index 1, the loop
            // restarts at index 2.
            size = continuation.k
            val previous = continuation.j
            items = continuation.i
            target = continuation.h
            xs.S(result)
            index = previous + 1
        } else {
            xs.S(result)
            val handlers = this.a
            // items and size are read once, so the loop covers exactly the entries present when
            // the call began.
            items = handlers.e
            size = handlers.g
            target = rect
            index = 0
        }
        while (index < size) {
            val handler = items[index] as jj
            val provider = a9(4, target)
            // All loop state is saved before each handler call because a suspension returns at
            // once and the local variables are lost.
            continuation.h = target
            continuation.i = items
            continuation.j = index
            continuation.k = size
            continuation.n = 1
            val outcome = ep0.j(handler, provider, continuation)
            val suspended = ex.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
            index++
        }
        return cj2.a
    }
}
