package unnamed

import android.content.Context
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class PortForwarder(val context: Context) {

    companion object {
        val PORT_FORWARDS = ConfigKey<Set<PortForward>>("port_forwards")
        /**
         * Ports in this set are never stored by forwardPort and are hidden from both ports and
         * countPorts.
         */
        val RESERVED_PORTS = setOf(5900, 4713)
    }

    // built once; reserved ports are hidden from the list
    val ports = (ServiceLocator.from(context).delegate as ConfigSource).data
        .catch { if (it !is IOException) throw it }
        .map { config ->
            config[PortForwarder.PORT_FORWARDS].orEmpty().filter { it.port !in PortForwarder.RESERVED_PORTS }
        }
        .share()

    suspend fun forwardPort(portForward: PortForward): AddResult {
        // Rejected before the config is touched, so a reserved port is never written.
        if (portForward.port in PortForwarder.RESERVED_PORTS)
            return AddResult.RESERVED

        // Stays ADDED unless the update block finds the port already taken; duplicates are matched
        // by port alone, not by the whole PortForward.
        var r = AddResult.ADDED

        ServiceLocator.from(context).updateData { config ->
            if (config[PortForwarder.PORT_FORWARDS].orEmpty().any { it.port == portForward.port }) {
                r = AddResult.EXISTS
            } else {
                config.addSet(PortForwarder.PORT_FORWARDS, portForward)
            }
        }

        return r
    }

    suspend fun countPorts(): Int {
        var r = 0
        // Uses the same reserved-port filter as ports, so the count matches the visible list.
        ServiceLocator.from(context).updateData { config ->
            r = config[PortForwarder.PORT_FORWARDS].orEmpty().filter { it.port !in PortForwarder.RESERVED_PORTS }.size
        }
        return r
    }

    suspend fun collectPorts() = (ServiceLocator.from(context).delegate as ConfigSource).data
        .catch { if (it !is IOException) throw it }
        .map { config -> config[PortForwarder.PORT_FORWARDS].orEmpty() }
        .collect()

    suspend fun closePort(portForward: PortForward) {
        ServiceLocator.from(context).updateData { config -> config.removeSet(PortForwarder.PORT_FORWARDS, portForward) }
    }
}
