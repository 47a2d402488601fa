/*
 * Runs one of three suspending jobs on an untyped target chosen by mode: a per-second clock flow,
 * a frame-waiting loop, or a preferences write.
 */
package unnamed

import androidx.compose.runtime.withFrameNanos
import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class SecondTicker(private val mode: Int, private val value: Int = 0) {

    /**
     * Each branch casts target to the type its mode expects, so a target of the wrong kind throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(target: Any) {
        when (mode) {
            // Emits the current time in seconds once per second, forever.
            0 -> {
                val collector = target as FlowCollector<Long>
                while (true) {
                    // Integer division truncates milliseconds, so 2500 ms becomes 2.
                    collector.emit(System.currentTimeMillis() / 1000L)
                    delay(1000L)
                }
            }

            // Waits for frames while the scope is active.
            1 -> {
                val coroutineScope = target as CoroutineScope
                while (coroutineScope.isActive) {
                    // The empty block only suspends until the next frame, which needs a frame
                    // clock in the coroutine context.
                    withFrameNanos { }
                }
            }

            else -> {
                // Stores value as the CPU core count and resets COUNTER to 0 in one edit.
                val prefs = target as MutablePreferences
                prefs[PreferenceKeyNames.CPU_COUNT] = value
                prefs[PreferenceKeyNames.COUNTER] = 0
            }
        }
    }
}
