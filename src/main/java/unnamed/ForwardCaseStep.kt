/*
 * Converts each value a flow delivers into a typed result chosen by a numeric kind, then passes it
 * to the wrapped downstream collector. Kind 0 unwraps DataStore read states. Kinds 1 to 4 derive a
 * value from an engine, list, object or number, and kinds 5 to 12 read Preferences entries with
 * fallbacks. Kind 13 and every other kind parse a five-part text record through RecordParser. The
 * companion's flow wraps a source so each collection gets a fresh step around its collector, and
 * only kind and downstream are kept between emits.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.State as StoreState
import androidx.datastore.core.UnInitialized
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Every kind outside 0 to 13, such as 14 or -1, takes the else branch and is parsed as a record
 * whose fourth part is a number.
 */
class ForwardCaseStep(
    val downstream: FlowCollector<Any?>,
    val kind: Int,
) : FlowCollector<Any?> {

    /**
     * The settings argument is dropped, so this builds the same step as the primary constructor.
     */
    constructor(downstream: FlowCollector<Any?>, settings: PreferenceKeyNames, kind: Int) : this(downstream, kind)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A ReadException state rethrows its stored exception to the collector, and a Data
                // state forwards only its unwrapped value.
                when (val refreshResult = value as StoreState<*>) {
                    is ReadException -> throw refreshResult.readException
                    is Data -> downstream.emit(refreshResult.value)
                    is UnInitialized, is Final, is StoreState -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
            }

            1 -> {
                val recreatedInstance = (value as VmEngine).diagnostics()
                downstream.emit(recreatedInstance)
            }

            // The downstream receives the list's size, not the list itself.
            2 -> downstream.emit((value as List<*>).size)

            3 -> {
                val profile = value as ObjectValue
                // The result is true only for a BooleanMarker instance; any other ObjectValue
                // gives false.
                val progress = profile is BooleanMarker
                downstream.emit(progress)
            }

            4 -> {
                // The number is truncated before the comparison: 2.7 becomes 2 and picks
                // TRY_ONE_CORE, while 1.9 becomes 1 and picks SWITCH_TO_QEMU, as do 0 and
                // negatives.
                val icon = if ((value as Number).toInt() > 1) {
                    ConnectionMode.TRY_ONE_CORE
                } else {
                    ConnectionMode.SWITCH_TO_QEMU
                }
                downstream.emit(icon)
            }

            5, 6 -> {
                // A missing key gives a null set, and the chain then ends in an empty list instead
                // of null.
                val set = (value as Preferences).get(PortForwarder.PORT_FORWARDS) as Set<String>?
                // Entrées illisibles et ports réservés écartés ; tri seulement pour la variante 6.
                val list = set?.mapNotNull { rule -> PortForward.parse(rule) }
                    ?.filterNot { PortForwarder.RESERVED_PORTS.contains(it.localPort) }
                    ?.let { forwards ->
                        if (kind == 6) {
                            // Sorting is by local port and then remote port: (8080,80), (22,2222),
                            // (8080,22) become (22,2222), (8080,22), (8080,80).
                            forwards.sortedWith(compareBy<PortForward>({ it.localPort }, { it.remotePort }))
                        } else {
                            forwards
                        }
                    }
                    ?: emptyList()
                downstream.emit(list)
            }

            7 -> {
                val displayName = (value as Preferences).get(PreferenceKeyNames.DISPLAY_NAME)
                downstream.emit(displayName)
            }

            8 -> {
                val settingId = (value as Preferences).get(PreferenceKeyNames.SETTING_ID)
                downstream.emit(settingId)
            }

            9 -> {
                // An absent key is read as false.
                val bootOnStart = (value as Preferences).get(PreferenceKeyNames.BOOT_ON_START) as Boolean?
                val autoConnect = bootOnStart ?: false
                downstream.emit(autoConnect)
            }

            10 -> {
                val prefs = value as Preferences
                // valueOf throws on an unknown name, and runCatching turns that into AUTO, just as
                // an absent key does.
                val sortOrder = runCatching {
                    AuthMode.valueOf(prefs.get(PreferenceKeyNames.BACKEND) as String? ?: "AUTO")
                }.getOrDefault(AuthMode.AUTO)
                downstream.emit(sortOrder)
            }

            11 -> {
                val filteredPorts = (value as Preferences).get(PreferenceKeyNames.CONTAINER_COUNT) as Int?
                val intValue = filteredPorts ?: -1
                // An absent key maps to -1, so both an absent key and any stored negative value
                // emit null, while 0 and above pass through.
                val forwardCase = if (intValue < 0) {
                    null
                } else {
                    intValue
                }
                downstream.emit(forwardCase)
            }

            12 -> {
                val props = value as Preferences
                val screenScaleMode = runCatching {
                    MatchMode.valueOf(props.get(PreferenceKeyNames.SCREEN_SCALE_MODE) as String? ?: "MATCH")
                }.getOrDefault(MatchMode.MATCH)
                val resolutionPreset = runCatching {
                    // The empty-string fallback never names a constant, so an absent key also
                    // lands on R1080P through getOrDefault.
                    ResolutionPreset.valueOf(props.get(PreferenceKeyNames.RESOLUTION_PRESET) as String? ?: "")
                }.getOrDefault(ResolutionPreset.R1080P)
                val modeC = props.get(PreferenceKeyNames.CUSTOM_WIDTH) as Int? ?: 1280
                val res = props.get(PreferenceKeyNames.CUSTOM_HEIGHT) as Int? ?: 720
                val decodeMode = runCatching {
                    DecodeMode.valueOf(props.get(PreferenceKeyNames.DECODE_MODE) as String? ?: "DIRECT")
                }.getOrDefault(DecodeMode.DIRECT)
                val renderScaleText = props.get(PreferenceKeyNames.RENDER_SCALE) as String?
                val reference = renderScaleText?.toFloatOrNull() ?: 1.5f
                val capacity = props.get(PreferenceKeyNames.SMOOTH_SCALING) as Boolean? ?: true
                val immersive = props.get(PreferenceKeyNames.IMMERSIVE_FULLSCREEN) as Boolean? ?: false
                val num = runCatching {
                    ScaleMode.valueOf(
                        props.get(PreferenceKeyNames.PREFERRED_ORIENTATION) as String? ?: "AUTO"
                    )
                }.getOrDefault(ScaleMode.AUTO)
                val option = props.get(PreferenceKeyNames.ARM64_BOOST_ENABLED) as Boolean? ?: true
                val performanceProfile = props.get(PreferenceKeyNames.PERFORMANCE_PROFILE) as Int? ?: 96
                val streamFps = props.get(PreferenceKeyNames.STREAM_FPS) as Int? ?: 100
                // Seules 50, 75 et 100 sont acceptées ; tout autre valeur revient à 100.
                val calls = when (streamFps) {
                    50, 75 -> streamFps
                    else -> 100
                }
                // The arguments are positional, so their order must follow GestureSettings'
                // parameters; swapping same-typed ones, such as width and height, would still
                // compile.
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
                downstream.emit(defaultMode)
            }

            13 -> {
                // Only a record that splits into exactly five parts is accepted. parseHeader
                // receives all the parts, part 3 must be literally "true" or "false", and part 4
                // must decode; a failure at any step emits null.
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
                        RecordParser.decodeField(parts[4])?.let { UmlProbeResult(base, transform, it) }
                    }
                downstream.emit(signal)
            }

            else -> {
                // Part 3 here must parse as a Long, so "42" becomes 42 and "4x" makes the whole
                // result null, as does a failed header or field decode.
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
                downstream.emit(result)
            }
        }
    }

    companion object {
        /** [source]'s values mapped as [kind] maps them: the flow SuspendingBranch makes for kinds 5 to 9 and 11. */
        @JvmStatic
        fun <T> flow(source: Flow<*>, kind: Int): Flow<T> = object : Flow<T> {
            // The collector cast is unchecked, so T must match what the chosen kind emits;
            // otherwise the mismatch only shows up where downstream uses the value.
            override suspend fun collect(collector: FlowCollector<T>) = source.collect(ForwardCaseStep(collector as FlowCollector<Any?>, kind))
        }
    }
}
