package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants
import android.system.UnixSocketAddress
import android.util.Log
import com.termux.terminal.TerminalSession
import java.io.File
import java.io.FileDescriptor
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.CodingErrorAction
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The AVF engine (log tag AvfEngine): runs the VM through the platform's virtual-machine service
 * (android.system.virtualmachine, reached by reflection through VmControl): a custom-image VM of
 * the guest's kernel, initrd and disk. Its console goes to the terminal bridge through the console
 * fan-out (ConsoleFanout on ctrl.sock, SuspendTaskRunner kind 0); the guest's "Ready!" line is the
 * boot's end (DispatchTask case 3), or the boot timeout (TimeoutSuspendFunction variant 1) ends
 * it. The guest agent on vsock port 9100 takes the forwards and console sizes (VsockControlChannel,
 * connected by VmControlCoroutine type 3); each forward's phone port is relayed over vsock
 * (VsockPortForwarder, VsockUdpForwarder for UDP). The platform's callbacks end a run
 * (VmStateListener, TwoArgLambda kind 1); an early-boot reset relaunches it with fewer vCPUs
 * (EarlyBootRelaunch). Each launch is a new [vmGeneration]: callbacks and timers of an older one
 * change nothing.
 */
class AvfEngine(@JvmField val context: Context, private val holder: EngineHolder) : VmEngine {
    /** The VM state the engine reports (StopEvent idle, ContinueEvent starting, BooleanMarker running, ...). */
    @JvmField val state = MutableStateFlow<ObjectValue>(StopEvent)
    override val vmStateFlow: StateFlow<ObjectValue> = state.asStateFlow()

    /** True from a stop request until the run has ended. */
    @JvmField val runningState = MutableStateFlow(false)
    override val stopRequestedFlow: StateFlow<Boolean> = runningState.asStateFlow()

    @JvmField val statusText = MutableStateFlow("")
    override val statusTextFlow: StateFlow<String> = statusText.asStateFlow()

    private val bootLog = MutableStateFlow("")
    override val bootLogFlow: StateFlow<String> = bootLog.asStateFlow()

    override val engineId: String = "avf"

    /** The run's coroutines; cancelled when the run ends. */
    @JvmField @Volatile var scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    @JvmField @Volatile var vmGeneration = 0L
    /** The boot the boot timeout was started for (one per launch). */
    @JvmField @Volatile var bootId = 0L
    /** Set once the current launch has reached its final state. */
    @JvmField val terminated = AtomicBoolean(true)
    /** Set once the boot of this launch has completed (the guest's ready line). */
    @JvmField val bootCompleted = AtomicBoolean(false)
    @JvmField @Volatile var stopRequested = false
    @JvmField @Volatile var vCpuCount = 1
    /** One vCPU is asked for by the platform's one-CPU topology; more by MATCH_HOST capped with nr_cpus. */
    @JvmField @Volatile var explicitCpuCount = false
    @JvmField @Volatile var vmConfig: VmConfig? = null
    /** The console lines of the boot so far (a relaunch starts from them). */
    @JvmField val pendingOutput = ArrayList<String>()
    @JvmField @Volatile var lastStopEvent: String? = null
    @JvmField @Volatile var lastError: String? = null
    @JvmField @Volatile var runningSince = 0L
    /** When the console's "Ready!" line was seen (DispatchTask case 3 sets it). */
    @JvmField @Volatile var bootReadyAt = 0L
    /** The auto-spawned terminal bridge session (TaskRunnable kind 3), spawned at most once a run. */
    @JvmField @Volatile var bridge: TerminalSession? = null
    /** The client the engine gives its terminal sessions. */
    @JvmField val engineLog = EngineLog(TAG)
    /** The guest agent's channel of the current launch. */
    @JvmField @Volatile internal var controlChannel: VsockControlChannel? = null
    /** A console size asked for before the channel was there; sent once it is. */
    @JvmField var pendingResize: Pair<Int, Int>? = null
    /** The console size last sent to the guest agent. */
    @JvmField var lastWidth = 0
    @JvmField var lastHeight = 0
    /** The forwards of this run's launch, set up once the VM runs (CoroutineTask body 1). */
    @JvmField @Volatile var forwards: List<PortForward> = emptyList()
    /** The relays that run, by phone port. */
    @JvmField val activeForwards = ConcurrentHashMap<Int, ForwarderLifecycle>()
    /** The UDP relays that run, by phone port (a port may carry a TCP and a UDP forward). */
    @JvmField val udpForwards = ConcurrentHashMap<Int, ForwarderLifecycle>()
    /** Forwards added while the VM boots, by phone port: relayed at once, told the guest agent once it runs. */
    @JvmField val pendingForwards = ConcurrentHashMap<Int, PortForward>()
    /** This run's Downloads share, opened once the VM runs. */
    @Volatile private var downloadsShare: AvfDownloadsShare? = null

