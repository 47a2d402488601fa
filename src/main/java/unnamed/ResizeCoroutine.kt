package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

internal class ResizeCoroutine(
    private val variant: Int,
    private var w: Int,
    private var h: Int,
    private val target: Any,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                delay(80)
                val coroutineScope = target as AvfEngine
                // Reading the channel and storing pendingResize happen under one lock, so a resize
                // is either sent now or kept as pending.
                val channel = synchronized(coroutineScope) {
                    val g = coroutineScope.controlChannel
                    if (g == null) coroutineScope.pendingResize = ValuePair(w, h)
                    g
                }
                if (channel != null) {
                    // The suspending send runs outside the lock. lastWidth and lastHeight change
                    // only after a send.
                    channel.send("RESIZE $w $h")
                    (target as AvfEngine).lastWidth = w
                    (target as AvfEngine).lastHeight = h
                }
            }
            1 -> {
                val host = target as SettingsHost
                val current = host.settings.minimumFlow.first()
                // A height below the current minimum is dropped and leaves both settings
                // unchanged.
                if (h < current) return
                val b = host.settings
                b.set(SettingsStore.FLAG_SETTING, false)
                b.set(SettingsStore.INT_SETTING, h)
            }
            else -> { val coroutineScope = (target as SizeSettingsOwner).settings; StoreOps.update(StoreAccess.storeFor(coroutineScope.context), SizeUpdate(w, h, null)) }
        }
    }
}
