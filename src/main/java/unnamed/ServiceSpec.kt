package unnamed

import com.misatro.podroid.service.PodroidService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.first

/** One request handler of the guest's request server: the request's argument in, the reply line out. */
typealias RequestHandler = suspend (String) -> String

/**
 * The handlers of the guest's requests (HostRequestServer), built by the service on the running
 * state. Requests, one line each:
 *   open URL                     openUrl (http and https only)
 *   vm status|stop|restart       vmAction (also bare status, stop, restart)
 *   headless on|off|status       headless
 *   forward add|remove RULE      addForward, removeForward (RULE as the settings keep it: tcp:8080:80)
 *   notify TEXT                  notify (a notice through the poster)
 * The other three handlers (commandB, commandC, link) stand for requests of the app this build
 * does not serve; no request reaches them.
 */
class ServiceSpec(
    @Suppress("UNUSED_PARAMETER") poster: NotificationPoster,
    private val addForward: Any,
    private val removeForward: Any,
    private val notify: Any,
    @Suppress("UNUSED_PARAMETER") commandB: Any,
    private val openUrl: Any,
    private val vmAction: Any,
    private val headless: Any,
    @Suppress("UNUSED_PARAMETER") link: Any,
    @Suppress("UNUSED_PARAMETER") commandC: Any,
) {
    @Suppress("UNCHECKED_CAST")
    private fun Any.call(): RequestHandler = this as RequestHandler

    /** The reply to one request line. */
    suspend fun dispatch(line: String): String {
        val verb = line.substringBefore(' ').lowercase()
        val argument = line.substringAfter(' ', "").trim()
        return when (verb) {
            "open" -> if (argument.isEmpty()) usage("open URL") else openUrl.call()(argument)
            "status", "stop", "restart" -> vmAction.call()(verb)
            "vm" -> if (argument in VM_ACTIONS) vmAction.call()(argument) else usage("vm status|stop|restart")
            "headless" -> if (argument in HEADLESS_ACTIONS) headless.call()(argument) else usage("headless on|off|status")
            "forward" -> {
                val action = argument.substringBefore(' ')
                val rule = argument.substringAfter(' ', "").trim()
                when (action) {
                    "add" -> addForward.call()(rule)
                    "remove" -> removeForward.call()(rule)
                    else -> usage("forward add|remove PROTOCOL:PHONEPORT:GUESTPORT")
                }
            }
            "notify" -> if (argument.isEmpty()) usage("notify TEXT") else notify.call()(argument)
            else -> "ERR " + ControlProtocol.sanitize("unknown request: $verb")
        }
    }

    private fun usage(text: String) = "ERR usage: $text"

    companion object {
        /** The longest request line read, in bytes. */
        const val DEFAULT = 4096
        val VM_ACTIONS = setOf("status", "stop", "restart")
        val HEADLESS_ACTIONS = setOf("status", "on", "off")
    }
}

/** Port-forward requests: kind 0 adds the rule to the settings, kind 1 removes it; the running VM follows. */
class ServiceAction(
    private val service: PodroidService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : RequestHandler {
    override suspend fun invoke(rule: String): String {
        val forward = PortForward.parse(if (rule.count { it == ':' } == 2) "$rule:on" else rule)
            ?: return "ERR " + ControlProtocol.sanitize("bad rule: $rule")
        val repository = service.getPortForwardRepository()
        return if (kind == 0) {
            when (repository.forwardPort(forward)) {
                AddResult.ADDED -> "OK"
                AddResult.EXISTS -> "ERR port ${forward.localPort} is already forwarded"
                else -> "ERR port ${forward.localPort} is reserved"
            }
        } else {
            val stored = repository.ports.first().filter { it.localPort == forward.localPort }
            stored.forEach { repository.closePort(it) }
            if (stored.isEmpty()) "ERR port ${forward.localPort} is not forwarded" else "OK"
        }
    }
}

/** kind 0: "notify TEXT" posts a notice; kinds 1 and 2 stand for requests this build does not serve (never called). */
class ServiceCommand(
    private val service: PodroidService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : RequestHandler {
    override suspend fun invoke(argument: String): String {
        val poster = service.notificationPoster ?: return "ERR notifications unavailable"
        poster.post(null, argument, "normal", null)
        return "OK"
    }
}

/** Stands for a request of the app this build does not serve (never called). */
class ServiceLink(
    @Suppress("UNUSED_PARAMETER") service: PodroidService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
)
