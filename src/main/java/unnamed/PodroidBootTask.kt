/*
 * Dispatches on kind: 0 collects ports and 1 counts ports through the service's port manager; any
 * other value launches the container on Dispatchers.IO.
 */
package unnamed

import com.misatro.podroid.service.PodroidService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Suspending work run against the service, chosen by [kind]. */
class PodroidBootTask(private val context: PodroidService, private val kind: Int) {
    suspend operator fun invoke() = when (kind) {
        0 -> context.portManager().collectPorts()
        1 -> context.portManager().countPorts()
        else -> withContext(Dispatchers.IO) { VmStartupCoroutine(context).run() }
    }
}
