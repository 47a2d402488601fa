package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The terminal view model's write of the text size to the settings (TerminalKeyHandler's mode 2;
 * only kind 4 is launched), taking the launch's completion as KeyedRequestCoroutine does.
 */
class IntSettingTask(
    private val viewModel: TerminalViewModel,
    private val value: Int,
    completion: Continuation<Unit>?,
    kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.terminalRepository.store.putValue(TerminalSettings.FONT_SIZE, value)
}

/** The terminal view model's write of a switch to the settings, by kind: 1 the bell, 0 vibration (modes 3 and 4). */
class ToggleSettingTask(
    private val viewModel: TerminalViewModel,
    private val enabled: Boolean,
    completion: Continuation<Unit>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        viewModel.terminalRepository.store.putValue(if (kind == 1) TerminalSettings.BELL else TerminalSettings.VIBRATION, enabled)
}
