package unnamed

/**
 * The settings screen's state (SettingsViewModel.bootState): the VM's resources, arguments and
 * backend from the settings store, the appearance settings and the language.
 */
data class EngineConfig(
    @JvmField val vmRamMb: Int,
    @JvmField val vmCpus: Int,
    @JvmField val bandwidthMbps: Int,
    @JvmField val darkTheme: Boolean,
    @JvmField val dynamicColorEnabled: Boolean,
    @JvmField val qemuExtraArgs: String,
    @JvmField val kernelExtraCmdline: String,
    @JvmField val loadBalanceEnabled: Boolean,
    @JvmField val sshEnabled: Boolean,
    @JvmField val backend: AuthMode,
    /** The chosen language: "auto", "en" or "zh". */
    @JvmField val language: String,
    /** The phone's own language, which "auto" follows. */
    @JvmField val systemLanguage: String,
    @JvmField val shareDownloads: Boolean,
    @JvmField val storageSizeGb: Int,
)

/** The first five settings of EngineConfig, combined. */
data class BootCombiner(
    val memoryMb: Int,
    val cpuCount: Int,
    val bandwidthMbps: Int,
    val darkTheme: Boolean,
    val dynamicColorEnabled: Boolean,
)

/** The next five settings of EngineConfig, combined. */
data class UsbCombiner(
    val qemuExtraArgs: String,
    val kernelCmdline: String,
    val loadBalanceEnabled: Boolean,
    val sshEnabled: Boolean,
    val backend: AuthMode,
)

/** The last settings of EngineConfig and the chosen language, combined. */
data class PortCombiner(
    val shareDownloads: Boolean,
    val storageSizeGb: Int,
    val currentLanguage: String,
)
