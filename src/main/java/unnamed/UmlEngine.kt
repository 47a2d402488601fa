/*
 * Runs a User-Mode Linux VM as a native child process and publishes its lifecycle through state
 * flows. start() claims the run under a mutex, then chooses kernel libraries by page size and
 * checks that the binaries, disk and temp directory are in place. It launches the supervisor,
 * waits for its serial and QMP sockets, and starts coroutines that drain stderr, watch the
 * console, probe the router and enforce the boot deadline. It then waits for the process to exit,
 * builds an ExitReport, tears down through finish(), and maps the exit to a final state. stop()
 * marks the stop as requested and kills the process; diagnostics() gathers the exit code, the
 * stderr ring, the console tail and the probe record.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.system.Os
import android.system.OsConstants
import android.util.Log
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.misatro.podroid.R
import com.termux.terminal.TerminalSession
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Handles one VM run at a time: start() resets the per-run fields and finish() clears them, so a
 * later start() reuses the same instance.
 */
class UmlEngine(
    @JvmField val context: Context,
    private val dispatchers: PreferenceKeyNames,
    private val listener: UmlListener,
) : VmEngine {

    /**
     * Starts at StopEvent; start() sets ContinueEvent, BooleanMarker means the guest has booted
     * (the boot watcher waits for it and the port-forward calls require it), and a run ends in
     * StopRequestEvent or StopRequestEventAlt carrying a message.
     */
    @JvmField val vmState = MutableStateFlow<ObjectValue>(StopEvent)
    override val vmStateFlow: StateFlow<ObjectValue> = vmState.asStateFlow()

    /**
     * Guest console text fed by ConsoleLogWatcher; it is cleared at start and in finish(), and its
     * last BOOT_TAIL_BYTES go into the ExitReport.
     */
    private val bootLog = MutableStateFlow("")
    override val bootLogFlow: StateFlow<String> = bootLog.asStateFlow()

    /**
     * Set by stop() so that the process exit maps to a plain stop rather than an error; reset in
     * start() and finish().
     */
    private val stopRequested = MutableStateFlow(false)
    override val stopRequestedFlow: StateFlow<Boolean> = stopRequested.asStateFlow()

    private val statusText = MutableStateFlow("")
    override val statusTextFlow: StateFlow<String> = statusText.asStateFlow()

    override val engineId: String = "uml"

    /**
     * Volatile because stop() and the supervisor lookup read it from threads other than the one
     * running start().
     */
    @Volatile private var process: Process? = null
    private var vmScope: CoroutineScope? = null
    private var executor: ExecutorCoroutineDispatcher? = null

    @Volatile private var pid: Long? = null
    /**
     * Stores the PID together with the Process it was found for, so a new run's Process misses the
     * cache by identity check.
     */
    @Volatile private var supervisorPidCache: Pair<Process, Int>? = null
    @JvmField @Volatile var terminalSession: TerminalSession? = null

    /**
     * Not cleared by finish(), so diagnostics() can still report the last run's exit code after
     * teardown.
     */
    @Volatile private var lastExitCode: Int? = null
    @Volatile var exitReport: ExitReport? = null
        private set
    /**
     * These two flags decide which timeout message the exit maps to: both set means the sockets
     * never appeared; only timedOut means the boot deadline passed.
     */
    @Volatile private var timedOut: Boolean = false
    @Volatile private var socketsTimedOut: Boolean = false
    private var consoleLogWatcher: ConsoleLogWatcher? = null

    /** Retain recent stderr lines. */
    private val stderrTail = ArrayDeque<String>()

    private var startTime: Long = 0
    /**
     * Starts true so that finish() before any start() does nothing; start() sets it false, and
     * fail() or the first finish() sets it back.
     */
    @JvmField val finalized = AtomicBoolean(true)
    /**
     * Guards only the check-and-claim of the state, so two concurrent start() calls cannot both
     * pass; the rest of start() runs outside the lock.
     */
    private val startMutex = Mutex()
    @JvmField val engineLog = EngineLog(TAG)
    override fun detachSession() { engineLog.sink = null }
    override fun currentSession(): TerminalSink? = engineLog.sink

    /**
     * Built once on first use and kept for the engine's lifetime; it is bound to the socket path,
     * which is the same file name in every run.
     */
    private val qmpLazy = lazy<QmpClient?> { QmpClient(File(qmpSocketPath())) }
    override fun qmp(): QmpClient? = qmpLazy.value
    fun qmpSocketPath(): String = "${filesDir().absolutePath}/qmp.sock"

    /**
     * Guest port 22 is always forwarded, even when disabled: a disabled rule to remote port 22 is
     * kept, while a disabled rule to port 80 is dropped.
     */
    override fun selectForwards(rules: Collection<PortForward>): Set<PortForward> =
        rules.filter { it.enabled || it.remotePort == 22 }.toSet()

    override fun hostSocket(): HostSocket =
        hostSocketHandle(filesDir().absolutePath + "/host.sock")

    private fun serialSocketPath(): String = "${filesDir().absolutePath}/serial.sock"
    fun terminalSocketPath(): String = "${filesDir().absolutePath}/terminal.sock"
    fun controlSocketPath(): String = "${filesDir().absolutePath}/ctrl.sock"

    override fun getPid(): Long? = pid

    /**
     * Sums the memory of the supervisor and all its descendants found under /proc; a process whose
     * memory cannot be read counts as 0, and null means no supervisor was found.
     */
    override fun getTotalResidentMemory(): Long? {
        val supervisor = findSupervisorPid() ?: return null
        return collectDescendantPids(supervisor, File("/proc"))
            .sumOf { readProcessMemoryMb(it) ?: 0L }
    }

    override fun findSupervisorPid(): Int? {
        val p = process ?: return null
        if (!p.isAlive) return null
        supervisorPidCache?.let { (proc, pid) ->
            if (proc === p) return pid
        }
        // Looks for a child of this app's process that has either launcher name; only a hit is
        // cached, so a miss is searched again on the next call.
        val pid = findChildPidByName(
            parentPid = android.os.Process.myPid(),
            procNames = setOf("libpodroid-launcher.so", "libpodroid-uml.so"),
        )
        if (pid == null) {
            Log.w(TAG, "UML is running but the supervisor PID was not found in /proc")
            return null
        }
        supervisorPidCache = Pair(p, pid)
        return pid
    }

    /** Adds non-blank lines to the stderr ring, keeping at most [STDERR_RING_MAX] of them. */
    private fun appendStderr(text: String) {
        // Synchronized because the stderr drain coroutine and the static helper can append while
        // diagnostics() copies the ring; with 40 lines held, three new lines push out the three
        // oldest.
        if (text.isBlank()) return
        synchronized(stderrTail) {
            for (line in text.lineSequence()) {
                if (!line.isBlank()) {
                    stderrTail.addLast(line)
                    while (stderrTail.size > STDERR_RING_MAX) {
                        stderrTail.removeFirst()
                    }
                }
            }
        }
    }

    override fun diagnostics(): String {
        val sb = StringBuilder()
        sb.appendLine("last process exit code: ${lastExitCode ?: "(still running / not yet exited)"}")
        // Copies the ring under the lock so the report is built without holding it.
        val stderr = synchronized(stderrTail) { stderrTail.toList() }
        if (stderr.isEmpty()) {
            sb.appendLine("uml supervisor stderr: (none captured)")
        } else {
            sb.appendLine("uml supervisor stderr (last ${stderr.size} line(s)):")
            stderr.forEach { sb.appendLine("  $it") }
        }
        val consoleFile = File(filesDir(), CONSOLE_LOG)
        val tail: List<String> = if (!consoleFile.isFile) {
            emptyList()
        } else {
            try {
                RandomAccessFile(consoleFile, "r").use { raf ->
                    // Only the last 8 KiB of the console log is read.
                    val start = (raf.length() - 8192L).coerceAtLeast(0L)
                    raf.seek(start)
                    val bytes = ByteArray((raf.length() - start).toInt())
                    raf.readFully(bytes)
                    // Of the bytes read, only the last 40 non-blank lines are kept.
                    String(bytes, Charsets.UTF_8).lines().filter { !it.isBlank() }.takeLast(40)
                }
            } catch (e: IOException) {
                Log.w(TAG, "Could not read console.log", e)
                listOf("(unreadable: ${e.message})")
            }
        }
        if (tail.isEmpty()) {
            sb.appendLine("uml console: (none captured)")
        } else {
            sb.appendLine("uml console (last ${tail.size} line(s)):")
            tail.forEach { sb.appendLine("  $it") }
        }
        val probeRecord = try {
            // Blocks the calling thread while the probe record is read; any exception is logged
            // and reported as "(none recorded)".
            runBlocking { readUmlProbe(this@UmlEngine) }
        } catch (e: Exception) {
            Log.w(TAG, "Could not read the UML probe record", e)
            null
        }
        val probeLine = if (probeRecord != null) {
            "passed=${probeRecord.passed} reason=${probeRecord.reason} key=${probeRecord.key}"
        } else "(none recorded)"
        sb.appendLine("uml probe: $probeLine")
        return sb.toString()
    }

    override fun attachTerminal(listener: TerminalSink): TerminalSession {
        // The sink is switched before the cache check, so even a reused session sends its output
        // to the new listener.
        engineLog.sink = listener
        // A cached session is reused only while it is still running. Otherwise it is
        // dropped and a new one is built against the running VM's sockets.
        terminalSession?.let { cached ->
            if (cached.isRunning) return cached
            Log.d(TAG, "Cached terminal session is dead, recreating against the running VM")
            terminalSession = null
        }
        val bridge = TerminalBridge.locate(context)
        // error() throws IllegalStateException, so a missing bridge binary reaches the caller as
        // an exception, not a state change.
        if (!bridge.exists()) {
            error("podroid-bridge not found at ${bridge.absolutePath}")
        }
        // The new session is cached so later attach calls reuse it while it keeps running;
        // finish() ends it.
        return TerminalBridge.createAgainstTerminalSocket(
            context,
            terminalSocketPath(),
            controlSocketPath(),
            engineLog,
            null,
        ).also { terminalSession = it }
    }

    override suspend fun addPortForward(rule: PortForward) {
        // Does nothing until the guest has booted or when there is no QMP client; a QMP failure is
        // logged and then rethrown by getOrThrow.
        if (vmState.value !is BooleanMarker) return
        val client = qmp() ?: return
        val hostPort = rule.localPort
        val guestPort = rule.remotePort
        val protocol = rule.protocol
        val enabled = rule.enabled
        client.addPortForward(hostPort, guestPort, protocol, enabled)
            .onFailure { Log.w(TAG, "QMP addPortForward failed for $rule", it) }
            .getOrThrow()
    }

    override suspend fun removePortForward(rule: PortForward) {
        // Same guards and failure handling as addPortForward; no guest port is passed, so the rule
        // is identified by host port and protocol.
        if (vmState.value !is BooleanMarker) return
        val client = qmp() ?: return
        val hostPort = rule.localPort
        val protocol = rule.protocol
        val enabled = rule.enabled
        client.removePortForward(hostPort, protocol, enabled)
            .onFailure { Log.w(TAG, "QMP removePortForward failed for $rule", it) }
            .getOrThrow()
    }

    /**
     * Suspends for the whole VM lifetime: it returns only after the process exits, or earlier when
     * a check before launch fails.
     */
    override suspend fun start(ports: List<PortForward>, config: VmConfig) {
        startMutex.withLock {
            // A second start() while the VM is starting or booted is ignored, so the first run
            // keeps its process and state.
            if (vmState.value is ContinueEvent || vmState.value is BooleanMarker) {
                Log.w(TAG, "start() called while VM is ${vmState.value}, ignoring")
                return
            }
            // Clearing finalized arms finish(), so the teardown at the end of this run actually
            // takes place.
            finalized.set(false)
            exitReport = null
            timedOut = false
            socketsTimedOut = false
            startTime = System.currentTimeMillis()
            stopRequested.value = false
            vmState.value = ContinueEvent
        }

        val pageSize = Os.sysconf(OsConstants._SC_PAGESIZE)
        // The page size picks the kernel: 16384 selects libuml-16k.so and libumlstub-16k.so; any
        // size other than 4096 or 16384 fails here, before any file is touched.
        val kernelLib = when (pageSize) {
            4096L -> "libuml-4k.so"
            16384L -> "libuml-16k.so"
            else -> null
        }
        if (kernelLib == null) {
            Log.e(TAG, "No UML kernel for page size $pageSize")
            fail(formatString(R.string.uml_unsupported_page_size, pageSize.toInt()))
            return
        }

        val nativeLibDir = File(context.applicationInfo.nativeLibraryDir)
        // Uses the same mapping as the kernel, so past the check above it is never null.
        val umlstubLib = when (pageSize) {
            4096L -> "libumlstub-4k.so"
            16384L -> "libumlstub-16k.so"
            else -> null
        }
        val required = listOfNotNull(
            "libpodroid-launcher.so",
            "libpodroid-uml.so",
            "libqemu-system-aarch64.so",
            kernelLib,
            umlstubLib,
        ).map { File(nativeLibDir, it) }
        val missing = required.filter { !it.exists() }
        if (missing.isNotEmpty()) {
            Log.e(TAG, "UML binaries missing: ${missing.map { it.name }}")
            fail(formatString(R.string.uml_binaries_missing))
            return
        }

        try {
            // An IOException's message, if it has one, becomes the error shown to the user.
            prepareUmlDisk(filesDir(), config.diskSize, TAG)
        } catch (e: IOException) {
            fail(e.message ?: formatString(R.string.uml_disk_prepare_failed))
            return
        }

        // Pre-create the temp directory used by UML.
        val tmpDir = File(filesDir(), "uml-tmp")
        if (!tmpDir.isDirectory && !tmpDir.mkdirs()) {
            Log.e(TAG, "Could not create ${tmpDir.absolutePath}")
            fail(formatString(R.string.uml_tmpdir_failed))
            return
        }

        bootLog.value = ""
        statusText.value = "Starting UML..."
        val bootMonitor = BootMonitor(statusText, vmState, listener::onReady)
        // Removes sockets left by an earlier run, so the readiness poll below cannot mistake old
        // files for new ones.
        listOf(
            serialSocketPath(),
            terminalSocketPath(),
            controlSocketPath(),
            qmpSocketPath(),
            "${filesDir().absolutePath}/host.sock",
        ).forEach { File(it).delete() }

        try {
            // Forwards are filtered by the same enabled-or-port-22 rule as selectForwards.
            val spec = buildUmlLaunchSpec(
                UmlLaunchConfig(
                    nativeLibDir,
                    filesDir(),
                    pageSize,
                    config,
                    ports.filter { it.enabled || it.remotePort == 22 },
                    downloadsDir(config),
                    false,
                )
            )
            Log.d(TAG, "Launching UML with ${spec.argv.size} args: ${spec.argv}")

            // stdout is discarded; stderr stays piped for the supervisor-stderr collector.
            val pb = ProcessBuilder(spec.argv).directory(filesDir())
            pb.environment().putAll(spec.env)
            pb.redirectOutput(File("/dev/null"))
            // One daemon thread runs both pb.start() and the blocking waitFor(), keeping that
            // blocking off the IO pool; finish() closes it.
            val dispatcher = Executors.newSingleThreadExecutor(
                ThreadFactory { r -> Thread(r, "uml-process").apply { isDaemon = true } },
            ).asCoroutineDispatcher()
            executor = dispatcher
            val p = withContext(dispatcher) { pb.start() }
            process = p

            statusText.value = "Booting kernel..."
            // SupervisorJob keeps one failing child coroutine from cancelling the others; finish()
            // cancels the whole scope.
            val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
            vmScope = scope
            scope.launch {
                // Draining stderr until EOF also keeps a full pipe from stalling the supervisor.
                p.errorStream.bufferedReader().useLines { lines ->
                    lines.forEach { appendStderr(it) }
                }
            }
            consoleLogWatcher = ConsoleLogWatcher(serialSocketPath(), File(filesDir(), CONSOLE_LOG), bootMonitor, bootLog).also {
                // The watcher is told to stop once the process is no longer alive.
                it.start(scope) { !p.isAlive }
            }

            // Polls every 200 ms for up to 10 s, about 50 checks, for both the serial and the QMP
            // socket.
            val waitStart = System.currentTimeMillis()
            val deadline = waitStart + SOCKET_TIMEOUT_MS
            var socketsOk = false
            while (System.currentTimeMillis() < deadline) {
                if (!p.isAlive) {
                    // Death before the sockets appear is reported with bootSucceeded and timedOut
                    // both false, and the method returns without reaching the exit mapping below.
                    val code = p.exitValue()
                    lastExitCode = code
                    Log.e(TAG, "UML died during startup, exit code: $code")
                    val stopReq = stopRequested.value
                    exitReport = ExitReport(false, stopReq, code, false, bootLog.value.takeLast(BOOT_TAIL_BYTES))
                    // A stop asked for meanwhile ends as Stopped, as in the exit handling below.
                    vmState.value = if (stopReq) StopRequestEvent else StopRequestEventAlt(
                        describeExit(bootLog.value.takeLast(BOOT_TAIL_BYTES), code)
                    )
                    finish()
                    return
                }
                if (File(serialSocketPath()).exists() &&
                    File(qmpSocketPath()).exists()
                ) {
                    Log.d(TAG, "UML sockets ready after ${System.currentTimeMillis() - waitStart}ms")
                    socketsOk = true
                    break
                }
                delay(SOCKET_POLL_MS)
            }
            // On a socket timeout the process is stopped, so waitFor() below returns and the exit
            // maps to the socket-timeout message.
            if (!socketsOk) {
                Log.e(TAG, "Socket timeout: UML sockets not ready after ${SOCKET_TIMEOUT_MS}ms")
                socketsTimedOut = true
                timedOut = true
                stopProcess(p)
            } else {
                // Waits until the router answers a TCP probe, then reports readiness.
                scope.launch {
                    while (p.isAlive) {
                        delay(250)
                        if (probeRouterListener(timeoutMs = 250)) {
                            listener.onReady()
                            break
                        }
                    }
                }
                // The guest must report its boot within the boot timeout. A boot marks the run as
                // booted (pid); a timeout ends the process and the exit maps to the timeout message.
                scope.launch {
                    // Waits up to bootTimeoutMs (120 s by default) for the state to become
                    // BooleanMarker.
                    val booted = withTimeoutOrNull(bootTimeoutMs) { vmState.first { it is BooleanMarker } }
                    if (booted != null) {
                        // Prefers the supervisor PID found in /proc and falls back to the launched
                        // process's own PID; a non-null pid later marks bootSucceeded.
                        pid = (findSupervisorPid() ?: runCatching { p.pid() }.getOrNull())?.toLong()
                    } else if (p.isAlive && !stopRequested.value) {
                        Log.e(TAG, "Boot timeout: the guest did not report its boot within ${bootTimeoutMs}ms")
                        timedOut = true
                        stopProcess(p)
                    }
                }
            }

            // Blocks the single uml-process thread, not the caller's dispatcher, until the
            // supervisor exits.
            val code = withContext(dispatcher) { p.waitFor() }
            lastExitCode = code
            Log.d(TAG, "UML supervisor exited: $code")

            // Read before finish(), so an error state set during the run wins over the mappings
            // below.
            val vmErr = vmState.value as? StopRequestEventAlt
            val stopReq = stopRequested.value
            exitReport = ExitReport(
                bootSucceeded = pid != null,
                stopRequested = stopReq,
                exitCode = code,
                timedOut = timedOut,
                consoleTail = bootLog.value.takeLast(BOOT_TAIL_BYTES),
            )

            finish()
            // Priority runs: earlier error, requested stop, socket timeout, boot timeout, nonzero
            // code, else stopped; a boot timeout with a nonzero code still shows the timeout
            // message, because timedOut is checked first.
            vmState.value = when {
                vmErr != null -> vmErr
                stopReq -> StopRequestEvent
                timedOut && socketsTimedOut ->
                    StopRequestEventAlt(formatString(R.string.uml_sockets_timeout, (SOCKET_TIMEOUT_MS / 1000).toInt()))
                timedOut ->
                    StopRequestEventAlt(formatString(R.string.uml_boot_timeout, (bootTimeoutMs / 1000).toInt()))
                code != 0 -> StopRequestEventAlt(describeExit(exitReport?.consoleTail.orEmpty(), code))
                else -> StopRequestEvent
            }
        } catch (e: CancellationException) {
            // Cancelling the caller stops the process and tears down, and the run ends as a plain
            // stop, not an error.
            Log.d(TAG, "start() cancelled, finalizing as Stopped")
            process?.let { stopProcess(it) }
            finish()
            vmState.value = StopRequestEvent
        } catch (e: Exception) {
            Log.e(TAG, "Failed to start UML", e)
            // The error state is set before teardown, and the process is stopped if it was already
            // launched.
            vmState.value = StopRequestEventAlt(e.message ?: formatString(R.string.uml_unknown_error))
            process?.let { stopProcess(it) }
            finish()
        }
    }

    override fun stop(): Boolean {
        // Returns false when no process is running; the flag is set before the kill so the exit
        // maps to a plain stop.
        val p = process ?: return false
        stopRequested.value = true
        stopProcess(p)
        return true
    }

    private fun filesDir(): File = context.filesDir

    /**
     * Public-Downloads path to bind into the VM. Returns null when the setting is
     * off or "All files access" is denied.
     */
    private fun downloadsDir(config: VmConfig): String? {
        // Nothing is asked of the system while sharing is off.
        if (!config.shareDownloads) return null
        val dir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS,
        )
        // From Android R on, "All files access" is required; earlier versions check the storage
        // write permission instead.
        val granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(
                context, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            ) == PackageManager.PERMISSION_GRANTED
        }
        return if (config.shareDownloads && granted && dir.exists()) dir.absolutePath else null
    }

    private fun fail(message: String) {
        // Used only before the process, scope and executor exist, so it just marks the run
        // finalized and sets the error, without the full teardown.
        finalized.set(true)
        startTime = 0
        vmState.value = StopRequestEventAlt(message)
    }

    /** Format a string resource using the locale the user picked in Settings. */
    private fun formatString(@StringRes resId: Int, vararg args: Any): String {
        // Wraps the context in the saved language each time, so messages follow the current
        // Settings choice.
        return LanguageManager.wrapContext(context, LanguageManager.getSavedLanguage(context)).getString(resId, *args)
    }

    private fun describeExit(consoleTail: String, code: Int): String {
        // Exit code 75 shows the extracted artifact as a crash when it differs from "exit 75";
        // otherwise it shows the router-stopped message.
        if (code == 75 && extractArtifact(code, false, consoleTail) != "exit $code") {
            return formatString(R.string.uml_crashed, extractArtifact(code, false, consoleTail))
        }
        if (code == 75) {
            return formatString(R.string.uml_router_stopped)
        }
        // Codes below 128 are reported as plain exit codes, for example code 1.
        if (code < 128) {
            return formatString(R.string.uml_exited_code, code)
        }
        // Codes of 128 and above are read as 128 plus a signal number: 139 gives SIGSEGV, while
        // 130 gives "signal 2".
        val sig = when (code - 128) {
            4 -> "SIGILL"
            6 -> "SIGABRT"
            7 -> "SIGBUS"
            8 -> "SIGFPE"
            9 -> "SIGKILL"
            11 -> "SIGSEGV"
            13 -> "SIGPIPE"
            15 -> "SIGTERM"
            31 -> "SIGSYS"
            else -> "signal ${code - 128}"
        }
        return formatString(R.string.uml_crashed, sig)
    }

    @Synchronized
    private fun finish() {
        // getAndSet lets only the first caller tear down; calls from the early-death, exit and
        // catch paths that come later return at once.
        if (finalized.getAndSet(true)) return
        stopRequested.value = false
        consoleLogWatcher?.stop()
        consoleLogWatcher = null
        // Cancelling the scope ends the stderr drain, the router probe and the boot watcher.
        vmScope?.cancel()
        vmScope = null
        executor?.close()
        executor = null
        process = null
        terminalSession?.finishIfRunning()
        terminalSession = null
        engineLog.sink = null
        bootLog.value = ""
        pid = null

        // The QMP and host sockets are not deleted here; the next start() removes them before
        // launch.
        File(serialSocketPath()).delete()
        File(terminalSocketPath()).delete()
        File(controlSocketPath()).delete()
        statusText.value = ""
    }

    private fun stopProcess(p: Process) {
        // destroy() sends the polite kill; a daemon thread then waits up to 5 s and force-kills,
        // so the caller never blocks.
        p.destroy()
        Thread({
            if (!p.waitFor(5_000L, TimeUnit.MILLISECONDS)) {
                Log.w(TAG, "Force-killing UML process")
                p.destroyForcibly()
            }
        }, "podroid-uml-stop").apply { isDaemon = true }.start()
    }

    companion object {
        private const val TAG = "UmlEngine"
        private const val CONSOLE_LOG = "console.log"
        private const val BOOT_TIMEOUT_MS = 120_000L
        private const val SOCKET_TIMEOUT_MS = 10_000L
        private const val SOCKET_POLL_MS = 200L
        private const val BOOT_TAIL_BYTES = 8 * 1024

        // Bounded ring of supervisor stderr lines.
        private const val STDERR_RING_MAX = 40  // retain last N lines

        /** The boot deadline; tests shorten it. */
        @JvmField var bootTimeoutMs: Long = BOOT_TIMEOUT_MS

        /** For the stderr drain of the launch (SuspendTaskRunner). */
        @JvmStatic
        fun appendStderr(engine: UmlEngine, text: String) = engine.appendStderr(text)
    }
}
