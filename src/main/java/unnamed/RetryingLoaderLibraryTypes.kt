// What RetryingLoader (detectTapGestures' gesture body) and SessionWatcherLambda's kind 4 (the long
// press wait) use that foundation keeps file-private in its tap detector: the long press result,
// the long press wait, consuming up to the release and waiting for a second down. They are
// minimal; nothing in this build runs those copies (the real tap detector handles the app's taps),
// so their bodies are never run and say so.
package unnamed

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange

internal object RetryingLoaderLibraryTypes {
    /** How a long press wait ended. */
    sealed class LongPressResult {
        /** The press was held past the long press timeout. */
        object Success : LongPressResult()

        /** The pointer went up first, with this change. */
        class Released(val finalUpChange: PointerInputChange) : LongPressResult()

        /** The gesture was consumed or left the node. */
        object Canceled : LongPressResult()
    }

    /** Waits on pass for a long press, a release or a cancel. */
    suspend fun AwaitPointerEventScope.waitForLongPress(pass: PointerEventPass): LongPressResult =
        throw LibraryHandles.onlyCompiled("waitForLongPress")

    /** Consumes every event until all pointers are up. */
    suspend fun AwaitPointerEventScope.consumeUntilUp(): Unit = throw LibraryHandles.onlyCompiled("consumeUntilUp")

    /** Waits for a second down after firstUp, within the double tap timeout. */
    suspend fun AwaitPointerEventScope.awaitSecondDown(firstUp: PointerInputChange): PointerInputChange? =
        throw LibraryHandles.onlyCompiled("awaitSecondDown")
}
