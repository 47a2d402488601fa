// The state machine extends the coroutine runtime's SuspendLambda, as compiled suspend lambdas do;
// ProduceStateScopeImpl is the runtime's own (private) producer scope.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScopeImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlin.throwOnFailure

/**
 * Wraps probe together with the scope's getCoroutineContext() in a ProduceStateScopeImpl and runs delegate with it,
 * completing when delegate returns or resumes it. create keeps caseId 0 to 3 and copies the value into
 * item. invokeSuspend never reads caseId, so every variant does the same work.
 */
class ProbeCoroutine(
    val delegate: Function2<Any?, Any?, Any?>,
    val probe: MutableState<Any?>,
    completion: Continuation<Any?>?,
    val caseId: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
  var label: Int = 0
  var item: Any? = null

  @Suppress("UNCHECKED_CAST")
  override fun invoke(
    p1: Any?,
    p2: Any?,
  ): Any? {
    val scope = p1 as CoroutineScope
    return (create(scope, p2 as Continuation<Any?>) as ProbeCoroutine).invokeSuspend(Result.success(Unit))
  }

  override fun create(
    value: Any?,
    completion: Continuation<*>,
  ): Continuation<Any?> {
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING") val completion = completion as Continuation<Any?>
    return when (caseId) {
      0 -> {
        ProbeCoroutine(delegate, probe, completion, 0).apply { this.item = value }
      }

      1 -> {
        ProbeCoroutine(delegate, probe, completion, 1).apply { this.item = value }
      }

      2 -> {
        ProbeCoroutine(delegate, probe, completion, 2).apply { this.item = value }
      }

      else -> {
        ProbeCoroutine(delegate, probe, completion, 3).apply { this.item = value }
      }
    }
  }

  override fun invokeSuspend(result: Result<Any?>): Any? {
    when (this.label) {
      0 -> {
        result.throwOnFailure()
        val cs: CoroutineScope = item as CoroutineScope
        val zk = ProduceStateScopeImpl(probe, cs.coroutineContext)
        // With label already 1, a resume after suspension only checks result; a direct return
        // finishes with Unit and drops delegate's value.
        this.label = 1
        val outcome: Any? = delegate.invoke(zk, this)
        if (outcome === COROUTINE_SUSPENDED) {
          return outcome
        } else {
          return Unit
        }
      }

      1 -> {
        result.throwOnFailure()
        return Unit
      }

      else -> {
        CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
        return null
      }
    }
  }
}
