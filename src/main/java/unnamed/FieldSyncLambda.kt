/*
 * Three near-identical steps that read a nullable message, show it in the snackbar and then clear
 * one of the settings model's message flows; they differ only in which flow is cleared.
 */
package unnamed

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.syncField(repo: SnackbarHostState, binding: SettingsViewModel, valueSource: State<*>) {
    val value = valueSource.value as String?
    if (value != null) {
        repo.showSnackbar(value)
        binding.languageFlow.value = null
    }
}

internal suspend fun CoroutineScope.syncFieldUpdate(repo: SnackbarHostState, binding: SettingsViewModel, valueSource: State<*>) {
    val value = valueSource.value as String?
    if (value != null) {
        repo.showSnackbar(value)
        binding.themeFlow.value = null
    }
}

internal suspend fun CoroutineScope.syncFieldReset(repo: SnackbarHostState, binding: SettingsViewModel, valueSource: State<*>) {
    val value = valueSource.value as String?
    if (value != null) {
        repo.showSnackbar(value)
        binding.x11Flow.value = null
    }
}
