/*
 * Runs one pager move as a hand-built suspend lambda: the kind passed in picks a scroll on the
 * PagerState, from stepping one page back or forward to jumping to a fixed page. invoke makes a
 * fresh copy bound to the given completion and starts it, and invokeSuspend launches the move. If
 * the scroll suspends, the same object is resumed later in state 1, which only rethrows a failure
 * or returns Unit. The file-level suppression lets it extend Kotlin's internal SuspendLambda.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.pager.PagerState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class StageContinuation(
    private val owner: PagerState,
    completion: Continuation<Any?>,
    private val kind: Int
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * 0 means not yet started; 1 means the scroll was launched and the next resume ends the
     * lambda.
     */
    private var label = 0
    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        // Each invoke works on a new instance from create, so label state is never shared between
        // runs.
        return (create(p1, p2) as StageContinuation).invokeSuspend(Result.Companion.success(Unit))
    }
    @Suppress("UNCHECKED_CAST")
    override fun create(
        value: Any?, completion: Continuation<*>
    ): Continuation<Unit> {
        return StageContinuation(owner, completion as Continuation<Any?>, kind) as Continuation<Unit>
    }
    /**
     * Returning COROUTINE_SUSPENDED tells the caller the scroll is still running; this object is
     * passed as the scroll's continuation, so the scroll's completion re-enters here.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val outcome = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                // Set before the scroll starts, so a later resume lands in state 1 rather than
                // starting a second scroll.
                label = 1
                // kind selects which move this coroutine performs on the host
                when (kind) {
                    0 -> {
                        // At page 0 the target is -1, so the check skips the scroll and Unit is
                        // returned at once.
                        val target = owner.currentPage - 1
                        if (target >= 0 && suspend { owner.animateScrollToPage(target) }.startCoroutineUninterceptedOrReturn(this) === outcome) return outcome
                    }
                    1 -> {
                        val target = owner.currentPage + 1
                        // On the last page, e.g. currentPage 4 with pageCount 5, the target 5
                        // fails the check and nothing scrolls.
                        if (target < owner.pageCount && suspend { owner.animateScrollToPage(target) }.startCoroutineUninterceptedOrReturn(this) === outcome) return outcome
                    }
                    2 -> if (suspend { owner.scroll(MutatePriority.Default, CountingBlock(2, 1, null)) }.startCoroutineUninterceptedOrReturn(this) === outcome) return outcome
                    3 -> if (suspend { owner.animateScrollToPage(owner.currentPage - 1) }.startCoroutineUninterceptedOrReturn(this) === outcome) return outcome
                    4 -> if (suspend { owner.animateScrollToPage(1) }.startCoroutineUninterceptedOrReturn(this) === outcome) return outcome
                    5 -> if (suspend { owner.animateScrollToPage(3) }.startCoroutineUninterceptedOrReturn(this) === outcome) return outcome
                    6 -> if (suspend { owner.animateScrollToPage(2) }.startCoroutineUninterceptedOrReturn(this) === outcome) return outcome
                    7 -> if (suspend { owner.animateScrollToPage(4) }.startCoroutineUninterceptedOrReturn(this) === outcome) return outcome
                    8 -> if (suspend { owner.animateScrollToPage(3) }.startCoroutineUninterceptedOrReturn(this) === outcome) return outcome
                    9 -> if (suspend { owner.animateScrollToPage(1) }.startCoroutineUninterceptedOrReturn(this) === outcome) return outcome
                    10 -> if (suspend { owner.animateScrollToPage(0) }.startCoroutineUninterceptedOrReturn(this) === outcome) return outcome
                    else -> if (suspend { owner.animateScrollToPage(2) }.startCoroutineUninterceptedOrReturn(this) === outcome) return outcome
                }
                // Reached when the scroll finished without suspending, or was skipped.
                return Unit
            }
            1 -> {
                // Rethrows a failure the scroll resumed with, such as cancellation.
                result.getOrThrow()
                return Unit
            }
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
    }
}

/**
 * Kind 2's scroll block: a lambda the minifier merged (its kind and arity given) whose body is not
 * in the tree. Nothing creates kind 2, so it is only compiled.
 */
private class CountingBlock(kind: Int, arity: Int, completion: Continuation<Any?>?) : suspend (ScrollScope) -> Unit {
    /**
     * Calling this block throws at once, so a kind 2 scroll ends in UnsupportedOperationException.
     */
    override suspend fun invoke(scope: ScrollScope): Unit = throw UnsupportedOperationException("pager scroll block")
}
