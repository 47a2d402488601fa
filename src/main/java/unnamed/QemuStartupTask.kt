/*
 * Runs one coroutine body whose variant picks among five start-up steps on the view model. The
 * steps are writing a flag or engine value to serviceState, waiting on the engine holder's state
 * flow, waiting on that flow under a time limit and then calling VmServiceCommands.start with the context, or writing
 * a value before starting the service.
 */
package unnamed

import com.misatro.podroid.service.PodroidService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

class QemuStartupTask(
    @JvmField val viewModel: PodroidViewModel,
    @JvmField val variant: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (this.variant) {
            0 -> {
                val store = viewModel.serviceState
                // Dismisses the note that AVF may perform better.
                store.putValue(PreferenceKeyNames.AVF_NOTE_DISMISSED, true)
                return
            }

            1 -> {
                awaitSettled()
                return
            }

            2 -> {
                // Runs variant 1 with a 10-second timeout.
                // The inner task is variant 1, so its flow result is what withTimeoutOrNull hands
                // back here.
                val task = QemuStartupTask(viewModel, 1)
                val outcome = withTimeoutOrNull(10000L) { task.awaitSettled() }
                // A null result ends the step with no further action; only a non-null
                // ObjectValue leads to VmServiceCommands.start with the view model's context.
                if (outcome == null) return
                val flags = PodroidService.initMarker
                VmServiceCommands.start(viewModel.context)
                return
            }

            3 -> {
                val store = viewModel.serviceState
                store.putValue(PreferenceKeyNames.BACKEND, "QEMU")
                // startService runs only after the engine value is stored.
                viewModel.startService()
                return
            }

            else -> {
                val store = viewModel.serviceState
                // putNumber(1) must finish before startService is called below.
                store.putNumber(1)
                viewModel.startService()
                return
            }
        }
    }

    /** Variant 1's wait: the first state of the engine holder in which the VM neither starts nor runs. */
    suspend fun awaitSettled(): ObjectValue {
        val flow = viewModel.settings.engineFlow
        // first consumes the engine holder's state flow until that state, and returns it
        // unchanged.
        val outcome = flow.first { it !is ContinueEvent && it !is BooleanMarker }
        return outcome
    }
}
