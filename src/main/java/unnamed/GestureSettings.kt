package unnamed

/**
 * The X11 display settings as ForwardCaseStep kind 12 reads them from the settings store, named
 * as the display settings screen (DisplaySettingsContent, not in the build) reads them.
 */
data class GestureSettings(
    @JvmField val resolutionMode: MatchMode,
    @JvmField val resolutionPreset: ResolutionPreset,
    @JvmField val customWidth: Int,
    @JvmField val customHeight: Int,
    @JvmField val touchMode: DecodeMode,
    @JvmField val pointerSpeed: Float,
    @JvmField val pointerAcceleration: Boolean,
    @JvmField val startFullscreen: Boolean,
    @JvmField val rotation: ScaleMode,
    @JvmField val showExtraKeys: Boolean,
    @JvmField val serverDpi: Int,
    /** 50, 75 or 100. */
    @JvmField val renderScale: Int,
)

/** How the display's resolution is chosen: the phone's screen, a preset or a custom size. */
enum class MatchMode { MATCH, PRESET, CUSTOM }

enum class ResolutionPreset { R1080P }

/** How touches drive the pointer: where the finger is, or moved like a trackpad. */
enum class DecodeMode { DIRECT, TRACKPAD }

/** The display's orientation. */
enum class ScaleMode { AUTO }
