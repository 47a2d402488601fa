package unnamed

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/**
 * The settings screen's three message effects (LaunchedEffect blocks), by kind: each shows its
 * message in the snackbar and then clears it in the model (FieldSyncLambda.kt). 0: languageState,
 * 1: themeState, 2: x11State.
 */
class SaveTextEffect(
    @JvmField val snackbar: SnackbarHostState,
    @JvmField val model: SettingsViewModel,
    @JvmField val message: State<*>,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> scope.syncField(snackbar, model, message)
            1 -> scope.syncFieldUpdate(snackbar, model, message)
            else -> scope.syncFieldReset(snackbar, model, message)
        }
    }
}
