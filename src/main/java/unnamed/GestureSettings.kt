package unnamed

/**
 * The X11 display settings as ForwardCaseStep kind 12 reads them from the settings store (the first
 * commit's FileStats), named as the display settings screen (DisplaySettingsContent) reads them.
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
) {
    companion object {
        /**
         * The copy OptionLabelComposable makes (the data class's copy with defaults, as the minifier
         * left it): a set bit of mask keeps that field (bit 0 the mode, 1 the preset, 2 and 3 the
         * custom size), the others come from the arguments; unused stands for a field mask keeps.
         */
        @JvmStatic
        fun copy(settings: GestureSettings, mode: MatchMode?, preset: ResolutionPreset?, width: Int, height: Int, unused: Int, mask: Int) =
            settings.copy(
                resolutionMode = if (mask and 1 != 0) settings.resolutionMode else mode!!,
                resolutionPreset = if (mask and 2 != 0) settings.resolutionPreset else preset!!,
                customWidth = if (mask and 4 != 0) settings.customWidth else width,
                customHeight = if (mask and 8 != 0) settings.customHeight else height,
            )
    }
}

/** How the display's resolution is chosen: the view's size, a preset or a custom size. */
enum class MatchMode { MATCH, PRESET, CUSTOM }

enum class ResolutionPreset(@JvmField val width: Int, @JvmField val height: Int) {
    R720P(1280, 720), R900P(1600, 900), R1080P(1920, 1080), R1440P(2560, 1440)
}

/** How touches drive the pointer: where the finger is, or moved like a trackpad. */
enum class DecodeMode { DIRECT, TRACKPAD }

/** The display's orientation (the rotation setting). */
enum class ScaleMode { AUTO, LANDSCAPE, PORTRAIT }
