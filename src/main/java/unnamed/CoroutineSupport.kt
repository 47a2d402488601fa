package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted

/**
 * What the lowered coroutine copies call between their steps, as the compiler's own code does:
 * the check that a resumed step was not handed a failure, the result a coroutine's first step is
 * started with, and a continuation's intercepted form; and CoroutineTask's bodies 3 and 8 end a text
 * input session through it.
 */
internal object CoroutineSupport {
    /** Throws the failure a resumed step was handed; a success passes. */
    fun throwOnFailure(result: Result<Any?>) {
        result.getOrThrow()
    }

    /** The result a lowered coroutine's first step is started with (Unit). */
    val unitResult: Result<Any?> = Result.success(Unit)

    /** continuation, intercepted by its dispatcher. */
    fun intercepted(continuation: Continuation<Any?>): Continuation<Any?> = continuation.intercepted()

    /** Ends the text field's input session: a minifier-merged library body, only compiled (see CoroutineTaskLibraryTypes). */
    fun finishSession(state: CoroutineTaskLibraryTypes.TextFieldStateRef): Unit = throw LibraryHandles.onlyCompiled("CoroutineSupport.finishSession")
}
