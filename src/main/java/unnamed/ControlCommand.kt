package unnamed

/** A control provider call read as a command (CoroutineTask body 2 reads the call, then runs the command). */
sealed interface ControlCommand

/** The commands without an argument, and the calls refused before they run. */
enum class ControlCommands : ControlCommand { STATE, UML_RETRY, BACKUPS, BAD_ARG, UNKNOWN_METHOD, UNKNOWN_ROUTE }

class SetBackendCommand(@JvmField val backend: AuthMode) : ControlCommand

class ForwardAddCommand(@JvmField val forward: PortForward) : ControlCommand

class ForwardRemoveCommand(@JvmField val forward: PortForward) : ControlCommand

class NavigateCommand(@JvmField val route: String) : ControlCommand

object ControlRoutes {
    /** The navigation host's routes (d8.navHost); navigate takes no other. */
    @JvmField val validRoutes = setOf("home", "settings", "terminal", "status", "container_backup")
}
