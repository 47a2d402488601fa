/*
 * Runs one of three size updates, chosen by variant, against a target cast to the type that
 * variant expects. Variant 0 delays a display resize for the AVF engine, then sends it over the
 * control channel or parks it as pending. Variant 1 stores a new disk size only when it is not
 * below the stored one. Any other variant writes a custom width and height through a SizeUpdate
 * preferences edit.
 */
package unnamed

import androidx.datastore.preferences.core.edit
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

/**
 * w and h carry the new sizes; variant 1 reads only h.
 */
internal class ResizeCoroutine(
    private val target: Any,
    private var w: Int,
    private var h: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override
    suspend operator fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                // The 80 ms wait comes before the channel lookup, so every resize is held back by
                // that long.
                delay(80)
                val coroutineScope = target as AvfEngine
                // The lock makes the channel check and the pending store one step. With no
                // channel, (w, h) is kept in pendingResize, and a later call replaces it. The
                // command is sent only after the lock is released.
                val channel = synchronized(coroutineScope) {
                    val g = coroutineScope.controlChannel
                    if (g == null) coroutineScope.pendingResize = Pair(w, h)
                    g
                }
                if (channel != null) {
                    channel.sendCommand("RESIZE $w $h")
                    (target as AvfEngine).lastWidth = w
                    (target as AvfEngine).lastHeight = h
                }
            }
            1 -> {
                val host = target as SettingsViewModel
                val current = host.settings.storageFlow.first()
                // The disk size is never lowered. With 32 stored, h = 16 changes nothing, while h
                // = 64 clears STORAGE_FLAG and stores 64.
                if (h < current) return
                val b = host.settings
                b.putValue(PreferenceKeyNames.STORAGE_FLAG, false)
                b.putValue(PreferenceKeyNames.DISK_GB, h)
            }
            else -> { val coroutineScope = (target as X11ViewModel).settings; PreferenceKeyNames.from(coroutineScope.context).edit(SizeUpdate(w, h, null)) }
        }
    }
}

/** The custom display size's edit of the settings (ResizeCoroutine variant 2). */
internal class SizeUpdate(
    private val width: Int,
    private val height: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (androidx.datastore.preferences.core.MutablePreferences) -> Unit {
    /**
     * Both keys are written inside the same edit block, so they are saved together.
     */
    override suspend fun invoke(preferences: androidx.datastore.preferences.core.MutablePreferences) {
        preferences[PreferenceKeyNames.CUSTOM_WIDTH] = width
        preferences[PreferenceKeyNames.CUSTOM_HEIGHT] = height
    }
}
