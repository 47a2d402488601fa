/*
 * Forwards a press at offset to collectStep only when the clickable host is enabled and has an
 * interaction source, and returns at once otherwise.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR", "EXPOSED_SUPER_INTERFACE")

package unnamed

import androidx.compose.foundation.AbstractClickableNode
import androidx.compose.foundation.gestures.PressGestureScopeImpl
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.coroutineScope

internal suspend fun CollectorStepCoroutine(scope: PressGestureScopeImpl, offset: Offset, host: AbstractClickableNode) {
  if (!host.enabled) return
  host.interactionSource?.let {
    // coroutineScope suspends until every child that collectStep launches has completed.
    coroutineScope { collectStep(scope, offset, it, host) }
  }
}
