/*
 * Runs one of several settings actions chosen by an integer index. The actions are counting ports
 * through the repository, exporting a diagnostic file and offering it to other apps, writing fixed
 * strings into two preferences, or resetting settings on the IO dispatcher. The export builds its
 * file on the IO dispatcher, turns it into a content URI through FileProvider and opens a share
 * chooser. Any failure other than cancellation is logged and shown to the user as a message.
 */
package unnamed

import android.content.Intent
import android.util.Log
import androidx.core.content.FileProvider
import com.misatro.podroid.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SettingsActionCoroutine(
    private val caseIndex: Int,
    private val viewModel: SettingsViewModel,
) {
    // Runs the settings action selected by caseIndex.
    suspend fun run() {
        // Any index outside 0..3, including negative values, falls through to the reset branch.
        when (caseIndex) {
            0 -> viewModel.repository.countPorts()
            1 -> exportDiagnostic()
            2 -> viewModel.settings.putValue(PreferenceKeyNames.KERNEL_CMDLINE, "loglevel=1 quiet mitigations=off")
            3 -> viewModel.settings.putValue(PreferenceKeyNames.QEMU_EXTRA_ARGS, "-cpu max,sve=off,pauth-impdef=on -accel tcg,thread=multi,tb-size=512 -object rng-random,id=rng0,filename=/dev/urandom -device virtio-rng-pci,rng=rng0 -overcommit mem-lock=off")
            else -> withContext(Dispatchers.IO) { resetSettings(viewModel) }
        }
    }

    private suspend fun exportDiagnostic() {
        val context = viewModel.appContext
        try {
            val file = withContext(Dispatchers.IO) { exportDiagnosticFile(viewModel) }
            // The authority is the package name plus ".fileprovider". getUriForFile throws
            // IllegalArgumentException if no provider with that authority covers the file, and the
            // catch below handles that case.
            val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"; putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.export_diagnostic_subject))
                // The read-URI grant lets the receiving app open the content URI. NEW_TASK is
                // required when startActivity is called from a non-Activity context, and the
                // chooser intent below sets it again for the same reason.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.export_diagnostic_chooser)).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation from being caught by the general handler and
            // reported as a failed export.
            throw e
        } catch (e: Exception) {
            Log.w("SettingsViewModel", "Export failed", e)
            // When the exception has no message, the unknown_error string is put into the failure
            // text instead.
            viewModel.themeFlow.showMessage(context.getString(R.string.export_diagnostic_failed, e.message ?: context.getString(R.string.unknown_error)))
        }
    }
}
