/*
 * Checks whether the UML engine can boot here. It verifies the page-size-specific native libraries
 * and the initrd, creates a scratch disk, and builds a VM configuration partly from stored
 * preferences. It then launches the engine and reads console text for a verdict. runProbe owns
 * every resource it starts and releases all of them in its finally block, killing only UML
 * processes that appeared after launch. StatusParser applies the same marker rules to any console
 * text, but has no process to check for exit.
 */
package unnamed

import android.content.Context
import android.system.Os
import android.system.OsConstants
import android.util.Log
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Runs the "can UML boot on this device?" probe.
 *
 * The app launches the UML engine once with a probe configuration, using the
 * same launcher and initrd as a real VM, and waits up to 60 seconds for a
 * verdict on the serial console.
 */
class UmlProbe(
    private val scope: PreferenceKeyNames,
    private val context: Context
) {
    /**
     * Held for the whole probe, including the 60-second wait and teardown, so a second caller can
     * wait that long.
     */
    private val mutex = Mutex()

    /**
     * Probes the device. Concurrent callers are serialized so two probes
     * never run at once.
     */
    suspend fun probe(key: String): UmlProbeResult =
        mutex.withLock {
            // runProbe does blocking file and process work, so it runs on the IO dispatcher.
            val (passed, reason) = withContext(Dispatchers.IO) { runProbe() }
            Log.i("UmlProbe", "UML probe for $key: passed=$passed reason=$reason")
            UmlProbeResult(key, passed, reason)
        }

    /**
     * Returns (passed, reason). Every return before the try block happens before any process or
     * coroutine is started, so those paths need no teardown.
     */
    private suspend fun runProbe(): Pair<Boolean, String> {
        // Never probe while UML processes are already running.
        val existing = UmlProcessTree.instance.listUmlProcesses()
        if (existing.isNotEmpty()) {
            Log.w("UmlProbe", "UML processes already running $existing, not probing")
            return false to "busy"
        }

        // Page size in bytes selects the binaries. For example, 16384 picks libuml-16k.so and
        // libumlstub-16k.so, while 65536 returns "unsupported page size 65536".
        val variant = Os.sysconf(OsConstants._SC_PAGESIZE)

        // 1. Page-size-specific binaries must be present.
        val nativeLibDir = File(context.applicationInfo.nativeLibraryDir)
        val kernelName = when (variant) {
            4096L -> "libuml-4k.so"
            16384L -> "libuml-16k.so"
            else -> null
        }
        if (kernelName == null) return false to "unsupported page size $variant"
        val umlstubName = when (variant) {
            4096L -> "libumlstub-4k.so"
            16384L -> "libumlstub-16k.so"
            else -> null
        }
        for (required in listOfNotNull(
            "libpodroid-launcher.so",
            "libpodroid-uml.so",
            "libqemu-system-aarch64.so",
            kernelName,
            umlstubName
        )) {
            // Only the first missing file is reported, because the loop returns on it.
            if (!File(nativeLibDir, required).exists()) return false to "missing $required"
        }

        val filesDir = context.filesDir
        val initrd = File(filesDir, "initrd.img")
        if (!initrd.exists()) return false to "missing initrd.img"

        val probeDir = File(filesDir, "uml-probe")
        // mkdirs is tried only when the directory is absent; failure ends the probe.
        if (!probeDir.isDirectory && !probeDir.mkdirs()) {
            return false to "cannot create ${probeDir.absolutePath}"
        }
        // Removes sockets left by an earlier run so this launch starts without them.
        for (name in socketNames) File(probeDir, name).delete()
        val scratch = File(probeDir, "uml-probe.img")

        // 2. Scratch disk for the probe: a plain 16 MiB backing file.
        try {
            scratch.delete()
            // Deleting first and then calling setLength gives a fresh 16 × 1024 × 1024 =
            // 16777216-byte file without writing any data.
            RandomAccessFile(scratch, "rw").use { it.setLength(16L * 1024 * 1024) }
        } catch (e: IOException) {
            Log.e("UmlProbe", "Could not create the probe scratch disk", e)
            return false to "scratch disk: ${e.message}"
        }

        // 3. Fall back to a public resolver when none are found.
        var resolvers = PathUtils.hostNameservers(context)
        if (resolvers.isEmpty()) resolvers = listOf("8.8.8.8")

        // first() takes the current value of each preference flow and suspends until one is
        // available.
        val cpuCount = scope.cpuCount.first()
        val timeZone = scope.timeZone.first()
        val swapMb = scope.readSwapMb()
        val sshPort = scope.sshPort.first()
        // Only CPU count, time zone, swap and SSH port come from preferences; every other argument
        // is a fixed literal for each probe.
        val config = VmConfig(
            512,
            cpuCount,
            false,
            "unknown",
            resolvers,
            2,
            false,
            "",
            timeZone,
            false,
            swapMb,
            false,
            sshPort
        )
        val command = buildUmlLaunchSpec(UmlLaunchConfig(nativeLibDir, filesDir, variant, config, emptyList(), null, true))
        val argv = command.argv

        Log.d("UmlProbe", "Launching UML probe: $argv")
        val builder = ProcessBuilder(argv).directory(probeDir)
        builder.environment().putAll(command.env)
        // Stdout is discarded and stderr is drained into the log, so neither pipe can fill and
        // stall the child.
        builder.redirectOutput(File("/dev/null"))

        // A dedicated thread runs the blocking start, destroy and waitFor calls; it is closed in
        // finally.
        val ioDispatcher = Executors.newSingleThreadExecutor { Thread(it, "UmlProbe") }.asCoroutineDispatcher()
        val probeScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        var processRef: Process? = null
        var adapterRef: ConsoleLogWatcher? = null
        // Snapshot of UML pids that existed before launch, so cleanup kills only processes this
        // probe added.
        val existingBeforeLaunch = UmlProcessTree.instance.listUmlProcesses().toSet()
        val myPidBefore = android.os.Process.myPid()
        try {
            val process = withContext(ioDispatcher) { builder.start() }
            processRef = process
            probeScope.launch {
                process.errorStream.bufferedReader().forEachLine { Log.d("UmlProbe", it) }
            }

            // The watcher publishes console text here; the initial empty string maps to null, so
            // waiting continues.
            val launch = MutableStateFlow("")
            val adapter = ConsoleLogWatcher(
                File(probeDir, "serial.sock").path,
                File(probeDir, "console.log"),
                BootMonitor(
                    MutableStateFlow(""),
                    MutableStateFlow(ContinueEvent),
                    {}
                ),
                launch
            )
            adapterRef = adapter
            // The predicate lets the watcher stop once the engine has exited.
            adapter.start(probeScope) { !process.isAlive }

            // Wait for a verdict on the console, or for the engine to exit.
            val result = withTimeoutOrNull(60_000L) {
                // FAIL wins over PASS, PASS wins over a fatal marker, and exit is checked only
                // when no marker is present. For example, "PODROID-PROBE: FAIL mmap" with
                // "PODROID-PROBE-DETAIL: no memfd" gives (false, "no memfd"), and gives (false,
                // "mmap") without the detail line. A StateFlow emits only changed values, so exit
                // is noticed only when new text arrives.
                launch.mapNotNull { text ->
                    val failure = failPattern.find(text)
                    val fatal = fatalMarkers.firstOrNull { it in text }
                    when {
                        failure != null ->
                            false to (detailPattern.find(text)?.groupValues?.get(1) ?: failure.groupValues[1])
                        "PODROID-PROBE: PASS" in text -> true to "pass"
                        fatal != null -> false to fatal
                        !process.isAlive -> (process.exitValue() == 0) to "exit ${process.exitValue()}"
                        else -> null
                    }
                }.first()
            } ?: (false to "timeout")

            // The process is reaped before returning so its exit completes.
            withContext(ioDispatcher) {
                process.destroy()
                process.waitFor()
            }
            return result
        } catch (e: IOException) {
            // Reached when builder.start cannot spawn the launcher.
            Log.e("UmlProbe", "Could not start the UML probe", e)
            return false to "spawn: ${e.message}"
        } finally {
            // Tear down everything the probe started, even when cancelled.
            withContext(NonCancellable) {
                processRef?.destroy()
                adapterRef?.stop()
                probeScope.cancel()
                ioDispatcher.close()
                // Force-kills UML processes that were not in the pre-launch snapshot, skipping
                // this app's own pid.
                for (pid in UmlProcessTree.instance.listUmlProcesses()) {
                    if (pid !in existingBeforeLaunch && pid != myPidBefore) {
                        runCatching { Os.kill(pid, OsConstants.SIGKILL) }
                    }
                }
                // The probe directory itself is kept; only the disk and sockets are removed.
                scratch.delete()
                for (name in socketNames) File(probeDir, name).delete()
            }
        }
    }

    companion object {
        /** Sockets cleared from the probe directory before launch and after the probe. */
        @JvmField val socketNames = listOf(
            "serial.sock",
            "terminal.sock",
            "ctrl.sock",
            "host.sock",
            "qmp.sock"
        )
        /**
         * Group 1 is the first non-whitespace token after FAIL, used as the reason when no detail
         * line exists.
         */
        private val failPattern = Regex(
            "PODROID-PROBE: FAIL (\\S+)"
        )
        /**
         * Captures the rest of the line after the prefix.
         */
        private val detailPattern = Regex(
            "PODROID-PROBE-DETAIL: (.+)"
        )

        /** Console markers that mean the guest is broken and the probe has failed. */
        private val fatalMarkers = listOf("MADV_REMOVE failed", "Kernel panic", "killed by signal")

        /** A probe's verdict in its console text so far (passed, reason), or null before one. */
        object StatusParser {
            // Same precedence as runProbe's check, minus the exit case; returns null until a
            // marker appears.
            fun parse(text: String): Pair<Boolean, String>? {
                val failure = failPattern.find(text)
                return when {
                    failure != null -> false to (detailPattern.find(text)?.groupValues?.get(1) ?: failure.groupValues[1])
                    "PODROID-PROBE: PASS" in text -> true to "pass"
                    else -> fatalMarkers.firstOrNull { it in text }?.let { false to it }
                }
            }
        }
    }
}
