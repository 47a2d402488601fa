// What ViewFlowCollector (the copy of Compose UI's AndroidPlatformTextInputSession.startInputMethod,
// lowered) builds that Compose UI keeps package-private: its continuation frame, the lambda that
// creates the input method session, the session's suspend lambda, and SessionMutex's
// withSessionCancellingPrevious block. They are minimal types with the members the copy touches;
// nothing in this build creates a ViewFlowCollector (the real text input session runs Compose), so
// their bodies are never run and say so.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import androidx.compose.ui.platform.PlatformTextInputMethodRequest
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal object ViewFlowCollectorLibraryTypes {
    /** startInputMethod's frame: the result it resumes with and its label. */
    class CollectContinuation(val collector: ViewFlowCollector, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
        var result: Any? = null
        var label: Int = 0

        override fun invokeSuspend(result: Result<Any?>): Any? = throw LibraryHandles.onlyCompiled("CollectContinuation")
    }

    /** The merged lambdas; kind 2 creates the input method session for the request. */
    class RequestCallback(kind: Int, request: PlatformTextInputMethodRequest?, collector: ViewFlowCollector) : Function1<Any?, Any?> {
        override fun invoke(scope: Any?): Any? = throw LibraryHandles.onlyCompiled("RequestCallback")
    }

    /** The merged suspend lambdas; kind 3 runs the input method session until it is cancelled. */
    class SessionCallback(collector: ViewFlowCollector, completion: Continuation<Any?>?, kind: Int) : Function2<Any?, Any?, Any?> {
        override fun invoke(session: Any?, completion: Any?): Any? = throw LibraryHandles.onlyCompiled("SessionCallback")
    }

    /** The merged suspend lambdas; kind 10 is SessionMutex.withSessionCancellingPrevious's block. */
    class Task(
        sessionInitializer: Function1<Any?, Any?>,
        mutex: AtomicReference<Any?>,
        session: Function2<Any?, Any?, Any?>,
        completion: Continuation<Any?>?,
        kind: Int,
    ) : Function2<Any?, Any?, Any?> {
        override fun invoke(scope: Any?, completion: Any?): Any? = throw LibraryHandles.onlyCompiled("Task")
    }
}
