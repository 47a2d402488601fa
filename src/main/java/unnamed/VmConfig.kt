package unnamed

/**
 * What one VM start is made of, read from the settings once by the service (or fixed by the UML
 * probe). The engines turn it into their launch arguments.
 */
data class VmConfig(
    /** Guest memory in MB. */
    val memoryMb: Int,
    val cpuCount: Int,
    /** Whether the guest gets a network (the user-mode router). */
    val networking: Boolean,
    /** The device's name, passed to the guest as its hostname hint. */
    val deviceName: String,
    /** The phone's DNS servers, handed to the guest. */
    val dnsServers: List<String>,
    /** Size of the guest's data disk in GB; the disk only grows. */
    val diskSize: Int,
    /** Whether the public Downloads folder is shared into the guest. */
    val shareDownloads: Boolean,
    /** Extra kernel command line. */
    val kernelCmdline: String,
    /** The phone's time zone id, set in the guest. */
    val timeZone: String,
    val enableAudio: Boolean,
    /** Swap in the guest, in MB (0 for none). */
    val swapMb: Int,
    val enableLogcat: Boolean,
    /** The phone port the guest's SSH is forwarded to. */
    val sshPort: Int,
)