    @Volatile private var vm: Any? = null
    @Volatile private var consoleIn: OutputStream? = null
    private var fanout: ConsoleFanout? = null
    private var fanoutSocket: FileDescriptor? = null

    /** The console fan-out's socket, the bridge's terminal socket. */
    fun controlSocketPath(): String = context.filesDir.absolutePath + "/ctrl.sock"

    override fun selectForwards(rules: Collection<PortForward>): Set<PortForward> = rules.toSet()

    override suspend fun start(ports: List<PortForward>, config: VmConfig) {
        synchronized(this) {
            if (state.value is ContinueEvent || state.value is BooleanMarker) {
                Log.w(TAG, "start() called while VM is ${state.value}, ignoring")
                return
            }
            stopRequested = false
            runningState.value = false
            lastStopEvent = null
            lastError = null
            vmConfig = config
            forwards = selectForwards(ports).toList()
            scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
            bootLog.value = ""
            state.value = ContinueEvent
        }
        statusText.value = "Starting AVF VM..."
        try {
            openFanout()
            launchVm(config, config.cpuCount, emptyList<String>())
            state.first { it !is ContinueEvent && it !is BooleanMarker }
        } catch (e: CancellationException) {
            Log.d(TAG, "start() cancelled, finalizing as Stopped")
            vm?.let { runCatching { VmControl.invokeMethod(it, "stop") } }
            transitionTo(vmGeneration, StopRequestEvent)
        } finally {
            finish()
        }
    }

    /**
     * Launches one VM of this run with [cpus] vCPUs, the console lines of an earlier attempt
     * ([earlierOutput]) kept: a new generation.
     */
    fun launchVm(config: VmConfig, cpus: Int, earlierOutput: List<*>) {
        val generation: Long
        synchronized(this) {
            generation = ++vmGeneration
            bootId = generation
            terminated.set(false)
            bootCompleted.set(false)
            vCpuCount = cpus
            explicitCpuCount = cpus == 1
            synchronized(pendingOutput) {
                pendingOutput.clear()
                earlierOutput.forEach { pendingOutput.add(it.toString()) }
            }
            controlChannel?.close()
            controlChannel = null
        }
        statusText.value = "Booting kernel..."
        try {
            val machine = createVm(config, cpus)
            vm = machine
            setCallback(machine, generation)
            VmControl.invokeMethod(machine, "run")
            consoleIn = VmControl.invokeMethod(machine, "getConsoleInput") as OutputStream
            val console = VmControl.invokeMethod(machine, "getConsoleOutput") as InputStream
            scope.launch { follow(console, generation) }
            if (bridge == null) {
                Handler(Looper.getMainLooper()).post(TaskRunnable(3, this))
            }
            val channel = VsockControlChannel(machine, scope)
            synchronized(this) {
                controlChannel = channel
                pendingResize?.let { channel.sendCommand("RESIZE ${it.first} ${it.second}") }
                pendingResize = null
            }
            scope.launch { VmControlCoroutine(channel, 3)(this) }
            scope.launch { TimeoutSuspendFunction(1, generation, this@AvfEngine)(this) }
        } catch (e: Exception) {
            Log.e(TAG, "AVF VM launch failed", e)
            reportError(generation, StopRequestEventAlt("AVF VM launch failed: ${e.message ?: e}"))
        }
    }

