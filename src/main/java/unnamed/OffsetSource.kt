/*
 * Hands whatever nested scrolling children leave unused, after a scroll or a fling, to the wrapped
 * ScrollingLogic. The enabled flag gates both paths and can be changed in place.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR", "EXPOSED_SUPER_INTERFACE")

package unnamed

import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

class OffsetSource(val logic: ScrollingLogic, var enabled: Boolean) : NestedScrollConnection {

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (enabled) {
            if (!logic.scrollableState.isScrollInProgress) {
                // The offset is turned into an axis float and direction-corrected, then dispatched
                // raw, and the consumed part goes back through the same steps; this runs only
                // while no scroll is in progress.
                return logic.toOffset(logic.reverseIfNeeded(logic.scrollableState.dispatchRawDelta(logic.reverseIfNeeded(logic.toFloat(available)))))
            }
        }
        return Offset.Zero
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        var left = Velocity(0L)
        if (enabled) {
            if (!logic.isFlinging) {
                left = logic.doFlingAnimation(available)
            }
            // The result is what the fling did not hand back; if a fling is already running, left
            // stays zero, so all of available is reported consumed.
            return available - left
        }
        return Velocity(0L)
    }
}
