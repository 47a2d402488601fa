/*
 * Holds the inputs for one settle pass over an AnchoredDraggableState, and settle() hands all five
 * to OffsetSettleBlock inside a fresh coroutineScope, returning only after that scope's children
 * finish.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR", "EXPOSED_SUPER_INTERFACE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import unnamed.OffsetSettleCoroutineLibraryTypes.OffsetSettleBlock

import kotlinx.coroutines.coroutineScope

class OffsetSettleCoroutine(
    val initialOffset: Any,
    val targetOffset: Any,
    val onSettled: Any,
    val anchorsState: AnchoredDraggableState,
    val threshold: Float,
) {
    suspend fun settle() {
        coroutineScope(OffsetSettleBlock(initialOffset, targetOffset, onSettled, anchorsState, threshold, null))
    }
}