    /** The custom-image VM of [config] with [cpus] vCPUs, by reflection (the platform's API). */
    private fun createVm(config: VmConfig, cpus: Int): Any {
        val managerClass = Class.forName("$API.VirtualMachineManager")
        val manager = context.getSystemService(managerClass) ?: error("the platform's virtual-machine service is not available")
        val files = context.filesDir
        prepareUmlDisk(files, config.diskSize, TAG)
        val image = Class.forName("$API.VirtualMachineCustomImageConfig\$Builder").getConstructor().newInstance()
        VmControl.invokeMethod(image, "setName", VM_NAME)
        VmControl.invokeMethod(image, "setKernelPath", File(files, "Image").path)
        VmControl.invokeMethod(image, "setInitrdPath", File(files, "initrd.img").path)
        val disk = Class.forName("$API.VirtualMachineCustomImageConfig\$Disk").getMethod("RWDisk", String::class.java)
        VmControl.invokeMethod(image, "addDisk", disk.invoke(null, File(files, UML_DISK).path))
        kernelParams(config, cpus).forEach { VmControl.invokeMethod(image, "addParam", it) }
        declareHeadlessGpu(image)
        val builder = Class.forName("$API.VirtualMachineConfig\$Builder").getConstructor(Context::class.java).newInstance(context)
        VmControl.invokeMethod(builder, "setCustomImageConfig", VmControl.invokeMethod(image, "build"))
        VmControl.invokeMethod(builder, "setProtectedVm", false)
        // DEBUG_LEVEL_FULL: the console is captured and takes input.
        VmControl.invokeMethod(builder, "setDebugLevel", 1)
        VmControl.invokeMethod(builder, "setVmOutputCaptured", true)
        VmControl.invokeMethod(builder, "setVmConsoleInputSupported", true)
        VmControl.invokeMethod(builder, "setMemoryBytes", config.memoryMb.toLong() shl 20)
        // CPU_TOPOLOGY_ONE_CPU (0) or CPU_TOPOLOGY_MATCH_HOST (1).
        VmControl.invokeMethod(builder, "setCpuTopology", if (explicitCpuCount) 0 else 1)
        if (VmControl.invokeMethod(manager, "isFeatureEnabled", "com.android.kvm.NETWORK") == true) {
            VmControl.invokeMethod(builder, "setNetworkSupported", true)
        }
        val vmConfig = VmControl.invokeMethod(builder, "build")
        if (VmControl.invokeMethod(manager, "get", VM_NAME) != null) {
            VmControl.invokeMethod(manager, "delete", VM_NAME)
        }
        return VmControl.invokeMethod(manager, "getOrCreate", VM_NAME, vmConfig)!!
    }

    private fun kernelParams(config: VmConfig, cpus: Int): List<String> = buildList {
        add("console=hvc0")
        if (!explicitCpuCount) add("nr_cpus=$cpus")
        add("podroid.hostname=${config.deviceName}")
        if (config.timeZone.isNotEmpty()) add("podroid.tz=${config.timeZone}")
        if (config.swapMb > 0) add("podroid.swap=${config.swapMb}")
        if (config.enableAudio) add("podroid.audio=1")
        add("podroid.ssh=${config.sshPort}")
        addAll(config.kernelCmdline.split(' ').filter { it.isNotBlank() })
    }

    /**
     * Declares a headless GPU: crosvm gives a custom VM its network only with one (the workaround
     * the diagnostic reports). A failure leaves the VM without network: VmControl.stateFlow.
     */
    private fun declareHeadlessGpu(image: Any) {
        try {
            val gpu = Class.forName("$API.VirtualMachineCustomImageConfig\$GpuConfig\$Builder").getConstructor().newInstance()
            VmControl.invokeMethod(gpu, "setBackend", "2d")
            VmControl.invokeMethod(image, "setGpuConfig", VmControl.invokeMethod(gpu, "build"))
            VmControl.stateFlow.value = false
        } catch (e: Exception) {
            Log.w(TAG, "headless GPU declaration failed; the VM may have no network", e)
            VmControl.stateFlow.value = true
        }
    }

