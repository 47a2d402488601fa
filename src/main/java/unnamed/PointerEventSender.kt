/*
 * Writes the fixed (x, y) offset to stage.target; pad is never used.
 */
package unnamed

import androidx.compose.ui.geometry.Offset

class PointerEventSender(private val stage: PointerStage, private val x: Float, private val y: Float) {

    suspend operator fun invoke(pad: Any) {
        writeDelta(stage.target, Offset(x, y))
    }
}
