package unnamed

/**
 * The VM's state as the engine holder (EngineHolder.engineFlow) publishes it to home and the
 * service. StopEvent is idle, ContinueEvent starting, BooleanMarker running, StopRequestEvent
 * stopped after a run, and StopRequestEventAlt failed with the engine's message. The status reply
 * of the control protocol words them idle, starting, running, stopped and error.
 */
sealed class ObjectValue

/** Idle: no VM has run since the service came up. */
object StopEvent : ObjectValue()

/** Starting: the engine is launching the VM and waiting for the guest. */
object ContinueEvent : ObjectValue()

/** Running: the guest is up. */
object BooleanMarker : ObjectValue()

/** Stopped: the VM ran and has ended. */
object StopRequestEvent : ObjectValue()

/** Failed: the start or the run ended in an error; message is the engine's text for it. */
data class StopRequestEventAlt(@JvmField val message: String) : ObjectValue()
