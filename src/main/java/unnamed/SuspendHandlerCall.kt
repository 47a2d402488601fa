/*
 * Hands the handler to scope.collect in one suspendable step, wrapped in pk1 when variant is 0 and
 * passed as is when variant is 1, and finishes once that call returns or later resumes. create builds a
 * copy with the same variant and a new completion, and invoke runs that copy through invokeSuspend starting at
 * label 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR", "EXPOSED_SUPER_INTERFACE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.SuspendHandlerCallLibraryTypes.pk1

/** The flow the handler collects. */
private typealias HandlerFlow = Flow<Any?>

/** The handler a flow's values go to. */
private typealias HandlerCollector = FlowCollector<Any?>

/** The lambda's completion, of any result type. */
private typealias HandlerContinuation = Continuation<*>

class SuspendHandlerCall private constructor(
    @JvmField val variant: Int,
    @JvmField val scope: HandlerFlow,
    @JvmField val handler: HandlerCollector,
    completion: HandlerContinuation?,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    @JvmField
    var label = 0

    constructor(scope: HandlerFlow, handler: HandlerCollector, completion: HandlerContinuation?) :
        this(1, scope, handler, completion)

    constructor(handler: HandlerCollector, scope: HandlerFlow, completion: HandlerContinuation?) :
        this(0, scope, handler, completion)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as HandlerContinuation) as SuspendHandlerCall).invokeSuspend(CoroutineSupport.unitResult)

    override fun create(value: Any?, completion: HandlerContinuation): Continuation<Unit> =
        if (variant == 0) SuspendHandlerCall(handler, scope, completion)
        else SuspendHandlerCall(scope, handler, completion)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                CoroutineSupport.throwOnFailure(result)
                // Variant 0 passes the handler wrapped in pk1, variant 1 passes it as is.
                val target: Any = if (variant == 0) {
                    pk1(handler)
                } else {
                    handler
                }
                // label becomes 1 before the call, so a resume after scope.collect suspends enters
                // branch 1 and does not call scope.collect a second time.
                label = 1
                if (scope.collect(target, this) === suspended) return suspended
                return Unit
            }
            1 -> {
                CoroutineSupport.throwOnFailure(result)
                return Unit
            }
            else -> {
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
    }
}
