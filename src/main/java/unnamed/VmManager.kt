package unnamed

import android.content.Context
import android.util.Log
import com.misatro.podroid.PodroidApplication
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The VM manager of the service: picks the engine by the backend setting (through the engine
 * holder), runs it and relays its state and progress text to the holder, which home and the
 * service read. One per app.
 *
 * The UML, QEMU and AVF engines are in this build; when UML cannot run on the device (its exit is
 * demoted) the holder falls back to QEMU, the fallback notice goes out, and the VM starts on QEMU.
 */
class VmManager private constructor(
    private val context: Context,
    private val holder: EngineHolder,
    private val settings: PreferenceKeyNames,
) {
    private var uml: UmlEngine? = null
    private var qemu: QemuEngine? = null
    private var avf: AvfEngine? = null

    /** The engine of the current (or last) start. */
    @Volatile
    var engine: VmEngine? = null
        private set

    /** The current start's job (set by the service as it launches it), which stop() cancels. */
    @Volatile
    var runJob: Job? = null

    fun holder(): EngineHolder = holder

    /** The UML engine, built once. */
    @Synchronized
    fun umlEngine(): UmlEngine = uml ?: UmlEngine(context, settings, UmlListener {
        Log.i(TAG, "guest reachable")
    }).also { uml = it }

    /** The QEMU engine, built once. */
    @Synchronized
    fun qemuEngine(): QemuEngine = qemu ?: QemuEngine(context, settings).also { qemu = it }

    /** The AVF engine, built once. */
    @Synchronized
    fun avfEngine(): AvfEngine = avf ?: AvfEngine(context, holder).also { avf = it }

    /** Starts the VM with [ports] and [config] on the picked backend; returns once it has ended. */
    suspend fun t(ports: List<PortForward>, config: VmConfig) {
        holder.setReason(null)
        holder.setStopping(false)
        holder.process(settings.store.data.first())
        when (holder.backend()) {
            "qemu" -> return run(qemuEngine(), ports, config)
            "avf" -> return run(avfEngine(), ports, config)
        }
        val engine = umlEngine()
        run(engine, ports, config)
        if (engine.exitReport?.disposition() == ExitDisposition.DEMOTE) {
            Log.w(TAG, "UML cannot run on this device; falling back to QEMU")
            holder.fallBack("qemu")
            run(qemuEngine(), ports, config)
        }
    }

    /** The engine's state goes to the holder (ServiceStateHandler state 2) while [engine] runs. */
    private suspend fun run(engine: VmEngine, ports: List<PortForward>, config: VmConfig) = coroutineScope {
        this@VmManager.engine = engine
        holder.lastBackend = engine
        holder.setBackend(engine.engineId)
        val toHolder = ServiceStateHandler(FlowCollector<Any?> { holder.publish(it as ObjectValue) }, holder, engine, 2)
        // The engine's state from before this start (idle, or how its last run ended) says nothing
        // of this start: after UML's fall back to QEMU it would end the service that saw UML start.
        val relay = launch(start = CoroutineStart.UNDISPATCHED) { engine.vmStateFlow.drop(1).collect(toHolder) }
        val status = launch(start = CoroutineStart.UNDISPATCHED) { engine.statusTextFlow.collect { holder.setStatus(it) } }
        try {
            engine.start(ports, config)
        } finally {
            relay.cancel()
            status.cancel()
            // The last state, which the relay may not have seen before it was cancelled.
            toHolder.emit(engine.vmStateFlow.value)
            holder.setStatus("")
        }
    }

    /** Stops the VM; a start that has not launched the VM yet is cancelled. */
    fun stop() {
        holder.setStopping(true)
        if (engine?.stop() != true) {
            runJob?.cancel()
        }
    }

    companion object {
        private const val TAG = "PodroidService"
        private var instance: VmManager? = null

        @JvmStatic
        @Synchronized
        fun get(context: Context): VmManager {
            val app = PodroidApplication.from(context)
            return instance?.takeIf { it.context === app } ?: VmManager(app, app.engineHolder, app.preferenceKeyNames).also { instance = it }
        }
    }
}
