@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR", "EXPOSED_SUPER_INTERFACE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_SUPER_CLASS")

package unnamed

import androidx.compose.foundation.gestures.PressGestureScopeImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Waits for task's reset and then completes with Unit. create keeps caseId 0 as 0 and maps any
 * other id to 1, but invokeSuspend does not read caseId, so both variants behave the same.
 */
class SuspendingTaskCoroutine(
    val task: PressGestureScopeImpl,
    completion: Continuation<Any?>?,
    val caseId: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
  var label: Int = 0

  @Suppress("UNCHECKED_CAST")
  override fun invoke(
    p1: Any?,
    p2: Any?,
  ): Any? {
    val scope = p1 as CoroutineScope
    return (create(scope, p2 as Continuation<Any?>) as SuspendingTaskCoroutine).invokeSuspend(CoroutineSupport.unitResult)
  }

  override fun create(
    value: Any?,
    completion: Continuation<*>,
  ): Continuation<Any?> {
    return when (caseId) {
      0 -> {
        SuspendingTaskCoroutine(task, completion as Continuation<Any?>, 0)
      }

      else -> {
        SuspendingTaskCoroutine(task, completion as Continuation<Any?>, 1)
      }
    }
  }

  override fun invokeSuspend(result: Result<Any?>): Any? {
    when (this.label) {
      0 -> {
        CoroutineSupport.throwOnFailure(result)
        // label moves to 1 before reset, so a resume after suspension only checks result; a
        // direct return also ends with Unit.
        this.label = 1
        val outcome: Any? = task.reset(this)
        val i: Any = CoroutineSingletons.COROUTINE_SUSPENDED
        if (outcome === i) {
          return i
        } else {
          return Unit
        }
      }

      1 -> {
        CoroutineSupport.throwOnFailure(result)
        return Unit
      }

      else -> {
        CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
        return null
      }
    }
  }
}
