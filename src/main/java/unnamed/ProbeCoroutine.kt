package unnamed

/**
 * Wraps probe together with the scope's e() in a MutableStateHolder and runs delegate with it,
 * completing when delegate returns or resumes it. q keeps caseId 0 to 3 and copies the value into
 * item. s never reads caseId, so every variant does the same work.
 */
class ProbeCoroutine(
    val delegate: if0<Any?, Any?, Any?>,
    val probe: StateFlowHolder,
    completion: hv<Any?>?,
    val caseId: Int,
) : c72(2, completion), if0<Any?, Any?, Any?> {
  var label: Int = 0
  var item: Any? = null

  @Suppress("UNCHECKED_CAST")
  override fun e(
    p1: Any?,
    p2: Any?,
  ): Any? {
    val scope = p1 as dx
    return (q(p2 as hv<Any?>, scope) as ProbeCoroutine).s(cj2.a)
  }

  override fun q(
    completion: hv<Any?>,
    value: Any?,
  ): hv<Any?> {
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

  override fun s(result: Any?): Any? {
    when (this.label) {
      0 -> {
        xs.S(result)
        val cs: dx = item as dx
        val zk = MutableStateHolder(probe, cs.e())
        // With label already 1, a resume after suspension only checks result; a direct return
        // finishes with cj2.a and drops delegate's value.
        this.label = 1
        val outcome: Any? = delegate.e(zk, this)
        if (outcome === ex.COROUTINE_SUSPENDED) {
          return outcome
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
