package unnamed

import android.util.Log
import java.io.IOException

/**
 * Runs one of two retries over engineHolder, chosen by caseId. Variant 0 waits for the first
 * snapshot from the store's updates and hands it to process. Variant 1 does nothing when the
 * status flow holds an ObjectValue or BooleanMarker. Otherwise it runs two steps on the records
 * database, waits for the first snapshot and reprocesses it, logging an IOException from any stage
 * instead of passing it on.
 */
class RetryUmlCoroutine(
    val caseId: Int,
    completion: hv<Any?>?,
    val engineHolder: SyncState,
) : c72(2, completion), if0<Any?, Any?, Any?> {
  /**
   * Keeps the engine across the wait for the first update and is cleared once the snapshot
   * arrives; a resume in that state reads it with !!.
   */
  var holder: SyncState? = null
  var label: Int = 0

  @Suppress("UNCHECKED_CAST")
  override fun e(
    p1: Any?,
    p2: Any?,
  ): Any? {
    val scope = p1 as dx
    return (q(p2 as hv<Any?>, scope) as RetryUmlCoroutine).s(cj2.a)
  }

  override fun q(
    completion: hv<Any?>,
    value: Any?,
  ): hv<Any?> {
    return when (caseId) {
      0 -> {
        RetryUmlCoroutine(0, completion, engineHolder)
      }

      else -> {
        RetryUmlCoroutine(1, completion, engineHolder)
      }
    }
  }

  override fun s(result: Any?): Any? {
    val suspended = ex.COROUTINE_SUSPENDED
    var engine: SyncState = this.engineHolder
    when (caseId) {
      0 -> {
        var value: Any? = result
        val state = this.label
        if (state != 0) {
          if (state != 1) {
            if (state == 2) {
              xs.S(value)
              return value
            }
            CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          engine = holder!!
          xs.S(value)
        } else {
          xs.S(value)
          val store = engine.store
          holder = engine
          this.label = 1
          value = SuspendCalls.first(store.updates, this)
          if (value === suspended) {
            return suspended
          }
        }
        val snapshot = value as EngineSnapshot
        holder = null
        this.label = 2
        // process's own result is returned as is, so a suspension from it propagates, and the
        // later resume with label 2 returns the value it brings.
        return engine.process(snapshot, this)
      }

      else -> {
        val records = engine.records
        val state = this.label
        val done = cj2.a
        // Labels run from 0 to 4, one for each stage of this variant.
        if (state < 0 || state > 4) {
          CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
          return null
        }
        var value: Any? = result
        if (state == 0) {
          xs.S(value)
          val status = engine.statusHolder.flow.value as StatusValue
          // The status check happens only on the first call; resumed states do not look at it
          // again.
          if (status is ObjectValue || status is BooleanMarker) {
            return done
          }
        }
        // Each resumed state skips the stages it already finished.
        try {
          if (state == 0) {
            this.label = 1
            // Both runWith calls use the same database handle and differ only in VmPlaceholder's
            // third argument, 0 and then 1. The label is raised before each call, so a resume
            // continues with the next stage.
            if (FlowCalls.runWith(ResultUtils.from(records.database.handle), VmPlaceholder(null, null, 0), this) === suspended) {
              return suspended
            }
          }
          if (state <= 1) {
            if (state == 1) {
              xs.S(value)
            }
            this.label = 2
            if (FlowCalls.runWith(ResultUtils.from(records.database.handle), VmPlaceholder(null, null, 1), this) === suspended) {
              return suspended
            }
          }
          if (state <= 2) {
            if (state == 2) {
              xs.S(value)
            }
            val store = engine.store
            holder = engine
            this.label = 3
            value = SuspendCalls.first(store.updates, this)
            if (value === suspended) {
              return suspended
            }
          } else if (state == 3) {
            engine = holder!!
            xs.S(value)
          }
          if (state <= 3) {
            val snapshot = value as EngineSnapshot
            holder = null
            this.label = 4
            if (SyncState.reprocess(engine, snapshot, this) === suspended) {
              return suspended
            }
          } else {
            xs.S(value)
          }
        } catch (e: IOException) {
          Log.e("EngineHolder", "retryUml: could not reset the UML records", e)
        }
        return done
      }
    }
  }
}
