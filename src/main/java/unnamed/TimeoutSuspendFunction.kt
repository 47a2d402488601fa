/*
 * Runs one of several small suspend actions, chosen by variant, using key as the number each one
 * needs and target cast to the type it expects. Variant 0 emits key into a producer's channel and
 * variant 1 is an AVF boot watchdog. Variant 3 animates to an Offset packed in key with the
 * magnifier spring. Variant 4 fails a pending pointer wait with a timeout after key milliseconds.
 * The rest store key as the last boot time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.util.Log
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.text.selection.MagnifierSpringSpec
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class TimeoutSuspendFunction(
    private val variant: Int,
    private val key: Long,
    private val target: Any,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> { val e = target as ProducerScope<Long>; e.channel.send(key) }
            1 -> {
                // The watchdog sleeps for the full boot timeout before checking anything.
                delay(AvfEngine.bootTimeoutMs)
                val m = target as AvfEngine
                var forced = false
                synchronized(m) {
                    // All three checks run under the engine lock. A key that differs from the
                    // current bootId marks a watchdog from an earlier boot. A completed boot, or a
                    // state other than ContinueEvent, means the boot has already moved on. In each
                    // of these cases nothing changes.
                    if (key == m.bootId && !m.bootCompleted.get() && m.state.value is ContinueEvent) {
                        Log.w(
                            "AvfEngine",
                            "AVF boot timeout — forcing Running state"
                        )
                        m.statusText.value = "Ready"
                        val b = System.currentTimeMillis()
                        m.runningSince = b
                        m.state.value = BooleanMarker
                        forced = true
                    }
                }
                // onRunning runs outside the lock, and only when this call made the forced move to
                // BooleanMarker.
                if (forced) m.onRunning()
            }
            2 -> { val e = target as SettingsViewModel; e.settings.putValue(PreferenceKeyNames.LAST_BOOT_MILLIS, key) }
            3 -> { val e = target as Animatable<Offset, AnimationVector2D>; e.animateTo(Offset(key), MagnifierSpringSpec) }
            // Waiting key - 8 and then 8 ms totals key. If key is under 8, the first delay returns
            // at once, so the wait is just 8 ms. Nothing happens if no pointer awaiter is pending
            // when the wait ends.
            4 -> { delay(key - 8); delay(8); val g = TimeoutSuspendFunctionLibraryTypes.pointerAwaiter(target); if (g != null) { val elapsed = PointerEventTimeoutCancellationException(key); g.resumeWith(Result.failure(elapsed)) } }
            else -> { val e = (target as SettingsViewModel).settings; e.putValue(PreferenceKeyNames.LAST_BOOT_MILLIS, key) }
        }
    }
}
