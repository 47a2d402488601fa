/*
 * Runs one ResetCoroutine on host through pq0.U with the context xz.g, and completes once that
 * call returns or resumes it. caseId chooses the variant: q copies 0 as 0 and maps every other id
 * to 1, and e starts such a copy with label 0.
 */
package unnamed

class DispatchCoroutine(
    val host: SuspendFunctionBase,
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
    return (q(p2 as hv<Any?>, scope) as DispatchCoroutine).s(cj2.a)
  }

  override fun q(
    completion: hv<Any?>,
    value: Any?,
  ): hv<Any?> {
    return when (caseId) {
      0 -> {
        DispatchCoroutine(host, completion, 0)
      }

      else -> {
        DispatchCoroutine(host, completion, 1)
      }
    }
  }

  override fun s(result: Any?): Any? {
    var outcome: Any? = cj2.a
    val suspended = ex.COROUTINE_SUSPENDED
    // Both variants differ only in the mode handed to ResetCoroutine.
    when (caseId) {
      0 -> {
        val state = this.label
        if (state != 0) {
          if (state == 1) {
            xs.S(result)
          } else {
            CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
            outcome = null
          }
        } else {
          xs.S(result)
          val dispatcher: f00 = o20.a
          val context: xz = xz.g
          val block = ResetCoroutine(host, null, 1)
          // label is set to 1 before the call, so a later resume takes the state-1 branch and
          // finishes with cj2.a instead of starting the reset again.
          this.label = 1
          // When pq0.U returns anything other than the suspension marker, outcome stays cj2.a and
          // the value it returned is dropped.
          if (pq0.U(context, block, this) === suspended) {
            outcome = suspended
          }
        }
      }

      else -> {
        val state = this.label
        if (state != 0) {
          if (state == 1) {
            xs.S(result)
          } else {
            CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
            outcome = null
          }
        } else {
          xs.S(result)
          val dispatcher: f00 = o20.a
          val context: xz = xz.g
          val block = ResetCoroutine(host, null, 2)
          this.label = 1
          if (pq0.U(context, block, this) === suspended) {
            outcome = suspended
          }
        }
      }
    }
    return outcome
  }
}
