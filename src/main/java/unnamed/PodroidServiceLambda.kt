/*
 * Suspending service extensions that fetch the port forwarder and either open a forwarding for a
 * label or close it.
 */
package unnamed

import com.misatro.podroid.service.PodroidService

internal suspend fun PodroidService.runPortForwardings(label: PortForward): Any? {
    val forwarder = this.getPortForwardRepository()
    return forwarder.forwardPort(label)
}

internal suspend fun PodroidService.closePortForwardings(label: PortForward) {
    val forwarder = this.getPortForwardRepository()
    forwarder.closePort(label)
}
