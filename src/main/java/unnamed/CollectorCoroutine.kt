package unnamed

/**
 * Starts a collection over dispatcher on behalf of block, and completes when that call returns or
 * resumes this coroutine. q stores the value it is given in item, which s reads as the scope.
 * caseId 0 passes a CollectBlock to FlowCalls.collectWith, and any other id passes an ObserveBlock
 * to dispatcher's observe.
 */
class CollectorCoroutine(
    val dispatcher: WindowBoundsProvider,
    val block: MutableState2,
    completion: hv<Any?>?,
    val caseId: Int,
) : c72(2, completion), if0<Any?, Any?, Any?> {
  var label: Int = 0
  /**
   * Holds the value handed to q; s casts it to dx, so a value of another type fails with
   * ClassCastException.
   */
  var item: Any? = null

  @Suppress("UNCHECKED_CAST")
  override fun e(
    p1: Any?,
    p2: Any?,
  ): Any? {
    val scope = p1 as dx
    return (q(p2 as hv<Any?>, scope) as CollectorCoroutine).s(cj2.a)
  }

  override fun q(
    completion: hv<Any?>,
    value: Any?,
  ): hv<Any?> {
    return when (caseId) {
      0 -> {
        CollectorCoroutine(dispatcher, block, completion, 0).apply { this.item = value }
      }

      else -> {
        CollectorCoroutine(dispatcher, block, completion, 1).apply { this.item = value }
      }
    }
  }

  override fun s(result: Any?): Any? {
    var outcome: Any? = cj2.a
    val suspended = ex.COROUTINE_SUSPENDED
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
          val scope = item as dx
          val action = CollectBlock(scope, block, null)
          // Setting label to 1 first means a resume only checks result and then completes with
          // cj2.a.
          this.label = 1
          if (FlowCalls.collectWith(dispatcher, action, this) === suspended) {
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
          val scope = item as dx
          val action = ObserveBlock(scope, block, null)
          this.label = 1
          // caseId 1 needs dispatcher to also be an ObservableSource; otherwise the cast throws
          // ClassCastException.
          if ((dispatcher as ObservableSource).observe(action, this) === suspended) {
            outcome = suspended
          }
        }
      }
    }
    return outcome
  }
}
