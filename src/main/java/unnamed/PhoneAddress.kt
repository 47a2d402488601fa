package unnamed

import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * The phone's IPv4 address on its networks (the address the guest's forwarded ports are reached
 * at), or null when it has none. The settings view model computes it once (retryAction).
 */
class PhoneAddress : () -> String? {
    override fun invoke(): String? =
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address }
            ?.hostAddress
}
