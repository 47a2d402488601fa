package unnamed

import android.util.Log
import com.misatro.podroid.PodroidApplication
import com.misatro.podroid.R
import com.misatro.podroid.service.PodroidService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Starts the VM for the given service: extracts assets, builds the port-forward list and a
 * VmConfig from settings, then hands both to the VM manager.
 */
class VmStartupCoroutine(val service: PodroidService) {

    suspend fun run() {
        val serviceScope = service.serviceScope
        try {
            val podroidApp = service.application as? PodroidApplication
            if (podroidApp != null) {
                // Asset extraction runs before any settings are read, and only when the
                // application is a PodroidApplication; any failure is reported with the
                // asset_extraction_failed message.
                TaskRunner.runReportingFailure(
                    AssetExtractionTask(podroidApp, null, 1),
                    service.getString(R.string.asset_extraction_failed),
                    StatusReporter(service.getVmManager())
                )
            }

            val portRepository = service.getPortForwardRepository()
            val ports = portRepository.collectPorts()

            // A mutable copy is needed so the default forwards below can be appended without
            // changing the repository's list.
            val portForwards = ports.toMutableList()
            val enableNet = service.getSettingsRepository().enableNetworking.first() as Boolean
            // Default forwards, added only when no user mapping uses the same host port
            if (enableNet) {
                // The SSH default maps host 9922 to guest 22 and is added disabled; it is skipped
                // entirely when networking is off.
                if (portForwards.none { it.localPort == 9922 }) {
                    portForwards.add(PortForward(localPort = 9922, remotePort = 22, protocol = "tcp", enabled = false))
                }
            }
            // For example, if the user already maps host 5900, this default is skipped and the
            // user's entry is kept as is.
            if (portForwards.none { it.localPort == 5900 }) {
                portForwards.add(PortForward(localPort = 5900, remotePort = 5900, protocol = "tcp", enabled = true))
            }
            if (portForwards.none { it.localPort == 4713 }) {
                portForwards.add(PortForward(localPort = 4713, remotePort = 4713, protocol = "tcp", enabled = true))
            }

            // Each setting takes the current value of its flow via first(); if a stored value has
            // an unexpected type, the cast throws and the failure path below handles it.
            val memoryMb = (service.getSettingsRepository().memoryMb.first() as Number).toInt()
            val cpuCount = (service.getSettingsRepository().cpuCount.first() as Number).toInt()
            val deviceName = PathUtils.deviceName(service)
            val dnsServers = PathUtils.hostNameservers(service)
            val diskSizeMb = (service.getSettingsRepository().diskSizeMb.first() as Number).toInt()
            val shareDownloads = service.getSettingsRepository().shareDownloads.first() as Boolean
            val kernelCmdline = service.getSettingsRepository().kernelCmdline.first() as String
            val timeZone = service.getSettingsRepository().timeZone.first() as String
            val enableAudio = service.getSettingsRepository().enableAudio.first() as Boolean
            // Swap is read through readSwapMb rather than from a flow.
            val swapMb = (service.getSettingsRepository().readSwapMb() as Number).toInt()
            val enableLogcat = service.getSettingsRepository().enableLogcat.first() as Boolean
            val sshPort = (service.getSettingsRepository().sshPort.first() as Number).toInt()

            val cfg = VmConfig(
                memoryMb,
                cpuCount,
                enableNet,
                deviceName,
                dnsServers,
                diskSizeMb,
                shareDownloads,
                kernelCmdline,
                timeZone,
                enableAudio,
                swapMb,
                enableLogcat,
                sshPort
            )
            // These coroutines run in the service scope, so they are not tied to this method's
            // completion.
            serviceScope.launch(block = { NotificationUpdater(service, null, 0)(this) })
            if (cfg.enableLogcat) {
                // The second updater starts only when logcat is enabled.
                serviceScope.launch(block = { NotificationUpdater(service, null, 1)(this) })
            }
            val vmManager = service.getVmManager()
            // Exceptions thrown here reach the catch blocks below.
            vmManager.t(portForwards, cfg)
        } catch (e: CancellationException) {
            // Rethrowing keeps cancellation working; otherwise the generic catch would report a
            // cancelled startup as a VM failure.
            throw e
        } catch (e: Exception) {
            Log.e("PodroidService", "VM failed to start", e)
            // The failure is the VM's state, so home shows it.
            service.getController().publish(StopRequestEventAlt(e.message ?: e.toString()))
            // After the error is published, the stop continuation runs on the main dispatcher.
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.Main, ServiceStopContinuation(service, null, 1) as suspend CoroutineScope.() -> Any?)
        }
    }
}
