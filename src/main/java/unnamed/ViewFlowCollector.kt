/*
 * Runs one scoped Task for a view, driven through a CollectContinuation frame. The Task is built
 * from a RequestCallback for the request, the shared pending reference and a SessionCallback. Its
 * coroutineContext is scope's.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.view.View
import androidx.compose.ui.platform.PlatformTextInputMethodRequest
import androidx.compose.ui.text.input.TextInputService
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import unnamed.ViewFlowCollectorLibraryTypes.CollectContinuation
import unnamed.ViewFlowCollectorLibraryTypes.RequestCallback
import unnamed.ViewFlowCollectorLibraryTypes.SessionCallback
import unnamed.ViewFlowCollectorLibraryTypes.Task

class ViewFlowCollector(
    val view: View,
    val state: TextInputService,
    val scope: CoroutineScope,
) : CoroutineScope {
  /**
   * Shared with every Task that collect builds; it starts out empty.
   */
  val pending: AtomicReference<Any?> = AtomicReference(null)

  fun collect(
      request: PlatformTextInputMethodRequest?,
      continuation: Continuation<Any?>,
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
      result.throwOnFailure()
    } else {
      result.throwOnFailure()
      val onRequest = RequestCallback(2, request, this)
      val onSession = SessionCallback(this, null, 3)
      frame.label = 1
      if (CoroutineStepLibraryTypes.Scopes.runScoped(Task(onRequest, pending, onSession, null, 10), frame) === COROUTINE_SUSPENDED) {
        return
      }
    }
    // Reached both when runScoped returns without suspending and when the frame resumes with label
    // 1.
    CoroutineErrors.unreachable()
  }

  override val coroutineContext: CoroutineContext get() = scope.coroutineContext
}
