package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The terminal view model's write of a chosen theme (type 0) or font (any other type) to the
 * settings, launched by TerminalKeyHandler's modes 5 and 6, which pass the launch's completion.
 */
class KeyedRequestCoroutine(
    private val id: TerminalViewModel,
    private val contractType: String,
    completion: Continuation<Unit>?,
    private val type: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Type 0 stores contractType as the theme, any other type as the font.
        if (type == 0) {
            val connectionTracker = id.terminalRepository.store
            val sb = contractType
            connectionTracker.putValue(TerminalSettings.THEME, sb)
        } else {
            val sb = contractType
            val connectionTracker = id.terminalRepository.store
            connectionTracker.putValue(TerminalSettings.FONT, sb)
        }
    }
}
