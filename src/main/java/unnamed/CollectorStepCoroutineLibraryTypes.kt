// What CollectorStepCoroutine (a clickable's press block) runs that foundation keeps private: the
// body of AbstractClickableNode.handlePressInteraction's coroutineScope (emit the press after the
// tap indication delay, await the release, then emit the release or cancel), code the library
// inlines into a private lambda. A minimal function: nothing in this build runs the copy (the real
// clickable handles the app's presses), so its body is never run and says so.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")

package unnamed

import androidx.compose.foundation.AbstractClickableNode
import androidx.compose.foundation.gestures.PressGestureScopeImpl
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.collectStep(
    scope: PressGestureScopeImpl,
    offset: Offset,
    interactionSource: MutableInteractionSource,
    host: AbstractClickableNode,
): Unit = throw LibraryHandles.onlyCompiled("collectStep")
