package unnamed

/**
 * Waits for task's awaitIdle and then completes with cj2.a. q keeps caseId 0 as 0 and maps any
 * other id to 1, but s does not read caseId, so both variants behave the same.
 */
class SuspendingTaskCoroutine(
    val task: DensityDelegate,
    completion: hv<Any?>?,
    val caseId: Int,
) : c72(2, completion), if0<Any?, Any?, Any?> {
  var label: Int = 0

  @Suppress("UNCHECKED_CAST")
  override fun e(
    p1: Any?,
    p2: Any?,
  ): Any? {
    val scope = p1 as dx
    return (q(p2 as hv<Any?>, scope) as SuspendingTaskCoroutine).s(cj2.a)
  }

  override fun q(
    completion: hv<Any?>,
    value: Any?,
  ): hv<Any?> {
    return when (caseId) {
      0 -> {
        SuspendingTaskCoroutine(task, completion, 0)
      }

      else -> {
        SuspendingTaskCoroutine(task, completion, 1)
      }
    }
  }

  override fun s(result: Any?): Any? {
    when (this.label) {
      0 -> {
        xs.S(result)
        // label moves to 1 before awaitIdle, so a resume after suspension only checks result; a
        // direct return also ends with cj2.a.
        this.label = 1
        val outcome: Any? = task.awaitIdle(this)
        val i: Any = ex.COROUTINE_SUSPENDED
        if (outcome === i) {
          return i
        } else {
          return cj2.a
        }
      }

      1 -> {
        xs.S(result)
        return cj2.a
      }

      else -> {
        CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
        return null
      }
    }
  }
}
