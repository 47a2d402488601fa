// What AvfStopCoroutine's library kinds reach that the libraries keep private or that could not be
// told apart in the merged code: the text classifier's classifyText (kind 3, PlatformSelectionBehaviorsImpl
// keeps it private), the semantics scroll's step lambda (kind 4) and the session host of kind 5 (its
// pending task, the suspend lambda that awaits it, the sink and event). They are minimal types;
// nothing in this build runs those kinds (the real libraries run their own lambdas), so their bodies
// are never run and say so. The suspending calls that the real libraries offer (animate,
// cancelAndJoin) go to them, started with the lowered caller's continuation.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import android.view.textclassifier.TextClassifier
import androidx.compose.animation.core.animate as animateFloat
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

internal object AvfStopCoroutineLibraryTypes {
    /** Kind 3: PlatformSelectionBehaviorsImpl's private classifyText of the text at the packed selection. */
    object SelectionClassifier {
        fun classify(worker: PlatformSelectionBehaviorsImpl, text: CharSequence, selection: Long, classifier: TextClassifier, continuation: Continuation<Any?>): Any? =
            throw LibraryHandles.onlyCompiled("SelectionClassifier")
    }

    /** Kind 4: animate from initialValue to targetValue, the velocity and spec (mask bits 2 and 3) at their defaults. */
    object AnimationRunner {
        fun animate(initialValue: Float, targetValue: Float, spec: Any?, block: (Float, Float) -> Unit, continuation: Continuation<Any?>, mask: Int): Any? =
            suspend { animateFloat(initialValue, targetValue, block = block) }.startCoroutineUninterceptedOrReturn(continuation)
    }

    /** The merged step lambdas: kind 7 scrolls by each animated value's change and adds what was consumed. */
    class ScrollStep(previousValue: Ref.FloatRef, logic: ScrollingLogic, scope: NestedScrollScope, kind: Int) : (Float, Float) -> Unit {
        override fun invoke(value: Float, velocity: Float): Unit = throw LibraryHandles.onlyCompiled("ScrollStep")
    }

    /** Kind 5's host: the task still pending, if any. */
    interface SessionHost {
        val pendingTask: PendingTask?
    }

    interface PendingTask {
        val subject: Any?
    }

    interface HostEvent

    /** Takes kind 5's event (suspending). */
    interface EventSink {
        fun send(event: HostEvent, continuation: Continuation<Any?>): Any?
    }

    /** The merged suspend lambdas: kind 0 awaits the pending task's subject. */
    class PendingTaskAwait(subject: Any?, completion: Continuation<Any?>, kind: Int) {
        fun invokeSuspend(result: Any?): Any? = throw LibraryHandles.onlyCompiled("PendingTaskAwait")
    }
}

/** Job.cancelAndJoin(), started with the lowered caller's continuation (kind 1 waits for the delayed press). */
internal fun Job.cancelAndJoin(continuation: Continuation<Any?>): Any? =
    suspend { cancelAndJoin() }.startCoroutineUninterceptedOrReturn(continuation)
