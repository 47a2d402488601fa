package unnamed

import kotlinx.coroutines.coroutineScope

class OffsetSettleCoroutine(
    val initialOffset: Any,
    val targetOffset: Any,
    val onSettled: SettleListener,
    val anchorsState: InputState,
    val threshold: Float,
) {
    suspend fun settle() {
        // coroutineScope makes settle return only after all child work finishes.
        coroutineScope(OffsetSettleBlock(initialOffset, targetOffset, onSettled, anchorsState, threshold, null))
    }
}
