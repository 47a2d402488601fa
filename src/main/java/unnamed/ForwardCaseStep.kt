package unnamed

class SettingsViewModel(
    val downstream: wa0<Any?>,
    val kind: Int,
) : wa0<Any?> {

    constructor(downstream: wa0<Any?>, settings: PreferenceKeyNames, kind: Int) : this(downstream, kind)

    override suspend fun l(value: Any?) {
        when (kind) {
            0 -> {
                when (val refreshResult = value as p42<*>) {
                    is wm1 -> throw refreshResult.b
                    is cy -> downstream.l(refreshResult.b)
                    is da0, is ti2, is a81 -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
            }

            1 -> {
                val recreatedInstance = (value as PortForwarder2).describe()
                downstream.l(recreatedInstance)
            }

            2 -> downstream.l((value as List<*>).size)

            3 -> {
                val profile = value as BooleanMarker
                val progress = profile is ActiveMarker
                downstream.l(progress)
            }

            4 -> {
                val icon = if ((value as Number).toInt() > 1) {
                    ConnectionMode.TRY_ONE_CORE
                } else {
                    ConnectionMode.SWITCH_TO_QEMU
                }
                downstream.l(icon)
            }

            5, 6 -> {
                val set = (value as h41).c(PortForwarder.PORT_FORWARDS) as Set<String>?
                // Entrées illisibles et ports réservés écartés ; tri seulement pour la variante 6.
                val list = set?.mapNotNull { rule -> longPressBehavior.parsePortForward(rule) }
                    ?.filterNot { PortForwarder.RESERVED_PORTS.contains(it.localPort) }
                    ?.let { forwards ->
                        if (kind == 6) {
                            forwards.sortedWith(compareBy<PortForward>({ it.localPort }, { it.remotePort }))
                        } else {
                            forwards
                        }
                    }
                    ?: emptyList()
                downstream.l(list)
            }

            7 -> {
                val displayName = (value as h41).c(PreferenceKeyNames.DISPLAY_NAME)
                downstream.l(displayName)
            }

            8 -> {
                val settingId = (value as h41).c(PreferenceKeyNames.SETTING_ID)
                downstream.l(settingId)
            }

            9 -> {
                val bootOnStart = (value as h41).c(PreferenceKeyNames.BOOT_ON_START) as Boolean?
                val autoConnect = bootOnStart ?: false
                downstream.l(autoConnect)
            }

            10 -> {
                val prefs = value as h41
                val sortOrder = runCatching {
                    AuthMode.valueOf(prefs.c(PreferenceKeyNames.AUTH_MODE) as String? ?: "AUTO")
                }.getOrDefault(AuthMode.AUTO)
                downstream.l(sortOrder)
            }

            11 -> {
                val filteredPorts = (value as h41).c(PreferenceKeyNames.SELECTED_INDEX) as Int?
                val intValue = filteredPorts ?: -1
                val forwardCase = if (intValue < 0) {
                    null
                } else {
                    intValue
                }
                downstream.l(forwardCase)
            }

            12 -> {
                val props = value as h41
                val screenScaleMode = runCatching {
                    MatchMode.valueOf(props.c(PreferenceKeyNames.SCREEN_SCALE_MODE) as String? ?: "MATCH")
                }.getOrDefault(MatchMode.MATCH)
                val resolutionPreset = runCatching {
                    ResolutionPreset.valueOf(props.c(PreferenceKeyNames.RESOLUTION_PRESET) as String? ?: "")
                }.getOrDefault(ResolutionPreset.R1080P)
                val modeC = props.c(PreferenceKeyNames.CUSTOM_WIDTH) as Int? ?: 1280
                val res = props.c(PreferenceKeyNames.CUSTOM_HEIGHT) as Int? ?: 720
                val decodeMode = runCatching {
                    DecodeMode.valueOf(props.c(PreferenceKeyNames.DECODE_MODE) as String? ?: "DIRECT")
                }.getOrDefault(DecodeMode.DIRECT)
                val renderScaleText = props.c(PreferenceKeyNames.RENDER_SCALE) as String?
                val reference = renderScaleText?.toFloatOrNull() ?: 1.5f
                val capacity = props.c(PreferenceKeyNames.SMOOTH_SCALING) as Boolean? ?: true
                val immersive = props.c(PreferenceKeyNames.IMMERSIVE_FULLSCREEN) as Boolean? ?: false
                val num = runCatching {
                    ScaleMode.valueOf(
                        props.c(PreferenceKeyNames.PREFERRED_ORIENTATION) as String? ?: "AUTO"
                    )
                }.getOrDefault(ScaleMode.AUTO)
                val option = props.c(PreferenceKeyNames.ARM64_BOOST_ENABLED) as Boolean? ?: true
                val performanceProfile = props.c(PreferenceKeyNames.PERFORMANCE_PROFILE) as Int? ?: 96
                val streamFps = props.c(PreferenceKeyNames.STREAM_FPS) as Int? ?: 100
                // Seules 50, 75 et 100 sont acceptées ; tout autre valeur revient à 100.
                val calls = when (streamFps) {
                    50, 75 -> streamFps
                    else -> 100
                }
                val defaultMode = GestureSettings(
                    screenScaleMode,
                    resolutionPreset,
                    modeC,
                    res,
                    decodeMode,
                    reference,
                    capacity,
                    immersive,
                    num,
                    option,
                    performanceProfile,
                    calls
                )
                downstream.l(defaultMode)
            }

            13 -> {
                val signal = (value as String?)
                    ?.split(*charArrayOf())
                    ?.takeIf { it.size == 5 }
                    ?.let { parts -> RecordParser.parseHeader(parts)?.let { it to parts } }
                    ?.let { (base, parts) ->
                        val transform = when (parts[3]) {
                            "true" -> true
                            "false" -> false
                            else -> return@let null
                        }
                        RecordParser.decodeField(parts[4])?.let { ParsedResultA(base, transform, it) }
                    }
                downstream.l(signal)
            }

            else -> {
                val result = (value as String?)
                    ?.split(*charArrayOf())
                    ?.takeIf { it.size == 5 }
                    ?.let { parts -> RecordParser.parseHeader(parts)?.let { it to parts } }
                    ?.let { (base2, parts2) ->
                        parts2[3].toLongOrNull()?.let { payload ->
                            RecordParser.decodeField(parts2[4])?.let { params ->
                                ParsedResultB(
                                    base2,
                                    params,
                                    payload
                                )
                            }
                        }
                    }
                downstream.l(result)
            }
        }
    }
}
