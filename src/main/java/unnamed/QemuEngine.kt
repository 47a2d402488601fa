package unnamed

import android.content.Context
import android.util.Log
import com.termux.terminal.TerminalSession
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible

/**
 * The QEMU engine (log tag QemuEngine): runs the VM under QEMU, libqemu-system-aarch64.so from the
 * native library folder, with the VM's settings and the stored extra QEMU arguments. QEMU's
 * console (its stdout) goes to [QemuBootMonitor], its stderr to the stderr drain
 * (SuspendTaskRunner kind 4), and the boot watchdog (CoroutineStep body 15) promotes a boot whose
 * `Ready!` line was missed. The terminal and the guest's requests are QEMU socket chardevs
 * (terminal.sock, host.sock), the forwards and USB devices go over QMP (qmp.sock).
 */
class QemuEngine(
    @JvmField val context: Context,
    private val settings: PreferenceKeyNames,
) : VmEngine {
    /** The VM state the engine reports (StopEvent idle, ContinueEvent starting, BooleanMarker running, ...). */
    @JvmField val vmState = MutableStateFlow<ObjectValue>(StopEvent)
    override val vmStateFlow: StateFlow<ObjectValue> = vmState.asStateFlow()

    @JvmField val statusText = MutableStateFlow("")
    override val statusTextFlow: StateFlow<String> = statusText.asStateFlow()

    private val bootLog = MutableStateFlow("")
    override val bootLogFlow: StateFlow<String> = bootLog.asStateFlow()

    /** True from a stop request until the next start; stopRequestedFlow tells the same. */
    @JvmField val stopRequested = AtomicBoolean(false)
    private val stopping = MutableStateFlow(false)
    override val stopRequestedFlow: StateFlow<Boolean> = stopping.asStateFlow()

    override val engineId: String = "qemu"

    @JvmField @Volatile var process: Process? = null
    /** Set once the guest's Ready! line was seen (QemuBootMonitor). */
    @JvmField val readyDetected = AtomicBoolean(false)
    /** When the VM came up (System.currentTimeMillis()), or null. */
    @JvmField @Volatile var runningSince: Long? = null
    /** The auto-started terminal bridge session (TaskRunnable kind 10). */
    @JvmField @Volatile var bridge: TerminalSession? = null
    /** The client the engine gives its terminal sessions. */
    @JvmField val engineLog = EngineLog(TAG)

    @Volatile private var pid: Long? = null
    @Volatile private var lastExitCode: Int? = null
    /** The last lines QEMU wrote to stderr, at most [STDERR_RING_MAX]. */
    private val stderrTail = ArrayDeque<String>()
    private val qmpClient by lazy { QmpClient(File(qmpSocketPath())) }

    fun terminalSocketPath(): String = "${context.filesDir.absolutePath}/terminal.sock"
    fun qmpSocketPath(): String = "${context.filesDir.absolutePath}/qmp.sock"
    override fun hostSocket(): HostSocket = hostSocketHandle("${context.filesDir.absolutePath}/host.sock")
    override fun qmp(): QmpClient = qmpClient

    override fun selectForwards(rules: Collection<PortForward>): Set<PortForward> =
        rules.filter { it.enabled || it.remotePort == 22 }.toSet()

    /** Marks the run as booted: from now on getPid gives QEMU's process id. */
    fun markRunning() {
        pid = process?.pid()
    }

    override suspend fun start(ports: List<PortForward>, config: VmConfig) {
        if (vmState.value is ContinueEvent || vmState.value is BooleanMarker) {
            Log.w(TAG, "start() called while VM is ${vmState.value}, ignoring")
            return
        }
        stopRequested.set(false)
        stopping.value = false
        readyDetected.set(false)
        runningSince = null
        pid = null
        synchronized(stderrTail) { stderrTail.clear() }
        bootLog.value = ""
        vmState.value = ContinueEvent
        val binary = File(context.applicationInfo.nativeLibraryDir, BINARY)
        if (!binary.exists()) {
            Log.e(TAG, "QEMU binary missing: ${binary.absolutePath}")
            vmState.value = StopRequestEventAlt("QEMU binary not found: $BINARY")
            return
        }
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        try {
            prepareUmlDisk(context.filesDir, config.diskSize, TAG)
            val argv = launchArgs(binary, config, ports, settings.qemuExtraArgs.first())
            listOf(terminalSocketPath(), qmpSocketPath()).forEach { File(it).delete() }
            Log.d(TAG, "Launching QEMU with ${argv.size} args: $argv")
            statusText.value = "Starting QEMU..."
            val p = ProcessBuilder(argv).directory(context.filesDir).start()
            process = p
            @Suppress("UNCHECKED_CAST")
            scope.launch(block = SuspendTaskRunner(p, this, null, 4) as suspend CoroutineScope.() -> Unit)
            val monitor = QemuBootMonitor(this)
            scope.launch {
                p.inputStream.bufferedReader().forEachLine { line ->
                    bootLog.value = (bootLog.value + line + "\n").takeLast(ConsoleLogWatcher.BOOT_LOG_MAX)
                    monitor.onLine(line)
                }
            }
            // The watchdog waits on the main thread's clock.
            @Suppress("UNCHECKED_CAST")
            scope.launch(Dispatchers.Main, block = CoroutineStep(this, null, 15) as suspend CoroutineScope.() -> Unit)
            val code = runInterruptible(Dispatchers.IO) { p.waitFor() }
            lastExitCode = code
            Log.d(TAG, "QEMU exited: $code")
            vmState.value = when {
                stopRequested.get() || code == 0 -> StopRequestEvent
                else -> StopRequestEventAlt(exitMessage(code))
            }
        } catch (e: CancellationException) {
            Log.d(TAG, "start() cancelled, ending QEMU")
            process?.destroy()
            vmState.value = StopRequestEvent
        } catch (e: IOException) {
            Log.e(TAG, "Failed to start QEMU", e)
            vmState.value = StopRequestEventAlt(e.message ?: "QEMU could not be started")
        } finally {
            scope.cancel()
            process = null
            bridge?.finishIfRunning()
            bridge = null
            engineLog.sink = null
            statusText.value = ""
        }
    }

    /** QEMU's command line: its own options for the VM's settings, then the extra arguments split on blanks. */
    private fun launchArgs(binary: File, config: VmConfig, ports: List<PortForward>, extraArgs: String): List<String> {
        val files = context.filesDir.absolutePath
        val hostfwd = selectForwards(ports).joinToString("") {
            ",hostfwd=${QmpClient.hostRule(it.protocol, it.enabled, it.localPort)}-:${it.remotePort}"
        }
        return listOf(
            binary.absolutePath, "-M", "virt", "-nographic", "-nodefaults",
            "-m", config.memoryMb.toString(),
            "-smp", config.cpuCount.toString(),
            "-kernel", "$files/$KERNEL",
            "-initrd", "$files/initrd.img",
            "-drive", "file=$files/$UML_DISK,if=virtio,format=raw",
            "-append", "console=ttyAMA0 " + guestCmdline(config, false),
            "-netdev", "user,id=${QmpClient.NETDEV}${if (config.networking) "" else ",restrict=on"}$hostfwd",
            "-device", "virtio-net-pci,netdev=${QmpClient.NETDEV}",
            "-chardev", "socket,id=terminal,path=${terminalSocketPath()},server=on,wait=off",
            "-chardev", "socket,id=host,path=$files/host.sock",
            "-device", "virtio-serial-pci",
            "-device", "virtserialport,chardev=terminal,name=podroid.terminal",
            "-device", "virtserialport,chardev=host,name=podroid.host",
            "-qmp", "unix:${qmpSocketPath()},server=on,wait=off",
            "-serial", "stdio",
        ) + extraArgs.split(' ').filter { it.isNotBlank() }
    }

    private fun exitMessage(code: Int): String {
        val tail = synchronized(stderrTail) { stderrTail.takeLast(3) }
        return "QEMU exited with code $code" + if (tail.isEmpty()) "" else ": " + tail.joinToString("\n")
    }

    /** Asks the guest to power down over QMP; QEMU is ended if it is still there after [STOP_WAIT_MS]. */
    override fun stop(): Boolean {
        val p = process ?: return false
        stopRequested.set(true)
        stopping.value = true
        Thread({
            try {
                qmpClient.execute("system_powerdown")
            } catch (e: Exception) {
                Log.w(TAG, "system_powerdown failed: ${e.message}")
            }
            if (!p.waitFor(STOP_WAIT_MS, TimeUnit.MILLISECONDS)) {
                Log.w(TAG, "QEMU still running after system_powerdown, ending it")
                p.destroy()
                if (!p.waitFor(5_000L, TimeUnit.MILLISECONDS)) p.destroyForcibly()
            }
        }, "podroid-qemu-stop").apply { isDaemon = true }.start()
        return true
    }

    override suspend fun addPortForward(rule: PortForward) {
        if (vmState.value !is BooleanMarker) return
        qmpClient.addPortForward(rule.localPort, rule.remotePort, rule.protocol, rule.enabled)
            .onFailure { Log.w(TAG, "QMP hostfwd_add failed for $rule", it) }.getOrThrow()
    }

    override suspend fun removePortForward(rule: PortForward) {
        if (vmState.value !is BooleanMarker) return
        qmpClient.removePortForward(rule.localPort, rule.protocol, rule.enabled)
            .onFailure { Log.w(TAG, "QMP hostfwd_remove failed for $rule", it) }.getOrThrow()
    }

    override fun attachTerminal(listener: TerminalSink): TerminalSession {
        engineLog.sink = listener
        bridge?.let { if (it.isRunning) return it }
        return TerminalBridge.createAgainstTerminalSocket(context, terminalSocketPath(), qmpSocketPath(), engineLog, null)
            .also { bridge = it }
    }

    override fun detachSession() { engineLog.sink = null }
    override fun currentSession(): TerminalSink? = engineLog.sink
    override fun getPid(): Long? = pid
    override fun findSupervisorPid(): Int? = process?.takeIf { it.isAlive }?.pid()?.toInt()
    override fun getTotalResidentMemory(): Long? = findSupervisorPid()?.let { readProcessMemoryMb(it) ?: 0L }

    override fun diagnostics(): String = buildString {
        appendLine("last process exit code: ${lastExitCode ?: "(still running / not yet exited)"}")
        val stderr = synchronized(stderrTail) { stderrTail.toList() }
        appendLine("qemu stderr (last ${stderr.size} line(s)):")
        stderr.forEach { appendLine("  $it") }
    }

    companion object {
        private const val TAG = "QemuEngine"
        const val BINARY = "libqemu-system-aarch64.so"
        /** The guest's arm64 kernel among the guest files. */
        const val KERNEL = "Image"
        private const val STDERR_RING_MAX = 40
        private const val STOP_WAIT_MS = 10_000L

        /** Adds text's non-blank lines to engine's stderr ring, dropping the oldest past 40 (the stderr drain). */
        @JvmStatic
        fun appendStderr(engine: QemuEngine, text: String) {
            synchronized(engine.stderrTail) {
                text.lineSequence().filter { it.isNotBlank() }.forEach { engine.stderrTail.addLast(it) }
                while (engine.stderrTail.size > STDERR_RING_MAX) engine.stderrTail.removeFirst()
            }
        }
    }
}
