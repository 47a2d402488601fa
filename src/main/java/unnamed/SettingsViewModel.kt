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
    val languageManager: LanguageSource,
    val scope: CoroutineScope
) : ViewModel(
) {
    /**
     * Typed combine accepts at most five flows, so the settings are grouped into three inner
     * combines and then merged. The derived flag is true when either primaryFlag or secondaryFlag
     * is. The EngineConfig given to stateIn is what collectors see until every source has emitted.
     */
    val bootState = combine(
        combine(settings.persistentDisks, settings.memoryMb, settings.cpuCount, settings.cpuModel, settings.perfCpu) { persistentDisks, memoryMb, cpuCount, cpuModel, perfCpu ->
            BootCombiner(persistentDisks, memoryMb, cpuCount, cpuModel, perfCpu)
        },
        combine(settings.extraKernelArgs, settings.verboseBoot, settings.skipNativeLibExtract, settings.initScriptUrl, settings.initScriptLocal) { extraKernelArgs, verboseBoot, skipNativeLibExtract, initScriptUrl, initScriptLocal ->
            UsbCombiner(extraKernelArgs, verboseBoot, skipNativeLibExtract, initScriptUrl, initScriptLocal)
        },
        combine(settings.primaryFlag, settings.secondaryFlag, settings.kernelUrl, languageManager.currentLanguage) { primaryFlag, secondaryFlag, kernelUrl, currentLanguage ->
            PortCombiner(primaryFlag, secondaryFlag, kernelUrl, currentLanguage)
        }
    ) { a, b, c ->
        EngineConfig(a.cpuCount, a.cpuModel, a.perfCpu, a.memoryMb, b.extraKernelArgs, b.verboseBoot, b.skipNativeLibExtract, b.initScriptUrl, b.initScriptLocal, c.primaryFlag, c.secondaryFlag, c.primaryFlag || c.secondaryFlag, c.kernelUrl, c.currentLanguage)
    }.stateIn(
        viewModelScope,
        SharingStarted.Companion.WhileSubscribed(5000),
        EngineConfig(
            512, 1, 2, false, false,
            "-cpu max,sve=off,pauth-impdef=on -accel tcg,thread=multi,tb-size=512 -object rng-random,id=rng0,filename=/dev/urandom -device virtio-rng-pci,rng=rng0 -overcommit mem-lock=off",
            "loglevel=1 quiet mitigations=off", false, false, SelectionMode.AUTO, "auto", "auto", false, 0
        )
    )
    /**
     * WhileSubscribed(5000) keeps the upstream running for five seconds after the last collector
     * leaves, so a brief gap such as a configuration change does not restart it.
     */
    val usbState = repository.devices.stateIn(
        viewModelScope,
        SharingStarted.Companion.WhileSubscribed(5000),
        emptyList()
    )
    /**
     * Eagerly collects from now until viewModelScope is cancelled, even with no collector, and
     * StopEvent stands until the first port event.
     */
    val portState = engine.portEvents.stateIn(
        viewModelScope,
        SharingStarted.Companion.Eagerly,
        StopEvent
    )
    val diskState = settings.diskEnabled.stateIn(
        viewModelScope,
        SharingStarted.Companion.WhileSubscribed(5000),
        false
    )
    val kernelState = settings.customKernel.stateIn(
        viewModelScope,
        SharingStarted.Companion.WhileSubscribed(5000),
        false
    )
    val headlessState = settings.headless.stateIn(
        viewModelScope,
        SharingStarted.Companion.WhileSubscribed(5000),
        false
    )
    val retryAction = LazyValue(RetryCallback(this, 2))
    val consoleState = engine.console
    val qmpState = engine.qmp
    val uiState = engine.ui
    val updateState = engine.avfStatus.stateIn(
        viewModelScope,
        SharingStarted.Companion.WhileSubscribed(5000),
        AvfStatusReporter(ProbeStatus.NOT_PROBED, null)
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
        // Suspends until the change returns; if it throws, the done line is not logged.
        languageManager.changeLanguage(language)
        Log.d("SettingsViewModel", "setLanguage done")
    }

    companion object {
        val logTags: List<String> = listOf<String>(
            "AudioStreamer", "AvfDownloadsShare", "AvfEngine", "AvfReflect", "ConsoleFanout", "EngineHolder", "HomeViewModel", "HostRequestServer", "LanguageManager", "Ninep2000LServer", "PodroidApp", "PodroidService", "PodroidVM-err", "QemuBootMonitor", "QemuEngine", "QmpClient", "SettingsViewModel", "TerminalVM", "UpdateRepository", "UsbPassthrough", "VmControlReceiver", "VsockControlChannel", "VsockPortForwarder", "VsockUdpForwarder", "X11Stats", "X11ViewModel")
    }
}
