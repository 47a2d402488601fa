/*
 * Runs one scoped Task for a view, driven through a CollectContinuation frame. The Task is built
 * from a RequestCallback for the request, the shared pending reference and a SessionCallback. e
 * passes through scope's e().
 */
package unnamed

import android.view.View
import java.util.concurrent.atomic.AtomicReference

class ViewFlowCollector(
    val view: View,
    val state: SlotHolder,
    val scope: dx,
) : dx {
  /**
   * Shared with every Task that collect builds; it starts out empty.
   */
  val pending: AtomicReference<Any?> = AtomicReference(null)

  fun collect(
      request: SessionRequest?,
      continuation: iv,
  ) {
    // Reuse the caller's frame when it is being resumed, otherwise start a new one.
    val frame: CollectContinuation =
        if (continuation is CollectContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
          // The sign bit of label marks a frame that is resuming, and it is cleared before label
          // is read; for example, Int.MIN_VALUE + 1 becomes 1.
          continuation.label -= Int.MIN_VALUE
          continuation
        } else {
          CollectContinuation(this, continuation)
        }
    val result = frame.result
    val label = frame.label
    if (label != 0) {
      if (label != 1) {
        CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
        return
      }
      xs.S(result)
    } else {
      xs.S(result)
      val onRequest = RequestCallback(2, request, this)
      val onSession = SessionCallback(this, null, 3)
      frame.label = 1
      if (SuspendCalls.runScoped(Task(onRequest, pending, onSession, null, 10), frame) === ex.COROUTINE_SUSPENDED) {
        return
      }
    }
    // Reached both when runScoped returns without suspending and when the frame resumes with label
    // 1.
    CoroutineErrors.unreachable()
  }

  override fun e(): uw = scope.e()
}
