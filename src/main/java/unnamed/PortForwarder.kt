/*
 * Keeps port forwards in a preferences DataStore as a set of PortForward.encode() strings, and
 * offers add, count, read and remove on it. Each call opens the store through
 * PreferenceKeyNames.from(context), and entries that PortForward.parse turns into null are
 * skipped. Adding checks for duplicates and writes inside one edit, so the check and the write see
 * the same data. The read paths drop an IOException and rethrow any other error.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class PortForwarder(val context: Context) {

    companion object {
        /** The forwards, each stored as PortForward.encode() gives it. */
        val PORT_FORWARDS = stringSetPreferencesKey("port_forwards")
        @JvmField
        val RESERVED_PORTS = setOf(5900, 4713)
    }

    // built once; reserved ports are hidden from the list
    val ports = PreferenceKeyNames.from(context).data
        .catch { if (it !is IOException) throw it }
        .let { SuspendingBranch(it, 0) as Flow<List<PortForward>> }
        .distinctUntilChanged()

    suspend fun forwardPort(portForward: PortForward): AddResult {
        // The check happens before the store is opened, so a forward on 5900 returns RESERVED
        // straight away.
        if (portForward.localPort in PortForwarder.RESERVED_PORTS)
            return AddResult.RESERVED

        // Stays ADDED unless the update block finds the port already taken over the same protocol
        // (a port may carry a tcp and a udp forward).
        var r = AddResult.ADDED

        PreferenceKeyNames.from(context).edit { config ->
            if (config[PortForwarder.PORT_FORWARDS].orEmpty().mapNotNull { PortForward.parse(it) }.any { it.localPort == portForward.localPort && it.protocol == portForward.protocol }) {
                r = AddResult.EXISTS
            } else {
                config[PortForwarder.PORT_FORWARDS] = config[PortForwarder.PORT_FORWARDS].orEmpty() + portForward.encode()
            }
        }

        return r
    }

    suspend fun countPorts(): Int {
        var r = 0
        // The edit here only reads and writes nothing back, and reserved ports are left out of the
        // count.
        PreferenceKeyNames.from(context).edit { config ->
            r = config[PortForwarder.PORT_FORWARDS].orEmpty().mapNotNull { PortForward.parse(it) }.filter { it.localPort !in PortForwarder.RESERVED_PORTS }.size
        }
        return r
    }

    suspend fun collectPorts() = PreferenceKeyNames.from(context).data
        .catch { if (it !is IOException) throw it }
        .map { config -> config[PortForwarder.PORT_FORWARDS].orEmpty().mapNotNull { PortForward.parse(it) } }
        .first()

    suspend fun closePort(portForward: PortForward) {
        // Removal matches the exact encoded string, and removing a forward that is absent leaves
        // the set unchanged.
        PreferenceKeyNames.from(context).edit { config -> config[PortForwarder.PORT_FORWARDS] = config[PortForwarder.PORT_FORWARDS].orEmpty() - portForward.encode() }
    }
}
