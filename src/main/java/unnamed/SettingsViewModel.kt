package unnamed

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class SettingsViewModel internal constructor(
    val appContext: Context,
    val settings: PreferenceKeyNames,
    val repository: PortForwarder,
    val engine: EngineHolder,
    val languageManager: `as`,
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
    val retryAction = lazy(PhoneAddress())
    val consoleState = engine.pickState
    val qmpState = engine.reason
    val uiState = engine.demotionFlow
    val updateState = engine.records.status.stateIn(
        viewModelScope,
        SharingStarted.Companion.WhileSubscribed(5000),
        UmlProbeState(ProbeStatus.NOT_PROBED, null)
    )
    /**
     * Each starts as null, and only read-only views are exposed.
     */
    private val languageFlow = MutableStateFlow<Any?>(null)
    val languageState = languageFlow.asStateFlow()
    private val themeFlow = MutableStateFlow<Any?>(null)
    val themeState = themeFlow.asStateFlow()
    private val x11Flow = MutableStateFlow<Any?>(null)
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

    companion object {
        val logTags: List<String> = listOf<String>(
            "AudioStreamer", "AvfDownloadsShare", "AvfEngine", "AvfReflect", "ConsoleFanout", "EngineHolder", "HomeViewModel", "HostRequestServer", "LanguageManager", "Ninep2000LServer", "PodroidApp", "PodroidService", "PodroidVM-err", "QemuBootMonitor", "QemuEngine", "QmpClient", "SettingsViewModel", "TerminalVM", "UpdateRepository", "UsbPassthrough", "VmControlReceiver", "VsockControlChannel", "VsockPortForwarder", "VsockUdpForwarder", "X11Stats", "X11ViewModel")
    }
}
