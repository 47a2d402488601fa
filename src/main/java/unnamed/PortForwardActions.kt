/*
 * Builds a suspend block that forwards the same port pair once per name through the repository and
 * collects every name whose result is not ADDED. It reports them only when some, but not all, were
 * rejected.
 */
package unnamed

import com.misatro.podroid.R
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope

/** Ajoute plusieurs forwards et signale les noms qui n'ont pas pu être ajoutés. */
internal fun SettingsViewModel.addPortForwards(
    remotePort: Int,
    localPort: Int,
    names: ArrayList<String>,
): suspend CoroutineScope.() -> Unit = {
    val duplicateNames = names.filter { repository.forwardPort(PortForward(localPort, remotePort, it, false)) != AddResult.ADDED }
    if (duplicateNames.isNotEmpty() && duplicateNames.size < names.size) {
        // With names [a, b, c] and only b rejected, the message lists "b", with each name cut to
        // 10 characters. If none or all are rejected, no message is shown.
        x11Flow.showMessage(
            appContext.getString(
                R.string.port_forward_partial_add,
                localPort,
                duplicateNames.joinToString(", ") { it.take(10) },
            ),
        )
    }
}
