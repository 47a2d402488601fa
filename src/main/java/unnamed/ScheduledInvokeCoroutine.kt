/*
 * Calls the given suspending invoker with this press gesture scope and the pointer change's
 * position, ignoring the rest of the change, and returns when the invoker does.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR", "EXPOSED_SUPER_INTERFACE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_RECEIVER_TYPE")

package unnamed

import androidx.compose.foundation.gestures.PressGestureScopeImpl
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

internal suspend fun PressGestureScopeImpl.scheduledInvoke(invoker: suspend (PressGestureScopeImpl, Offset) -> Unit, request: PointerInputChange): Unit = invoker(this@scheduledInvoke, request.position)
