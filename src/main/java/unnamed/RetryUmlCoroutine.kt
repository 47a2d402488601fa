// The state machine extends the coroutine runtime's SuspendLambda, as compiled suspend lambdas do.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package unnamed

import android.util.Log
import androidx.datastore.preferences.core.Preferences
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Runs one of two retries over engineHolder, chosen by caseId. Variant 0 waits for the first
 * snapshot from the store's updates and hands it to process. Variant 1 does nothing when the
 * status flow holds ContinueEvent or BooleanMarker (a VM starting or running). Otherwise it runs two steps on the records
 * database, waits for the first snapshot and reprocesses it, logging an IOException from any stage
 * instead of passing it on.
 */
internal class RetryUmlCoroutine(
    val caseId: Int,
    completion: Continuation<Any?>?,
    val engineHolder: EngineHolder,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
  /**
   * Keeps the engine across the wait for the first update and is cleared once the snapshot
   * arrives; a resume in that state reads it with !!.
   */
  var holder: EngineHolder? = null
  var label: Int = 0

  @Suppress("UNCHECKED_CAST")
  override fun invoke(
    p1: Any?,
    p2: Any?,
  ): Any? {
    val scope = p1 as CoroutineScope
    return (create(scope, p2 as Continuation<Any?>) as RetryUmlCoroutine).invokeSuspend(Result.success(Unit))
  }

  override fun create(
    value: Any?,
    completion: Continuation<*>,
  ): Continuation<Unit> {
    return when (caseId) {
      0 -> {
        RetryUmlCoroutine(0, completion as Continuation<Any?>, engineHolder)
      }

      else -> {
        RetryUmlCoroutine(1, completion as Continuation<Any?>, engineHolder)
      }
    }
  }

  override fun invokeSuspend(result: Result<Any?>): Any? {
    val suspended = COROUTINE_SUSPENDED
    var engine: EngineHolder = this.engineHolder
    when (caseId) {
      0 -> {
        var value: Any? = result.value
        val state = this.label
        if (state != 0) {
          if (state != 1) {
            if (state == 2) {
              value.throwOnFailure()
              return value
            }
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          engine = holder!!
          value.throwOnFailure()
        } else {
          value.throwOnFailure()
          val store = engine.store
          holder = engine
          this.label = 1
          value = suspend { store.store.data.first() }.startCoroutineUninterceptedOrReturn(this)
          if (value === suspended) {
            return suspended
          }
        }
        val snapshot = value as Preferences
        holder = null
        this.label = 2
        // process's own result is returned as is, so a suspension from it propagates, and the
        // later resume with label 2 returns the value it brings.
        return suspend { engine.process(snapshot) }.startCoroutineUninterceptedOrReturn(this)
      }

      else -> {
        val records = engine.records
        val state = this.label
        val done = Unit
        // Labels run from 0 to 4, one for each stage of this variant.
        if (state < 0 || state > 4) {
          throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          return null
        }
        var value: Any? = result.value
        if (state == 0) {
          value.throwOnFailure()
          val status = engine.engineFlow.value as ObjectValue
          // The status check happens only on the first call; resumed states do not look at it
          // again.
          if (status is ContinueEvent || status is BooleanMarker) {
            return done
          }
        }
        // Each resumed state skips the stages it already finished.
        try {
          if (state == 0) {
            this.label = 1
            // Both steps edit the same probe store: the verdict first, then the fallback-notice
            // mark. The label is raised before each call, so a resume
            // continues with the next stage.
            if (suspend { records.clear() }.startCoroutineUninterceptedOrReturn(this) === suspended) {
              return suspended
            }
          }
          if (state <= 1) {
            if (state == 1) {
              value.throwOnFailure()
            }
            this.label = 2
            if (suspend { records.clearFallbackNotice() }.startCoroutineUninterceptedOrReturn(this) === suspended) {
              return suspended
            }
          }
          if (state <= 2) {
            if (state == 2) {
              value.throwOnFailure()
            }
            val store = engine.store
            holder = engine
            this.label = 3
            value = suspend { store.store.data.first() }.startCoroutineUninterceptedOrReturn(this)
            if (value === suspended) {
              return suspended
            }
          } else if (state == 3) {
            engine = holder!!
            value.throwOnFailure()
          }
          if (state <= 3) {
            val snapshot = value as Preferences
            holder = null
            this.label = 4
            if (EngineHolder.reprocess(engine, snapshot, this) === suspended) {
              return suspended
            }
          } else {
            value.throwOnFailure()
          }
        } catch (e: IOException) {
          Log.e("EngineHolder", "retryUml: could not reset the UML records", e)
        }
        return done
      }
    }
  }
}

/** A resume's raw result (value, or Result.Failure): throws a failure's exception. */
private fun Any?.throwOnFailure() {
  if (this is Result.Failure) throw exception
}
