package unnamed

import android.util.Log
import com.misatro.podroid.service.PodroidService
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

/**
 * The service's long-running collectors, launched in its scopes, chosen by [kind]:
 * 0 applies the port-forward rules changed while the VM runs to the running engine;
 * 1 mirrors the guest console to logcat (the logcat setting);
 * 2 the UML fallback notice (PodroidServiceHandler kind 3);
 * 3 the VM lifecycle: the guest's request server, headless mode (PodroidServiceHandler kind 0);
 * 4 the notification text from the state and the progress text (PodroidServiceHandler kind 1);
 * 5 USB passthrough (PodroidServiceHandler kind 2) while its setting is on, disarmed when it is turned off;
 * 6 the end of the service once the VM has ended (ServiceStateHandler state 5).
 */
class NotificationUpdater(
    private val service: PodroidService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val holder = service.getController()
        when (kind) {
            0 -> {
                // The rules of this start are the ones the engine was launched with; changes after
                // the guest is up are applied live.
                holder.engineFlow.first { it is BooleanMarker }
                var applied: Set<PortForward>? = null
                service.getPortForwardRepository().ports.collect { rules ->
                    val engine = service.getVmManager().engine ?: return@collect
                    val wanted = engine.selectForwards(rules)
                    val before = applied
                    applied = wanted
                    if (before == null || holder.engineFlow.value !is BooleanMarker) return@collect
                    for (rule in before - wanted) {
                        runCatching { engine.removePortForward(rule) }.onFailure { Log.w(TAG, "remove forward $rule: ${it.message}") }
                    }
                    for (rule in wanted - before) {
                        runCatching { engine.addPortForward(rule) }.onFailure { Log.w(TAG, "add forward $rule: ${it.message}") }
                    }
                }
            }
            1 -> {
                val engine = service.getVmManager().engine ?: run {
                    holder.engineFlow.first { it is ContinueEvent || it is BooleanMarker }
                    service.getVmManager().engine
                } ?: return
                var shown = 0
                engine.bootLogFlow.collect { log ->
                    if (log.length < shown) shown = 0
                    log.substring(shown).lineSequence().filter { it.isNotBlank() }.forEach { Log.i("PodroidVM", it) }
                    shown = log.length
                }
            }
            2 -> holder.fallbackFlow.collect(PodroidServiceHandler(service, 3))
            3 -> holder.engineFlow.collect(PodroidServiceHandler(service, 0))
            4 -> holder.engineFlow.combine(holder.statusFlow) { state, text -> Pair(state, text) }
                .collect(PodroidServiceHandler(service, 1))
            5 -> service.getSettingsRepository().usbPassthrough.collectLatest { on ->
                if (on) holder.engineFlow.collect(PodroidServiceHandler(service, 2)) else service.usbPassthroughManager.disarm()
            }
            else -> holder.engineFlow.collect(ServiceStateHandler(Ref.BooleanRef(), Ref.BooleanRef(), service, 5))
        }
    }

    private companion object {
        const val TAG = "PodroidService"
    }
}
