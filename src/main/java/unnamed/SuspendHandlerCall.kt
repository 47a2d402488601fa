/*
 * Hands the handler to scope.a in one suspendable step, wrapped in pk1 when variant is 0 and
 * passed as is when variant is 1, and finishes once that call returns or later resumes. q builds a
 * copy with the same variant and a new completion, and e runs that copy through s starting at
 * label 0.
 */
package unnamed

class SuspendHandlerCall private constructor(
    @JvmField val variant: Int,
    @JvmField val scope: t31,
    @JvmField val handler: ok1,
    completion: hv?,
) : c72(2, completion), if0 {

    @JvmField
    var label = 0

    constructor(scope: t31, handler: ok1, completion: hv?) :
        this(1, scope, handler, completion)

    constructor(handler: ok1, scope: t31, completion: hv?) :
        this(0, scope, handler, completion)

    override fun e(p1: Any?, p2: Any?): Any? =
        (q(p2 as hv?, p1) as SuspendHandlerCall).s(cj2.a)

    override fun q(completion: hv?, value: Any?): hv =
        if (variant == 0) SuspendHandlerCall(handler, scope, completion)
        else SuspendHandlerCall(scope, handler, completion)

    override fun s(result: Any?): Any? {
        val suspended = ex.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                xs.S(result)
                // Variant 0 passes the handler wrapped in pk1, variant 1 passes it as is.
                val target: Any = if (variant == 0) {
                    pk1(handler)
                } else {
                    handler
                }
                // label becomes 1 before the call, so a resume after scope.a suspends enters
                // branch 1 and does not call scope.a a second time.
                label = 1
                if (scope.a(target, this) === suspended) return suspended
                return cj2.a
            }
            1 -> {
                xs.S(result)
                return cj2.a
            }
            else -> {
                he.m("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
    }
}
