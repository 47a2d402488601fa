package unnamed

import android.os.Handler
import android.os.Looper
import android.util.Log

/**
 * Follows QEMU's console (its stdout) line by line while the VM starts (log tag QemuBootMonitor):
 * the boot steps become the engine's status text as [BootMonitor] reads them, and the guest's
 * `Ready!` line marks the VM running, once: readyDetected, status "Ready", markRunning(),
 * runningSince, Running, and the terminal bridge's auto-start (TaskRunnable kind 10) on the main
 * thread.
 */
class QemuBootMonitor(private val engine: QemuEngine) {
    private val steps = BootMonitor(engine.statusText, engine.vmState) { ready() }

    fun onLine(line: String) {
        if (line.contains(READY)) ready() else steps.onLine(line)
    }

    private fun ready() {
        if (!engine.readyDetected.compareAndSet(false, true)) return
        Log.i(TAG, "Ready! detected")
        engine.statusText.value = "Ready"
        engine.markRunning()
        engine.runningSince = System.currentTimeMillis()
        // Only a start still in progress becomes running; a stop under way keeps its state.
        engine.vmState.compareAndSet(ContinueEvent, BooleanMarker)
        Handler(Looper.getMainLooper()).post(TaskRunnable(10, engine))
    }

    companion object {
        private const val TAG = "QemuBootMonitor"
        const val READY = "Ready!"
    }
}
