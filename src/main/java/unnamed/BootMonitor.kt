package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Follows the UML console line by line while the VM starts: the kernel's and the guest init's
 * progress lines become the status text, and the init's ready line moves the state from starting
 * to running and calls [onReady] (once).
 *
 * The guest init reports on the console as `PODROID-BOOT: <step>` and, once its services are up,
 * `PODROID-BOOT: READY`.
 */
class BootMonitor(
    private val statusText: MutableStateFlow<String>,
    private val vmState: MutableStateFlow<ObjectValue>,
    private val onReady: () -> Unit,
) {
    @Volatile
    var booted: Boolean = false
        private set

    fun onLine(line: String) {
        if (booted) return
        val step = line.substringAfter(BOOT_MARKER, "").trim()
        when {
            line.contains(BOOT_MARKER) && step == READY -> {
                booted = true
                statusText.value = ""
                // Only a start still in progress becomes running; a stop under way keeps its state.
                if (vmState.compareAndSet(ContinueEvent, BooleanMarker)) {
                    onReady()
                }
            }
            step.isNotEmpty() -> statusText.value = step
            line.contains("Linux version") -> statusText.value = "Booting kernel..."
            line.contains("Run /init") -> statusText.value = "Starting init..."
        }
    }

    companion object {
        const val BOOT_MARKER = "PODROID-BOOT:"
        const val READY = "READY"
    }
}
