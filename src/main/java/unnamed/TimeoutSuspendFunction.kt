package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class TimeoutSuspendFunction(
    private val variant: Int,
    private val key: Long,
    private val target: Any,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> { val e = target as ValueForwarder; e.sink.submit(key) }
            1 -> {
                delay(120_000)
                val m = target as AvfEngine
                var forced = false
                synchronized(m) {
                    // key holds the boot id this timer was started for. A later boot changes
                    // bootId, so a stale timer leaves the newer boot alone.
                    if (key == m.bootId && !m.bootCompleted.get() && m.state.value is EngineStarting) {
                        Log.w(
                            "AvfEngine",
                            "AVF boot timeout — forcing Running state"
                        )
                        m.statusText.value = "Ready"
                        val b = System.currentTimeMillis()
                        m.runningSince = b
                        m.state.value = EngineRunning
                        forced = true
                    }
                }
                // onRunning runs outside the lock, and only when this call made the forced move to
                // EngineRunning.
                if (forced) m.onRunning()
            }
            2 -> { val e = target as SettingsController; e.settings.set(SettingsStore.LONG_SETTING, key) }
            3 -> { val e = target as OffsetAnimator; e.animateTo(PackedPoint(key), MotionSpecs.STANDARD) }
            // Total wait is key ms in two steps, e.g. key 500 waits 492 then 8. With key under 8
            // the first delay returns at once.
            4 -> { delay(key - 8); delay(8); val g = (target as DelayedEventSource).events; if (g != null) { val elapsed = ElapsedTime(key); g.offer(ElapsedEvent(elapsed)) } }
            else -> { val e = (target as SettingsModel).settings; e.set(SettingsStore.LONG_SETTING, key) }
        }
    }
}
