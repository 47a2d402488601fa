package unnamed

import android.util.Log
import com.misatro.podroid.PodroidApplication
import com.misatro.podroid.R
import com.misatro.podroid.service.PodroidService
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first

/**
 * Gathers settings and port forwards once, then hands them to the VM manager; any failure other
 * than cancellation is logged and handled on the main dispatcher.
 */
class VmStartupCoroutine(val service: PodroidService) {

    suspend fun run() {
        val serviceScope = service.serviceScope
        try {
            // Asset extraction is skipped when the application is not a PodroidApplication;
            // startup continues either way.
            val podroidApp = service.application as? PodroidApplication
            if (podroidApp != null) {
                TaskRunner.runReportingFailure(
                    AssetExtractionTask(podroidApp, null, 1),
                    service.getString(R.string.asset_extraction_failed),
                    StatusReporter(service.getVmManager())
                )
            }

            val portRepository = service.getPortForwardRepository()
            val ports = portRepository.collectPorts()

            // Copied into a mutable list so the default forwards can be appended without touching
            // what collectPorts returned.
            val portForwards = ports.toMutableList()
            val enableNet = service.getSettingsRepository().enableNetworking.first() as Boolean
            // Default forwards, added only when no user mapping uses the same host port
            if (enableNet) {
                // This forward exists only with networking on; the 5900 and 4713 forwards are
                // always added and flagged isSystem.
                if (portForwards.none { it.hostPort == 9922 }) {
                    portForwards.add(Label(hostPort = 9922, guestPort = 22, protocol = "tcp", isSystem = false))
                }
            }
            if (portForwards.none { it.hostPort == 5900 }) {
                portForwards.add(Label(hostPort = 5900, guestPort = 5900, protocol = "tcp", isSystem = true))
            }
            if (portForwards.none { it.hostPort == 4713 }) {
                portForwards.add(Label(hostPort = 4713, guestPort = 4713, protocol = "tcp", isSystem = true))
            }

            // first() takes each setting's current value once, so later changes do not affect this
            // start.
            val cpuCount = (service.getSettingsRepository().cpuCount.first() as Number).toInt()
            val memoryMb = (service.getSettingsRepository().memoryMb.first() as Number).toInt()
            val dataDiskPath = PathUtils.getDataDiskPath(service)
            val sharedDirPaths = PathUtils.getSharedDirPaths(service)
            val diskSizeMb = (service.getSettingsRepository().diskSizeMb.first() as Number).toInt()
            val enableGpu = service.getSettingsRepository().enableGpu.first() as Boolean
            val kernelCmdline = service.getSettingsRepository().kernelCmdline.first() as String
            val kernelPath = service.getSettingsRepository().kernelPath.first() as String
            val enableAudio = service.getSettingsRepository().enableAudio.first() as Boolean
            val networkMode = (service.getSettingsRepository().readNetworkMode() as Number).toInt()
            val enableLogcat = service.getSettingsRepository().enableLogcat.first() as Boolean
            val logcatPort = (service.getSettingsRepository().logcatPort.first() as Number).toInt()

            val cfg = VmConfig(
                cpuCount,
                memoryMb,
                enableNet,
                dataDiskPath,
                sharedDirPaths,
                diskSizeMb,
                enableGpu,
                kernelCmdline,
                kernelPath,
                enableAudio,
                networkMode,
                enableLogcat,
                logcatPort
            )
            CoroutineLauncher.launch(serviceScope, null, NotificationUpdater(service, null, 0), 3)
            if (cfg.enableLogcat) {
                CoroutineLauncher.launch(serviceScope, null, NotificationUpdater(service, null, 1), 3)
            }
            val vmManager = service.getVmManager()
            vmManager.t(portForwards, cfg)
        } catch (e: CancellationException) {
            // Rethrown so cancelling the scope ends startup instead of being treated as a start
            // failure.
            throw e
        } catch (e: Exception) {
            Log.e("PodroidService", "VM failed to start", e)
            CoroutineLauncher.withContext(DispatcherProvider.main(), ServiceStopContinuation(service, null, 1))
        }
    }
}
