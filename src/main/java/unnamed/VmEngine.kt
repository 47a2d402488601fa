package unnamed

import com.termux.terminal.TerminalSession
import kotlinx.coroutines.flow.StateFlow

/**
 * A VM engine (UML, QEMU or AVF) as the engine holder, the service and home see it: its state and
 * boot progress flows, start and stop, live port forwards over its control channel, the terminal
 * into the guest and its diagnostics.
 */
interface VmEngine {
    /** Idle, starting, running, stopped or failed (with the engine's message). */
    val vmStateFlow: StateFlow<ObjectValue>

    /** The console output gathered while the VM boots. */
    val bootLogFlow: StateFlow<String>

    /** True from a stop request until the VM has exited. */
    val stopRequestedFlow: StateFlow<Boolean>

    /** The boot step in words, shown while starting ("Booting kernel..."). */
    val statusTextFlow: StateFlow<String>

    /** "uml", "qemu" or "avf". */
    val engineId: String

    suspend fun start(ports: List<PortForward>, config: VmConfig)

    /** Asks the VM to stop; false when there is no VM that it could ask. */
    fun stop(): Boolean

    /** The forwards this engine sets up at launch, out of the configured ones. */
    fun selectForwards(rules: Collection<PortForward>): Set<PortForward>

    suspend fun addPortForward(rule: PortForward)

    suspend fun removePortForward(rule: PortForward)

    /** The QMP channel of the VM host, when the engine has one. */
    fun qmp(): QmpClient?

    /** Where the guest's requests to the app (HostRequestServer) arrive. */
    fun hostSocket(): HostSocket

    /** The terminal session into the guest; [listener] gets its screen updates. */
    fun attachTerminal(listener: TerminalSink): TerminalSession

    fun detachSession()

    fun currentSession(): TerminalSink?

    fun getPid(): Long?

    fun findSupervisorPid(): Int?

    /** Resident memory of the VM's processes in MB, or null when it is not running. */
    fun getTotalResidentMemory(): Long?

    /** A text report for the diagnostics screen. */
    fun diagnostics(): String
}
