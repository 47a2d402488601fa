/*
 * Implements a FlowCollector that runs one of several emit behaviours, chosen by the integer
 * state, and reinterprets the three untyped fields for each one. Depending on the branch, a value
 * may restart a job, set a Compose flag, remap stop events by backend, drop values until a
 * predicate fails, forward to a channel, stop the service or map the value with a fallback. The
 * branches share no state except the fields passed in. Each caller must supply objects of exactly
 * the types its branch casts to, or emit throws ClassCastException.
 */
package unnamed

import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.misatro.podroid.service.PodroidService
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ServiceStateHandler(
    @JvmField val owner: Any?,
    @JvmField val scope: Any?,
    @JvmField val callback: Any?,
    @JvmField val state: Int,
) : FlowCollector<Any?> {
    /**
     * Builds state 7, which takes the else branch and forwards each value to the downstream emit
     * inside the given context. Scope receives the number of context elements (a Job plus a
     * dispatcher folds to 2), which that branch never reads.
     */
    constructor(downstream: FlowCollector<Any?>, context: CoroutineContext) : this(
        context,
        context.fold(0) { count, _ -> count + 1 },
        downstream::emit as suspend (Any?) -> Unit,
        7,
    )

    override suspend fun emit(value: Any?) {
        when (state) {
            0 -> {
                // Cancel and await the previous job before launching a new one for this value
                @Suppress("UNCHECKED_CAST")
                val jobRef = owner as Ref.ObjectRef<Job?>
                // Joining after cancel makes the earlier block finish before the next one is
                // launched, so blocks for successive values do not overlap on this ref.
                jobRef.element?.let {
                    it.cancel(CancellationException("Child of the scoped flow was cancelled"))
                    it.join()
                }
                val coroutineScope = scope as CoroutineScope
                // UNDISPATCHED runs the callback on the current thread up to its first suspension
                // before emit returns; the callback receives the value and the scope.
                @Suppress("UNCHECKED_CAST")
                jobRef.element = coroutineScope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = { (callback as suspend (Any?, Any?) -> Any?).invoke(value, coroutineScope) },
                )
            }

            1 -> {
                // A false value stores false without calling the function. A true value stores the
                // result of applying the function held in callback's State to the pair's lambda
                // result and current state value.
                val booleanValue = value as Boolean
                @Suppress("UNCHECKED_CAST")
                val input = scope as Pair<() -> Any?, State<*>>
                @Suppress("UNCHECKED_CAST")
                (owner as MutableState<Boolean>).value = if (booleanValue) {
                    (((callback as State<*>).value as (Any?, Any?) -> Any?).invoke(input.first.invoke(), input.second.value) as Boolean)
                } else {
                    false
                }
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val downstream = owner as FlowCollector<Any?>
                var event: ObjectValue = value as ObjectValue
                val engineHolder = scope as EngineHolder
                val backend = callback as VmEngine

                // Stop requests from a backend other than the current one become a plain stop;
                // the current engine may demote them to a continue
                if (backend !== engineHolder.lastBackend) {
                    if (event is StopRequestEvent || event is StopRequestEventAlt) {
                        event = StopEvent
                    }
                } else if (backend is UmlEngine) {
                    if (event is StopRequestEvent || event is StopRequestEventAlt) {
                        if (backend.exitReport?.disposition() == ExitDisposition.DEMOTE) {
                            event = ContinueEvent
                        }
                    }
                }
                // Events that match neither rewrite pass through unchanged, so continues and other
                // events are emitted as they arrived.
                downstream.emit(event)
            }

            3 -> {
                // Skips values while the predicate holds, then forwards everything
                val flag = owner as Ref.BooleanRef
                @Suppress("UNCHECKED_CAST")
                if (flag.element) {
                    return (scope as FlowCollector<Any?>).emit(value)
                }
                @Suppress("UNCHECKED_CAST")
                val predicate = callback as suspend (Any?) -> Boolean
                // With a predicate true for 1 and 2 but false for 3, values 1 and 2 are dropped; 3
                // and everything after it are forwarded, and the predicate is not called again.
                if (!predicate.invoke(value)) {
                    flag.element = true
                    @Suppress("UNCHECKED_CAST")
                    return (scope as FlowCollector<Any?>).emit(value)
                }
            }

            4 -> {
                val eventState = value
                // Nothing happens unless the observed list has at least two entries. The flag is
                // set before send, which may suspend while the channel is full.
                if (((owner as State<*>).value as List<*>).size > 1) {
                    @Suppress("UNCHECKED_CAST")
                    (scope as MutableState<Boolean>).value = true
                    @Suppress("UNCHECKED_CAST")
                    (callback as SendChannel<Any?>).send(eventState)
                }
            }

            5 -> {
                val event = value as ObjectValue
                val service = callback as PodroidService
                val resumeSeen = scope as Ref.BooleanRef
                val firstSeen = owner as Ref.BooleanRef
                // On the first event, only a continue or marker is recorded; a first stop or stop
                // request does nothing.
                if (!firstSeen.element) {
                    firstSeen.element = true
                    if (event is ContinueEvent || event is BooleanMarker) {
                        resumeSeen.element = true
                    }
                } else {
                    if (event is ContinueEvent || event is BooleanMarker) {
                        resumeSeen.element = true
                    } else {
                        if (event is StopEvent) {
                            // A plain stop only ends the service once it has been running
                            if (resumeSeen.element) {
                                val runState = PodroidService.initMarker
                                // Teardown runs as cleanup, then removing the foreground
                                // notification, then stopSelfResult with the last start id. That
                                // call stops the service only if no newer start has arrived since.
                                service.cleanup()
                                // API 33 and later use the int-flag overload of stopForeground,
                                // and older versions use the boolean one.
                                if (Build.VERSION.SDK_INT >= 33) {
                                    service.stopForeground(1)
                                } else {
                                    service.stopForeground(true)
                                }
                                service.stopSelfResult(service.lastStartId)
                            }
                        } else {
                            if (event is StopRequestEvent || event is StopRequestEventAlt) {
                                val runState = PodroidService.initMarker
                                service.cleanup()
                                if (Build.VERSION.SDK_INT >= 33) {
                                    service.stopForeground(1)
                                } else {
                                    service.stopForeground(true)
                                }
                                service.stopSelfResult(service.lastStartId)
                            } else {
                                // After the first emission, any event type not handled above makes
                                // emit throw.
                                throw NoWhenBranchMatchedException()
                            }
                        }
                    }
                }
            }

            6 -> {
                @Suppress("UNCHECKED_CAST")
                val downstream = owner as FlowCollector<Any?>
                @Suppress("UNCHECKED_CAST")
                val mapped = (value as (Any?) -> Any?).invoke(scope)
                val result = mapped ?: callback
                downstream.emit(result)
            }

            else -> {
                // The downstream callback runs in the owner's context; for the secondary
                // constructor, that is the context it was given.
                @Suppress("UNCHECKED_CAST")
                withContext(owner as CoroutineContext) { (callback as suspend (Any?) -> Unit).invoke(value) }
            }
        }
    }
}
