package unnamed

/**
 * Home's info record: the VM's resources as the settings hold them, whether SSH is on, how many
 * port forwards there are, and how long the last boot took (0 when unknown). summary is the line
 * under the status.
 */
data class RetentionStrategy(
    @JvmField val memoryMb: Int,
    @JvmField val cpuCount: Int,
    @JvmField val diskGb: Int,
    @JvmField val sshEnabled: Boolean,
    @JvmField val portForwardCount: Int,
    @JvmField val lastBootMillis: Long,
) {
    @JvmField
    val summary: String = "$cpuCount CPU \u00b7 $memoryMb MB RAM \u00b7 $diskGb GB"
}
