/*
 * ScrollableNode extensions that forward work to its scrollingLogic: a delta scroll at user-input
 * priority, a flagged stop, or an offset-based scroll.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR", "EXPOSED_SUPER_INTERFACE")

package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollableNode
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity
import unnamed.DelayedActionLambdaLibraryTypes.NotifyTask

internal suspend fun ScrollableNode.runDelayed(delayMillis: Long) {
    this.scrollingLogic.scroll(MutatePriority.UserInput, NotifyTask(delayMillis, null))
}

internal suspend fun ScrollableNode.runDelayedFlag(delayMillis: Velocity) {
    this.scrollingLogic.onScrollStopped(delayMillis, true)
}

internal suspend fun ScrollableNode.runDelayedDefault(offset: Offset): Any? {
    return semanticsScrollBy(this.scrollingLogic, offset)
}
