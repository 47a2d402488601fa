package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** Reports a start step's failure as the VM's progress text (the holder's status), without failing the start. */
class StatusReporter(private val vmManager: VmManager) {
    fun report(message: String) {
        Log.w("PodroidService", message)
        vmManager.holder().setStatus(message)
    }
}

/** Runs the service's optional steps. */
object TaskRunner {
    /** Runs [task]; a failure (other than cancellation) is reported with [message] and the start goes on. */
    suspend fun runReportingFailure(task: suspend (CoroutineScope) -> Unit, message: String, reporter: StatusReporter) {
        try {
            coroutineScope { task(this) }
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("PodroidService", message, e)
            reporter.report(message)
        }
    }
}

/** The values a VM start hands the guest about the phone. */
object PathUtils {
    /** The phone's name, the guest's hostname hint. */
    @JvmStatic
    fun deviceName(context: Context): String =
        (Build.MODEL ?: "android").lowercase().replace(Regex("[^a-z0-9-]+"), "-").trim('-').ifEmpty { "android" }

    /** The DNS servers of the phone's active network, a public resolver when it has none. */
    @JvmStatic
    fun hostNameservers(context: Context): List<String> {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val network = connectivity?.activeNetwork ?: return listOf("8.8.8.8")
        return connectivity.getLinkProperties(network)?.dnsServers.orEmpty().mapNotNull { it.hostAddress }.ifEmpty { listOf("8.8.8.8") }
    }
}
