package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * The language dialog's choice (BranchAction kind 10 launches it): stores the language through the
 * settings model, closes the dialog, then runs onChanged (the screen's caller applies it).
 */
class SetLanguageTask(
    @JvmField val model: SettingsViewModel,
    @JvmField val language: String,
    @JvmField val onChanged: () -> Unit,
    @JvmField val dialogShown: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.setLanguage(language)
        dialogShown.value = false
        onChanged()
    }
}
