/*
 * Suspending service extensions that fetch the port forwarder and either open a forwarding for a
 * label or close it.
 */
package unnamed

import com.misatro.podroid.service.PodroidService

internal suspend fun PodroidService.runPortForwardings(label: Label): Any? {
    val forwarder = this.portForwarder()
    return forwarder.forwardPort(label)
}

internal suspend fun PodroidService.closePortForwardings(label: Label) {
    val forwarder = this.portForwarder()
    forwarder.closePort(label)
}
