// AwaitPointerEventScope lets only its own extensions suspend in it; this copy of a library lambda
// awaits from its invoke, as the compiled lambda does.
@file:Suppress("ILLEGAL_RESTRICTED_SUSPENDING_FUNCTION_CALL")

package unnamed

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

class MainDispatchCoroutine : suspend (AwaitPointerEventScope) -> Boolean {
    /**
     * Always returns true once the switch to the main pass returns.
     */
    override suspend fun invoke(scope: AwaitPointerEventScope): Boolean {
        scope.awaitPointerEvent(PointerEventPass.Main)
        return true
    }
}
