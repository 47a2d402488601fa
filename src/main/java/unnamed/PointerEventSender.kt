@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR", "EXPOSED_SUPER_INTERFACE")

/*
 * Writes the fixed (x, y) offset to stage.scrollingLogic; pad is never used.
 */
package unnamed

import androidx.compose.foundation.gestures.ScrollableNode

import androidx.compose.ui.geometry.Offset

class PointerEventSender(private val stage: ScrollableNode, private val x: Float, private val y: Float) {

    suspend operator fun invoke(pad: Any) {
        semanticsScrollBy(stage.scrollingLogic, Offset(x, y))
    }
}
