package unnamed

import androidx.datastore.preferences.core.edit
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow

/*
 * The helpers SettingsActionCoroutine calls: the diagnostic log file it shares, the settings reset,
 * and the message it (and PortForwardActions) leave for the settings screen's snackbar.
 */

/** The app's log lines (logcat, only SettingsViewModel.logTags) written to a file in the cache folder. */
internal fun exportDiagnosticFile(viewModel: SettingsViewModel): File {
    val process = ProcessBuilder(listOf("logcat", "-d", "-s") + SettingsViewModel.logTags).redirectErrorStream(true).start()
    val log = process.inputStream.bufferedReader().use { it.readText() }
    process.waitFor()
    val file = File(viewModel.appContext.cacheDir, "podroid-diagnostic.log")
    file.writeText(log)
    return file
}

/** Drops every stored setting, so each one reads its default again. */
internal suspend fun resetSettings(viewModel: SettingsViewModel) {
    viewModel.settings.store.edit { it.clear() }
}

/** Leaves a message for the screen, which shows it and clears it again (FieldSyncLambda.kt). */
internal fun MutableStateFlow<Any?>.showMessage(message: String) {
    value = message
}