    /** The platform's callbacks go to this launch's listeners: onStopped, onError and a death. */
    private fun setCallback(machine: Any, generation: Long) {
        val callbackClass = Class.forName("$API.VirtualMachineCallback")
        val stopped = VmStateListener(this, generation, 0)
        val died = VmStateListener(this, generation, 1)
        val error = TwoArgLambda(this, generation)
        val callback = Proxy.newProxyInstance(callbackClass.classLoader, arrayOf(callbackClass)) { proxy, method, args ->
            when (method.name) {
                // A VM killed, crashed or lost with the service has died; any other stop is a stop.
                "onStopped" -> if ((args[1] as Int) in DEATHS) died.invoke(args[1]) else stopped.invoke(args[1])
                "onError" -> error.invoke(args[1], args[2])
                "equals" -> return@newProxyInstance proxy === args[0]
                "hashCode" -> return@newProxyInstance System.identityHashCode(proxy)
                "toString" -> return@newProxyInstance "AvfEngine callback $generation"
            }
            null
        }
        val executor = Dispatchers.IO.asExecutor()
        machine.javaClass.getMethod("setCallback", java.util.concurrent.Executor::class.java, callbackClass).invoke(machine, executor, callback)
    }

    /** Follows one launch's console: kept while it boots, passed to the bridge, "Ready!" ends the boot. */
    private fun follow(console: InputStream, generation: Long) {
        val buffer = ByteArray(8192)
        val line = StringBuilder()
        // Decoded across reads, so a character split between two reads comes out whole.
        val decoder = Charsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPLACE)
        val pending = ByteBuffer.allocate(8192 + 8)
        val chars = CharBuffer.allocate(8192 + 8)
        while (true) {
            val read = try {
                console.read(buffer)
            } catch (e: IOException) {
                -1
            }
            if (read < 0) break
            fanout?.clientFd?.let { fd ->
                try {
                    var written = 0
                    while (written < read) written += Os.write(fd, buffer, written, read - written)
                } catch (e: ErrnoException) {
                    // The bridge has gone; the console goes on to the next one that connects.
                }
            }
            pending.put(buffer, 0, read).flip()
            chars.clear()
            decoder.decode(pending, chars, false)
            pending.compact()
            chars.flip()
            for (char in chars.toString()) {
                if (char != '\n') {
                    line.append(char)
                    continue
                }
                val text = line.toString().trimEnd('\r')
                line.setLength(0)
                if (!bootCompleted.get()) {
                    synchronized(pendingOutput) { pendingOutput.add(text) }
                    bootLog.value = bootLog.value + text + "\n"
                }
                if (generation == vmGeneration && text.contains("Ready!")) {
                    DispatchTask(3, this).invoke()
                }
            }
        }
    }

    /** Binds the console fan-out's socket, which the bridge connects to, and serves it. */
    private fun openFanout() {
        val path = controlSocketPath()
        File(path).delete()
        val socket = Os.socket(OsConstants.AF_UNIX, OsConstants.SOCK_STREAM, 0)
        Os.bind(socket, UnixSocketAddress.createFileSystem(shortSocketPath(path)))
        Os.listen(socket, 1)
        val sink = object : OutputStream() {
            override fun write(b: Int) = write(byteArrayOf(b.toByte()), 0, 1)

            override fun write(b: ByteArray, off: Int, len: Int) {
                consoleIn?.write(b, off, len)
            }

            override fun flush() {
                consoleIn?.flush()
            }
        }
        val serving = ConsoleFanout(path, sink)
        fanout = serving
        fanoutSocket = socket
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = SuspendTaskRunner(serving, socket, null, 0) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * The guest reported ready: the boot is complete, and a VM still starting becomes running. A
     * stop under way keeps its state.
     */
    fun onBootReady() {
        var running = false
        synchronized(this) {
            if (bootCompleted.compareAndSet(false, true) && state.value is ContinueEvent) {
                statusText.value = "Ready"
                runningSince = System.currentTimeMillis()
                state.value = BooleanMarker
                running = true
            }
        }
        if (running) onRunning()
    }

    /**
     * The VM runs: the launch's forwards are set up, one after the other (one that fails is logged
     * and the others still are), then the guest agent is told the forwards added while it booted
     * (CoroutineTask body 1). Then the Downloads share opens (AvfDownloadsShare).
     */
    fun onRunning() {
        Log.i(TAG, "AVF VM running with $vCpuCount vCPU(s)")
        val listener = ForwardListener { port, guestPort, protocol -> controlChannel?.addPortForward(guestPort, if (protocol == "udp") port + UDP_VSOCK_OFFSET else port, protocol) }
        scope.launch(block = CoroutineTask(this, listener, null, 1) as suspend CoroutineScope.() -> Unit)
        val config = vmConfig ?: return
        downloadsShare = AvfDownloadsShare(vm ?: return, scope).also { it.open(config) }
    }

    /** Sets up [forward] for the replay (its continuation form; it does not suspend). */
    fun applyForward(forward: PortForward, continuation: Continuation<*>): Any? {
        relay(forward)
        return Unit
    }

    /**
     * Relays [forward]'s phone port to the guest: a VsockPortForwarder (VsockUdpForwarder for UDP)
     * on the phone port, and the agent asked to pass that vsock port on to the guest port
     * ([announce]; else later). The vsock port is the phone port, above [UDP_VSOCK_OFFSET] for
     * UDP, so a port can carry both.
     */
    private fun relay(forward: PortForward, announce: Boolean = true) {
        val machine = vm ?: return
        val host = if (forward.enabled) "127.0.0.1" else "0.0.0.0"
        val udp = forward.protocol == "udp"
        val relays = if (udp) udpForwards else activeForwards
        val vsockPort = if (udp) forward.localPort + UDP_VSOCK_OFFSET else forward.localPort
        val relay = if (udp) VsockUdpForwarder(forward.localPort, vsockPort, machine, scope, host) else VsockPortForwarder(forward.localPort, vsockPort, machine, scope, host)
        relays.put(forward.localPort, relay)?.close()
        try {
            relay.start()
        } catch (e: IOException) {
            relays.remove(forward.localPort, relay)
            throw e
        }
        if (announce) controlChannel?.addPortForward(forward.remotePort, vsockPort, forward.protocol)
    }

    override suspend fun addPortForward(rule: PortForward) {
        when (state.value) {
            is BooleanMarker -> relay(rule)
            is ContinueEvent -> {
                relay(rule, false)
                pendingForwards[rule.localPort] = rule
            }
            else -> {}
        }
    }

    override suspend fun removePortForward(rule: PortForward) {
        pendingForwards.remove(rule.localPort)
        (if (rule.protocol == "udp") udpForwards else activeForwards).remove(rule.localPort)?.close()
    }

    /**
     * Moves the launch [generation] to its final [newState], once: a later or older call changes
     * nothing. A failure while the VM still booted is the holder's boot-failure reason (home's
     * boot help).
     */
    fun transitionTo(generation: Long, newState: ObjectValue) {
        val booting: Boolean
        synchronized(this) {
            if (generation != vmGeneration || !terminated.compareAndSet(false, true)) return
            booting = state.value is ContinueEvent
            state.value = newState
        }
        if (newState is StopRequestEventAlt) {
            lastError = newState.message
            if (booting) holder.setReason(newState.message)
        }
    }

    fun reportError(generation: Long, error: StopRequestEventAlt) = transitionTo(generation, error)

    override fun stop(): Boolean {
        val machine = vm ?: return false
        val generation: Long
        synchronized(this) {
            if (terminated.get()) return false
            stopRequested = true
            runningState.value = true
            generation = vmGeneration
        }
        // AvfStopCoroutine's kind 2: the guest agent's SYNC, the platform's stop, Stopped after 5 s.
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = AvfStopCoroutine(generation, this, machine, null) as suspend CoroutineScope.() -> Unit)
        return true
    }

    /** Ends the run's parts: relays, the agent channel, the fan-out, the bridge, the coroutines. */
    private fun finish() {
        activeForwards.values.forEach { it.close() }
        activeForwards.clear()
        udpForwards.values.forEach { it.close() }
        udpForwards.clear()
        pendingForwards.clear()
        downloadsShare?.close()
        downloadsShare = null
        controlChannel?.close()
        controlChannel = null
        fanout?.let { serving ->
            serving.stopped = true
            serving.clientFd?.let { runCatching { Os.close(it) } }
        }
        fanoutSocket?.let { runCatching { Os.close(it) } }
        fanout = null
        fanoutSocket = null
        File(controlSocketPath()).delete()
        bridge?.finishIfRunning()
        bridge = null
        engineLog.sink = null
        consoleIn = null
        vm = null
        scope.cancel()
        statusText.value = ""
        runningState.value = false
    }

    override fun qmp(): QmpClient? = null

    override fun hostSocket(): HostSocket = hostSocketHandle(context.filesDir.absolutePath + "/host.sock")

    override fun attachTerminal(listener: TerminalSink): TerminalSession {
        engineLog.sink = listener
        bridge ?: TaskRunnable(3, this).run()
        return bridge ?: error("the AVF terminal bridge is not running")
    }

    override fun detachSession() {
        engineLog.sink = null
    }

    override fun currentSession(): TerminalSink? = engineLog.sink

    override fun getPid(): Long? = null

    override fun findSupervisorPid(): Int? = null

    override fun getTotalResidentMemory(): Long? = null

    override fun diagnostics(): String {
        val sb = StringBuilder()
        sb.appendLine("avf vCPUs: $vCpuCount (${if (explicitCpuCount) "explicit-count" else "MATCH_HOST+nr_cpus"})")
        sb.appendLine("avf last stop: ${lastStopEvent ?: "(none)"}")
        sb.appendLine("avf last error: ${lastError ?: "(none)"}")
        val boot = synchronized(pendingOutput) { pendingOutput.takeLast(40) }
        sb.appendLine("avf boot console (last ${boot.size} line(s)):")
        boot.forEach { sb.appendLine("  $it") }
        return sb.toString()
    }

    companion object {
        private const val TAG = "AvfEngine"
        private const val API = "android.system.virtualmachine"
        private const val VM_NAME = "podroid"
        /** Added to a UDP forward's phone port for its vsock port (a TCP forward's is the phone port). */
        const val UDP_VSOCK_OFFSET = 0x10000

        /** VirtualMachineCallback's STOP_REASON_VIRTUALIZATION_SERVICE_DIED, _KILLED and _CRASH. */
        private val DEATHS = setOf(-1, 1, 6)

        /** The boot deadline (TimeoutSuspendFunction variant 1); tests shorten it. */
        @JvmField var bootTimeoutMs: Long = 120_000L
    }
}

/** Told each forward whose relay ran before the VM did, once it runs: its phone port, guest port and protocol. */
fun interface ForwardListener {
    fun onForwardReady(port: Int, guestPort: Int, protocol: String)
}

/**
 * The AVF engine's relaunch after an early-boot reset: the same VM with [cpus] vCPUs, the console
 * lines of the reset boot ([output]) kept.
 */
class EarlyBootRelaunch(
    private val engine: AvfEngine,
    private val cpus: Int,
    private val output: List<*>,
    private val config: VmConfig,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        engine.launchVm(config, cpus, output)
    }
}

/**
 * The terminal bridge's size listener; kind 1 sends the AVF guest the console's size
 * (ResizeCoroutine's variant 0: 80 ms after the resize, "RESIZE w h" on the agent's channel, or
 * kept for the channel to come).
 */
class ResizeListener(private val engine: AvfEngine, @Suppress("UNUSED_PARAMETER") kind: Int) : (Int, Int) -> Unit {
    override fun invoke(columns: Int, rows: Int) {
        engine.scope.launch(block = ResizeCoroutine(engine, columns, rows, null, 0))
    }
}
