package unnamed

/**
 * One port forward: the phone's localPort to the guest's remotePort over protocol ("tcp" or
 * "udp"), with the rule's flag enabled. The settings keep each as "protocol:localPort:remotePort",
 * with ":on" appended when enabled is set.
 */
data class PortForward(
    @JvmField val localPort: Int,
    @JvmField val remotePort: Int,
    @JvmField val protocol: String,
    @JvmField val enabled: Boolean,
) {
    fun encode(): String = "$protocol:$localPort:$remotePort" + if (enabled) ":on" else ""

    companion object {
        /** The forward a stored rule describes, or null for a rule that does not read as one. */
        @JvmStatic
        fun parse(rule: String): PortForward? {
            val parts = rule.split(':')
            if (parts.size !in 3..4) return null
            val local = parts[1].toIntOrNull() ?: return null
            val remote = parts[2].toIntOrNull() ?: return null
            if (local !in 1..65535 || remote !in 1..65535) return null
            return PortForward(local, remote, parts[0], parts.size == 4 && parts[3] == "on")
        }
    }
}
