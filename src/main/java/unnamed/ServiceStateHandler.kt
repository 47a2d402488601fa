package unnamed

import android.os.Build
import com.misatro.podroid.service.PodroidService

class ServiceStateHandler(
    @JvmField val owner: Any?,
    @JvmField val scope: Any?,
    @JvmField val callback: Any?,
    @JvmField val state: Int,
) : ValueCollector {
    /**
     * State 7 falls through to the else branch, so collectors built here emit each value in the
     * given context.
     */
    constructor(downstream: ValueCollector, context: CoroutineContextHolder) : this(
        context,
        CoroutineLauncher.contextElements(context),
        ServiceCoroutine(downstream, null, 12),
        7,
    )

    override suspend fun invoke(value: Any?) {
        when (state) {
            0 -> {
                // Cancel and await the previous job before launching a new one for this value
                val jobRef = owner as GestureState
                // Cancelling and then joining ensures the previous job has fully finished before
                // the new one launches, so at most one job per GestureState runs.
                jobRef.job?.let {
                    it.cancel(StopMarker())
                    it.join()
                }
                val coroutineScope = scope as CoroutineScopeHolder
                jobRef.job = CoroutineLauncher.launchJob(
                    coroutineScope,
                    null,
                    SuspendLambda2(callback as Function2<Any?, Any?, Any?>, value, coroutineScope, null, 1),
                    1,
                )
            }

            1 -> {
                val booleanValue = value as Boolean
                val input = scope as InputState
                (owner as MutableStateHolder).value = if (booleanValue) {
                    (((callback as StateFlowHolder).value as (Any?, Any?) -> Any?).invoke(input.primary.current(), input.secondary.value) as Boolean)
                } else {
                    // A false input yields false without invoking the callback.
                    false
                }
            }

            2 -> {
                val downstream = owner as ValueCollector
                var event: ObjectValue = value as ObjectValue
                val engineHolder = scope as EngineHolder
                val backend = callback as StringHolder

                // Stop requests from a backend other than the current one become a plain stop;
                // the current engine may demote them to a continue
                if (backend !== engineHolder.lastBackend) {
                    // A downgraded StopEvent only ends the service in state 5 once a continue or
                    // BooleanMarker has been seen.
                    if (event is StopRequestEvent || event is StopRequestEventAlt) {
                        event = StopEvent
                    }
                } else if (backend is UmlEngine) {
                    if (event is StopRequestEvent || event is StopRequestEventAlt) {
                        // A null exitReport leaves the stop request unchanged; only a DEMOTE
                        // disposition turns it into a continue.
                        if (backend.exitReport?.disposition() == ExitDisposition.DEMOTE) {
                            event = ContinueEvent
                        }
                    }
                }
                downstream.invoke(event)
            }

            3 -> {
                // Skips values while the predicate holds, then forwards everything
                val flag = owner as FlagHolder2
                // Once set, the predicate is never evaluated again.
                if (flag.isSet) {
                    return (scope as ValueCollector).invoke(value)
                }
                val predicate = callback as SuspendFunction1<Any?, Boolean>
                if (!predicate.invoke(value)) {
                    flag.isSet = true
                    return (scope as ValueCollector).invoke(value)
                }
            }

            4 -> {
                val eventState = value as EventState
                // Values are forwarded only while the list holds more than one element; the flag
                // is set before sending.
                if (((owner as StateFlowHolder).value as List<*>).size > 1) {
                    (scope as StateFlowHolder).value = true
                    (callback as ListenerSink).send(eventState.payload)
                }
            }

            5 -> {
                val event = value as ObjectValue
                val service = callback as PodroidService
                val resumeSeen = scope as FlagHolder2
                val firstSeen = owner as FlagHolder2
                // The first event only records state and never stops the service, even when it is
                // a stop request; later events decide stopping.
                if (!firstSeen.isSet) {
                    firstSeen.isSet = true
                    if (event is ContinueEvent || event is BooleanMarker) {
                        resumeSeen.isSet = true
                    }
                } else {
                    if (event is ContinueEvent || event is BooleanMarker) {
                        resumeSeen.isSet = true
                    } else {
                        if (event is StopEvent) {
                            // A plain stop only ends the service once it has been running
                            if (resumeSeen.isSet) {
                                val runState = PodroidService.runState
                                service.cleanup()
                                // From API 33 the int-flag overload is used; flag 1 removes the
                                // notification, matching true in the older call.
                                if (Build.VERSION.SDK_INT >= 33) {
                                    service.stopForeground(1)
                                } else {
                                    service.stopForeground(true)
                                }
                                service.stopSelf()
                            }
                        } else {
                            if (event is StopRequestEvent || event is StopRequestEventAlt) {
                                val runState = PodroidService.runState
                                service.cleanup()
                                if (Build.VERSION.SDK_INT >= 33) {
                                    service.stopForeground(1)
                                } else {
                                    service.stopForeground(true)
                                }
                                service.stopSelf()
                            } else {
                                // Every event after the first that is not a continue,
                                // BooleanMarker, StopEvent or stop request reaches this call.
                                CoroutineErrors.noBranchMatched()
                            }
                        }
                    }
                }
            }

            6 -> {
                val downstream = owner as ValueCollector
                val mapped = (value as ActionRunner).execute(scope as ActionContext)
                // A null result from execute is replaced by callback as the default.
                val result = mapped ?: callback
                downstream.invoke(result)
            }

            else -> {
                FlowMerge.emitInContext(owner as CoroutineContextHolder, value, scope, callback as ServiceCoroutine)
            }
        }
    }
}
