package unnamed

import android.content.Context
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SettingsViewModel internal constructor(
    val appContext: Context,
    val settings: PreferenceKeyNames,
    val repository: PortForwarder,
    val engine: EngineHolder,
    val languageManager: LanguageManager,
    val scope: CoroutineScope
) : ViewModel(
) {
    /**
     * Typed combine accepts at most five flows, so the settings are grouped into three inner
     * combines and then merged. The EngineConfig given to stateIn is what collectors see until
     * every source has emitted.
     */
    val bootState = combine(
        combine(settings.memoryMb, settings.cpuCount, settings.bandwidthMbps, settings.darkTheme, settings.dynamicColorEnabled) { memoryMb, cpuCount, bandwidthMbps, darkTheme, dynamicColorEnabled ->
            BootCombiner(memoryMb, cpuCount, bandwidthMbps, darkTheme, dynamicColorEnabled)
        },
        combine(settings.qemuExtraArgs, settings.kernelCmdline, settings.loadBalanceEnabled, settings.toggleFlow, settings.themeFlow) { qemuExtraArgs, kernelCmdline, loadBalanceEnabled, sshEnabled, backend ->
            UsbCombiner(qemuExtraArgs, kernelCmdline, loadBalanceEnabled, sshEnabled, backend)
        },
        combine(settings.shareDownloads, settings.storageFlow, languageManager.currentLanguage) { shareDownloads, storageSizeGb, currentLanguage ->
            PortCombiner(shareDownloads, storageSizeGb, currentLanguage)
        }
    ) { a, b, c ->
        EngineConfig(a.memoryMb, a.cpuCount, a.bandwidthMbps, a.darkTheme, a.dynamicColorEnabled, b.qemuExtraArgs, b.kernelCmdline, b.loadBalanceEnabled, b.sshEnabled, b.backend, c.currentLanguage, languageManager.systemLanguage, c.shareDownloads, c.storageSizeGb)
    }.stateIn(
        viewModelScope,
        SharingStarted.Companion.WhileSubscribed(5000),
        EngineConfig(
            512, 1, 2, false, false,
            "-cpu max,sve=off,pauth-impdef=on -accel tcg,thread=multi,tb-size=512 -object rng-random,id=rng0,filename=/dev/urandom -device virtio-rng-pci,rng=rng0 -overcommit mem-lock=off",
            "loglevel=1 quiet mitigations=off", false, false, AuthMode.AUTO, "auto", "auto", false, 0
        )
    )
    /**
     * WhileSubscribed(5000) keeps the upstream running for five seconds after the last collector
     * leaves, so a brief gap such as a configuration change does not restart it.
     */
    @JvmField
    val usbState = repository.ports.stateIn(
        viewModelScope,
        SharingStarted.Companion.WhileSubscribed(5000),
        emptyList()
    )
    /**
     * Eagerly collects from now until viewModelScope is cancelled, even with no collector, and
     * StopEvent stands until the engine holder's first state.
     */
    val portState = engine.engineFlow.stateIn(
        viewModelScope,
        SharingStarted.Companion.Eagerly,
        StopEvent
    )
    val diskState = settings.usbPassthrough.stateIn(
        viewModelScope,
        SharingStarted.Companion.WhileSubscribed(5000),
        false
    )
    val kernelState = settings.autostartOnBoot.stateIn(
        viewModelScope,
        SharingStarted.Companion.WhileSubscribed(5000),
        false
    )
    val headlessState = settings.avfVerboseLogging.stateIn(
        viewModelScope,
        SharingStarted.Companion.WhileSubscribed(5000),
        false
    )
    /** The phone's address on its network, as home shows it; the screen reads it again on resume. */
    val retryAction = mutableStateOf(HomeWidgets.phoneIp(appContext))
    val consoleState = engine.pickState
    val qmpState = engine.fallbackReason
    /** Whether to note that AVF may do better: the device offers AVF while the VM runs on UML. */
    val uiState = engine.pickState.map { it == "uml" && AvfCapabilities.probe(appContext, engine).available }.stateIn(
        viewModelScope,
        SharingStarted.Companion.WhileSubscribed(5000),
        false
    )
    val updateState = engine.records.status.stateIn(
        viewModelScope,
        SharingStarted.Companion.WhileSubscribed(5000),
        UmlProbeState(ProbeStatus.NOT_PROBED, null)
    )
    /**
     * Each starts as null; the screen reads the read-only views and clears a message once shown.
     */
    internal val languageFlow = MutableStateFlow<Any?>(null)
    val languageState = languageFlow.asStateFlow()
    internal val themeFlow = MutableStateFlow<Any?>(null)
    val themeState = themeFlow.asStateFlow()
    internal val x11Flow = MutableStateFlow<Any?>(null)
    val x11State = x11Flow.asStateFlow()

    suspend fun setLanguage(language: String) {
        Log.d(
            "SettingsViewModel",
            "setLanguage: " + language
        )
        // Returns once the change is stored; if it throws, the done line is not logged.
        languageManager.changeLanguage(language)
        Log.d("SettingsViewModel", "setLanguage done")
    }

    // The settings screen's actions (SettingsScreenContent calls them). Each setter stores its
    // setting on the model's scope; the screen sees it through the flows above.
    private fun <T> store(key: Preferences.Key<T>, value: T) {
        viewModelScope.launch { settings.putValue(key, value) }
    }

    fun setDarkTheme(enabled: Boolean) = store(PreferenceKeyNames.DARK_THEME, enabled)
    fun setDynamicColorEnabled(enabled: Boolean) = store(PreferenceKeyNames.DYNAMIC_COLOR, enabled)
    fun setLoadBalanceEnabled(enabled: Boolean) = store(PreferenceKeyNames.LOAD_BALANCE, enabled)
    fun setVmRamMb(megabytes: Int) = store(PreferenceKeyNames.MEMORY_MB, megabytes)
    fun setBandwidthMbps(mbps: Int) = store(PreferenceKeyNames.BANDWIDTH_MBPS, mbps)
    fun setStorageSizeGb(gigabytes: Int) = store(PreferenceKeyNames.DISK_GB, gigabytes)
    fun setAutostartOnBoot(enabled: Boolean) = store(PreferenceKeyNames.BOOT_ON_START, enabled)
    fun setQemuExtraArgs(args: String) = store(PreferenceKeyNames.QEMU_EXTRA_ARGS, args)
    fun setKernelExtraCmdline(cmdline: String) = store(PreferenceKeyNames.KERNEL_CMDLINE, cmdline)
    fun setAvfVerboseLogging(enabled: Boolean) = store(PreferenceKeyNames.AVF_VERBOSE_LOGGING, enabled)
    fun setSshEnabled(enabled: Boolean) = store(PreferenceKeyNames.SSH_ENABLED, enabled)
    fun setShareDownloads(enabled: Boolean) = store(PreferenceKeyNames.SHARE_DOWNLOADS, enabled)
    fun setUsbPassthrough(enabled: Boolean) = store(PreferenceKeyNames.USB_PASSTHROUGH, enabled)
    fun setBackend(backend: AuthMode) = store(PreferenceKeyNames.BACKEND, backend.name)

    /** A new core count also starts the boot retry count again (putNumber). */
    fun setVmCpus(cores: Int) {
        viewModelScope.launch { settings.putNumber(cores) }
    }

    fun removePortForward(forward: PortForward) {
        viewModelScope.launch { repository.closePort(forward) }
    }

    /** Forgets the UML probe verdict and lets the engine holder probe again (not while a VM runs). */
    fun retryUml() {
        engine.retryUml()
    }

    fun countPorts() {
        viewModelScope.launch { SettingsActionCoroutine(0, this@SettingsViewModel).run() }
    }

    fun exportDiagnostic() {
        viewModelScope.launch { SettingsActionCoroutine(1, this@SettingsViewModel).run() }
    }

    fun resetKernelExtraCmdline() {
        viewModelScope.launch { SettingsActionCoroutine(2, this@SettingsViewModel).run() }
    }

    fun resetQemuExtraArgs() {
        viewModelScope.launch { SettingsActionCoroutine(3, this@SettingsViewModel).run() }
    }

    /** The settings screen's resume step: the phone may have joined another network meanwhile. */
    fun refreshPhoneIp() {
        retryAction.value = HomeWidgets.phoneIp(appContext)
    }

    /** The reset confirm's action (SettingsActionCoroutine's reset), on the model's scope. */
    fun reset() {
        viewModelScope.launch { SettingsActionCoroutine(4, this@SettingsViewModel).run() }
    }

    companion object {
        val logTags: List<String> = listOf<String>(
            "AudioStreamer", "AvfDownloadsShare", "AvfEngine", "AvfReflect", "ConsoleFanout", "EngineHolder", "HomeViewModel", "HostRequestServer", "LanguageManager", "Ninep2000LServer", "PodroidApp", "PodroidService", "PodroidVM-err", "QemuBootMonitor", "QemuEngine", "QmpClient", "SettingsViewModel", "TerminalVM", "UpdateRepository", "UsbPassthrough", "VmControlReceiver", "VsockControlChannel", "VsockPortForwarder", "VsockUdpForwarder", "X11Stats", "X11ViewModel")
    }
}
