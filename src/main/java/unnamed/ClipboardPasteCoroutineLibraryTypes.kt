// What ClipboardPasteCoroutine (TextFieldSelectionManager's copy, cut and paste bodies, from a
// Compose later than the served 1.9.0) reaches that the libraries keep private, or that 1.9.0 does
// not have: the copy's preparation and selected-text lookup, the platform selection behaviors'
// context and merged suspend lambdas, and the clipboard decoder's parcel state. They are minimal
// types; nothing in this build creates the copy (the real foundation runs its own), so their
// bodies are never run and say so, except coroutineContext, read through a handle.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE")

package unnamed

import android.os.Parcel
import android.view.textclassifier.TextClassifier
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

internal object ClipboardPasteCoroutineLibraryTypes {
    private val COROUTINE_CONTEXT = LibraryHandles.getter(PlatformSelectionBehaviorsImpl::class.java, "coroutineContext")

    /** PlatformSelectionBehaviorsImpl's private coroutine context. */
    val PlatformSelectionBehaviors.coroutineContext: CoroutineContext
        get() = LibraryHandles.call(COROUTINE_CONTEXT, this) as CoroutineContext

    /** The manager's preparation before the selected text is read. */
    fun TextFieldSelectionManager.prepare(): Unit = throw LibraryHandles.onlyCompiled("prepare")

    /** The selected text and its range (a TextRange), or null without a selection. */
    fun selectedTextWithRange(manager: TextFieldSelectionManager): Pair<Any, Any>? = throw LibraryHandles.onlyCompiled("selectedTextWithRange")

    /** The merged suspend lambda that shows the selected text's context menu items. */
    class SelectedTextAction(
        range: Long,
        completion: Continuation<Any?>?,
        behaviors: PlatformSelectionBehaviors,
        text: String,
    ) : suspend (TextClassifier) -> Unit {
        override suspend fun invoke(classifier: TextClassifier): Unit = throw LibraryHandles.onlyCompiled("SelectedTextAction")
    }

    /** The merged suspend lambda (kind 8) that runs an action with the behaviors' classifier session. */
    class HandlerTask(
        behaviors: PlatformSelectionBehaviors,
        action: SelectedTextAction,
        completion: Continuation<Any?>?,
        kind: Int,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope): Unit = throw LibraryHandles.onlyCompiled("HandlerTask")
    }

    /** DecodeHelper's private parcel, with its decoders of a colour and a text unit. */
    class DecodeHelper {
        lateinit var parcel: Parcel

        fun decodeColor(): Color = throw LibraryHandles.onlyCompiled("DecodeHelper.decodeColor")

        fun decodeTextUnit(): TextUnit = throw LibraryHandles.onlyCompiled("DecodeHelper.decodeTextUnit")
    }
}
