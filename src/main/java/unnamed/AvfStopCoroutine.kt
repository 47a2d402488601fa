// The state machine extends the coroutine runtime's SuspendLambda, as compiled suspend lambdas do;
// what the library kinds reach of library internals is in AvfStopCoroutineLibraryTypes.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST", "NAME_SHADOWING")

package unnamed

import android.util.Log
import android.view.textclassifier.TextClassifier
import androidx.compose.foundation.AbstractClickableNode
import androidx.compose.foundation.TapIndicationDelay
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl
import androidx.compose.ui.geometry.Offset
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import unnamed.AvfStopCoroutineLibraryTypes.AnimationRunner
import unnamed.AvfStopCoroutineLibraryTypes.EventSink
import unnamed.AvfStopCoroutineLibraryTypes.HostEvent
import unnamed.AvfStopCoroutineLibraryTypes.PendingTaskAwait
import unnamed.AvfStopCoroutineLibraryTypes.ScrollStep
import unnamed.AvfStopCoroutineLibraryTypes.SelectionClassifier
import unnamed.AvfStopCoroutineLibraryTypes.SessionHost
import unnamed.CoroutineStepLibraryTypes.Helpers

/**
 * Suspend block whose body is chosen by [kind]; kind 2 asks a running AVF virtual machine to stop.
 */
class AvfStopCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {

    // Current state-machine step
    @JvmField
    var label: Int = 0

    /**
     * Picks both the create branch and the invokeSuspend body; create keeps the kind of its
     * template, except that any kind other than 0 to 5 is copied as 6.
     */
    @JvmField
    val kind: Int

    /**
     * The object each body casts this to: the clickable node (0), the job to cancel (1), AvfEngine
     * (2), the selection worker (3), ScrollingLogic (4), EventSink (5) or PressState (6); extra is
     * the interaction source, VM object, text, FloatRef or HostEvent to match.
     */
    @JvmField
    val owner: Any?

    @JvmField
    val extra: Any?

    @JvmField
    val timeoutMillis: Long

    // Receiver of the block, or a value kept across a suspension point
    @JvmField
    var value: Any? = null

    /**
     * Kind 5 constructor: the host is kept in value rather than owner, so create reads it back
     * from value. No kind 5 step reads timeoutMillis.
     */
    constructor(
        host: SessionHost,
        timeoutMillis: Long,
        sink: EventSink,
        event: HostEvent,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        kind = 5
        // Kind 5 never writes value, so the SessionHost cast at label 0 holds for the whole run.
        value = host
        this.timeoutMillis = timeoutMillis
        owner = sink
        extra = event
    }

    /**
     * The instance invoke is called on serves only as a template: create builds a fresh copy bound
     * to the receiver and completion, and that copy starts at label 0 with a Unit result.
     */
    override fun invoke(arg: Any?, completion: Any?): Any? =
        (create(arg, completion as Continuation<*>) as AvfStopCoroutine).invokeSuspend(CoroutineSupport.unitResult)

    /**
     * For kinds 2, 3 and 4 the receiver is stored in value on the new block. Kinds 3 and 4 read it
     * at label 0 as the TextClassifier or NestedScrollScope; kind 2 keeps it but never reads it.
     * Kinds 0, 1, 5 and 6 ignore the receiver.
     */
    override fun create(receiver: Any?, completion: Continuation<*>): Continuation<Unit> {
        val completion = completion as Continuation<Any?>
        return when (kind) {
            0 -> AvfStopCoroutine(owner, timeoutMillis, extra, completion, 0)
            1 -> AvfStopCoroutine(owner, timeoutMillis, extra, completion, 1)
            2 -> {
                val block = AvfStopCoroutine(timeoutMillis, owner as AvfEngine, extra, completion)
                block.value = receiver
                block
            }
            3 -> {
                val block = AvfStopCoroutine(timeoutMillis, completion, owner as PlatformSelectionBehaviorsImpl, extra as CharSequence)
                block.value = receiver
                block
            }
            4 -> {
                val block = AvfStopCoroutine(owner, timeoutMillis, extra, completion, 4)
                block.value = receiver
                block
            }
            // Kind 5 rebuilds from its own value, so the host given at construction is reused and
            // the receiver is dropped.
            5 -> AvfStopCoroutine(value as SessionHost, timeoutMillis, owner as EventSink, extra as HostEvent, completion)
            else -> AvfStopCoroutine(owner, timeoutMillis, extra, completion, 6)
        }
    }

    /**
     * Resumes the body for kind at the step stored in label. Each resume step calls throwOnFailure
     * first, so an exception from the awaited call is rethrown here. Kind 2 step 1 is the
     * exception: there the failure is caught and discarded. A label the branch does not know
     * reaches fail and then returns null.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                val node = owner as AbstractClickableNode
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(result)
                        // The node sleeps for TapIndicationDelay only when it asks for delayed
                        // press feedback. Otherwise label stays 0 and control falls through to
                        // emit at once.
                        if (node.delayPressInteraction()) {
                            label = 1
                            if (Helpers.delay(TapIndicationDelay, this) == suspended) {
                                return suspended
                            }
                        }
                    }
                    // Woken from the delay, so control goes on to build and emit the press below.
                    1 -> CoroutineSupport.throwOnFailure(result)
                    2 -> {
                        // Step 2 means the emit has finished. The press was parked in value
                        // beforehand because locals do not survive a suspension.
                        val emitted = value as PressInteraction.Press
                        CoroutineSupport.throwOnFailure(result)
                        node.pressInteraction = emitted
                        return Unit
                    }
                    else -> {
                        CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Here timeoutMillis holds a packed Offset, the press position, not a duration.
                val press = PressInteraction.Press(Offset(timeoutMillis))
                val sink = extra as MutableInteractionSource
                // Saved before emit so that step 2 can record the press if emit suspends. The fast
                // path below uses the local instead.
                value = press
                label = 2
                if (sink.emit(press, this) == suspended) {
                    return suspended
                }
                node.pressInteraction = press
                return Unit
            }

            // Cancels and joins the job in owner, then emits a press and right after it a release
            // at the same position. The source therefore sees a whole tap.
            1 -> {
                val sink = extra as MutableInteractionSource
                val suspended = COROUTINE_SUSPENDED
                val release: PressInteraction.Release
                // Step 2 resumes after the press was emitted; the release built earlier was kept
                // in value for this point.
                if (label == 2) {
                    release = value as PressInteraction.Release
                    CoroutineSupport.throwOnFailure(result)
                } else {
                    when (label) {
                        0 -> {
                            CoroutineSupport.throwOnFailure(result)
                            val awaiter = owner as Job
                            label = 1
                            // Waits until the job has fully finished cancelling, so no new press
                            // overlaps work the old job still does.
                            if (awaiter.cancelAndJoin(this) == suspended) {
                                return suspended
                            }
                        }
                        1 -> CoroutineSupport.throwOnFailure(result)
                        3 -> {
                            CoroutineSupport.throwOnFailure(result)
                            return Unit
                        }
                        else -> {
                            CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    val press = PressInteraction.Press(Offset(timeoutMillis))
                    // The release wraps this press, which pairs the two for whoever collects the
                    // source.
                    release = PressInteraction.Release(press)
                    value = release
                    label = 2
                    if (sink.emit(press, this) == suspended) {
                        return suspended
                    }
                }
                // Cleared before the last suspension, since step 3 needs nothing from it.
                value = null
                label = 3
                if (sink.emit(release, this) == suspended) {
                    return suspended
                }
                return Unit
            }

            // Stop sequence for one VM generation, kept in timeoutMillis. It may wait on the
            // control channel, then calls stop, then after a 5000 ms grace period forces Stopped.
            // Each stage first checks that the generation still matches and the engine is not
            // terminated.
            2 -> {
                val unit = Unit
                val suspended = COROUTINE_SUSPENDED
                val engine = owner as AvfEngine
                // Label 2 means the grace delay has ended, so control goes straight to the final
                // check.
                if (label == 2) {
                    CoroutineSupport.throwOnFailure(result)
                } else {
                    when (label) {
                        0 -> {
                            CoroutineSupport.throwOnFailure(result)
                            // Wait up to 8000 ms for the VM to become stoppable; any failure is ignored
                            try {
                                val waiter = engine.controlChannel
                                if (waiter != null) {
                                    label = 1
                                    // A null controlChannel skips the wait entirely and goes straight
                                    // to the generation check.
                                    if (waiter.awaitWithin(8000L, this) == suspended) {
                                        return suspended
                                    }
                                }
                            } catch (throwable: Throwable) {
                            }
                        }
                        // Woken from the wait. Any exception it carries is discarded, so the stop
                        // is still attempted.
                        1 -> {
                            try {
                                CoroutineSupport.throwOnFailure(result)
                            } catch (throwable: Throwable) {
                            }
                        }
                        else -> {
                            CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }

                    // A block made for an older VM or a terminated engine does nothing. For
                    // example, created with generation 3 while vmGeneration is now 4, it returns
                    // here without calling stop.
                    if (timeoutMillis != engine.vmGeneration || engine.terminated.get()) {
                        return unit
                    }

                    // Dispatch the actual stop request to VmControl
                    val stopResult: Any = try {
                        // The VM is reached only through VmControl by method name. A null extra
                        // throws here, inside the try, and so becomes a Failure like any other
                        // error from the call.
                        VmControl.invokeMethod(extra!!, "stop")
                        unit
                    } catch (throwable: Throwable) {
                        Result.Failure(throwable)
                    }
                    // The outcome is wrapped in a Result only to pull out the cause for logging; a
                    // Unit outcome yields no exception.
                    val error = Result<Any?>(stopResult).exceptionOrNull()
                    if (error != null) {
                        Log.w("AvfEngine", "AVF stop() request failed; VM may still be running", error)
                    }
                    // On rejection the engine is marked not running and a rejection event is
                    // published. This happens only if the generation still matches and the engine
                    // is not terminated, because either may have changed during the call.
                    if (stopResult is Result.Failure) {
                        if (timeoutMillis == engine.vmGeneration && !engine.terminated.get()) {
                            engine.runningState.update(null, false)
                            engine.state.update(
                                null,
                                StopRequestEventAlt("AVF stop request rejected; VM may still be running"),
                            )
                        }
                        return unit
                    }

                    // Wait up to 5000 ms for a stop callback before force-stopping
                    value = null
                    // Step 2 resumes after the grace delay. Value was cleared because nothing from
                    // before the delay is needed.
                    label = 2
                    if (Helpers.delay(5000L, this) == suspended) {
                        return suspended
                    }
                }

                // The same generation, still not terminated after 5 s, means no terminal callback
                // arrived, so the Stopped transition is driven from here with that generation.
                if (timeoutMillis == engine.vmGeneration && !engine.terminated.get()) {
                    Log.w("AvfEngine", "AVF stop: no terminal callback within timeout — forcing Stopped")
                    engine.transitionTo(timeoutMillis, StopRequestEvent)
                }
                return unit
            }

            // Classifies the text with the TextClassifier receiver through SelectionClassifier,
            // passing timeoutMillis through. The block itself finishes with Unit and returns no
            // classification.
            3 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(result)
                        val classifier = value as TextClassifier
                        val worker = owner as PlatformSelectionBehaviorsImpl
                        val text = extra as CharSequence
                        label = 1
                        // The classification result is not kept; step 1 only checks it for
                        // failure.
                        if (SelectionClassifier.classify(worker, text, timeoutMillis, classifier, this) == suspended) {
                            return suspended
                        }
                    }
                    1 -> CoroutineSupport.throwOnFailure(result)
                    else -> {
                        CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            4 -> {
                // Animates a float from 0 to a target taken from the packed Offset. ScrollStep
                // handles each frame and receives the FloatRef that came in as extra, so whoever
                // created the block holds that same object.
                val animator = owner as ScrollingLogic
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(result)
                        val scope = value as NestedScrollScope
                        // Reduces the offset to a single float, which becomes the end value of the
                        // animation.
                        val target = animator.toFloat(Offset(timeoutMillis))
                        val holder = extra as Ref.FloatRef
                        val step = ScrollStep(holder, animator, scope, 7)
                        label = 1
                        if (AnimationRunner.animate(0.0f, target, null, step, this, 12) == suspended) {
                            return suspended
                        }
                    }
                    1 -> CoroutineSupport.throwOnFailure(result)
                    else -> {
                        CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            // Waits for the host's pending task if there is one, then sends the event to the sink.
            // Step 2 is reached only after the send resumes.
            5 -> {
                val unit = Unit
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(result)
                        val pending = (value as SessionHost).pendingTask
                        if (pending != null) {
                            label = 1
                            // PendingTaskAwait is driven directly with this block as its
                            // completion. A non-suspended return falls through to the send with
                            // label still 1.
                            if (PendingTaskAwait(pending.subject, this, 0).invokeSuspend(unit) == suspended) {
                                return suspended
                            }
                        }
                    }
                    1 -> CoroutineSupport.throwOnFailure(result)
                    2 -> {
                        CoroutineSupport.throwOnFailure(result)
                        return unit
                    }
                    else -> {
                        CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val sink = owner as EventSink
                val event = extra as HostEvent
                // With no pending task, label is still 0 here; either way the event is sent
                // exactly once per run.
                label = 2
                if (sink.send(event, this) == suspended) {
                    return suspended
                }
                return unit
            }

            else -> {
                // Replaces any press held in PressState. A pending press is first cancelled on the
                // source, then a new press at the packed Offset is emitted and recorded. With a
                // null source nothing is emitted, but the holder is still cleared and then set.
                val sink = extra as MutableInteractionSource?
                val holder = owner as PressState
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(result)
                        // Cancel a press that is still pending before starting a new one
                        val current = holder.value as PressInteraction.Press?
                        if (current != null) {
                            val cancel = PressInteraction.Cancel(current)
                            if (sink != null) {
                                // The holder is parked in value so step 1 can clear it once the
                                // cancel emit resumes.
                                value = holder
                                label = 1
                                if (sink.emit(cancel, this) == suspended) {
                                    return suspended
                                }
                            }
                            // Fast path: the cancel was emitted without suspending, or there is no
                            // source.
                            holder.value = null
                        }
                    }
                    1 -> {
                        val saved = value as PressState
                        CoroutineSupport.throwOnFailure(result)
                        // Cleared only after the cancel emit succeeded; if it failed,
                        // throwOnFailure has already thrown and the old press stays.
                        saved.value = null
                    }
                    2 -> {
                        val emitted = value as PressInteraction.Press
                        CoroutineSupport.throwOnFailure(result)
                        holder.value = emitted
                        return Unit
                    }
                    else -> {
                        CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Built only after any earlier press is gone, so the holder never names two
                // presses at once.
                val press = PressInteraction.Press(Offset(timeoutMillis))
                if (sink != null) {
                    value = press
                    label = 2
                    if (sink.emit(press, this) == suspended) {
                        return suspended
                    }
                }
                // Recorded only after emit returns. If emit throws, the holder keeps whatever the
                // cancel step left, which is null whenever an earlier press existed.
                holder.value = press
                return Unit
            }
        }
    }

    constructor(
        timeoutMillis: Long,
        completion: Continuation<Any?>?,
        worker: PlatformSelectionBehaviorsImpl,
        text: CharSequence,
    ) : super(2, completion) {
        // Kind 3 constructor: the receiver is filled in by create after construction, not passed
        // here.
        kind = 3
        owner = worker
        extra = text
        this.timeoutMillis = timeoutMillis
    }

    constructor(
        timeoutMillis: Long,
        engine: AvfEngine,
        vm: Any?,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        // Kind 2 constructor: timeoutMillis holds the VM generation this stop targets, checked
        // against engine.vmGeneration at each stage.
        kind = 2
        this.timeoutMillis = timeoutMillis
        owner = engine
        extra = vm
    }

    constructor(
        owner: Any?,
        timeoutMillis: Long,
        extra: Any?,
        completion: Continuation<Any?>?,
        kind: Int,
    ) : super(2, completion) {
        // The generic constructor takes kind as given, which is why create passes 6 for any kind
        // it does not match.
        this.kind = kind
        this.owner = owner
        this.timeoutMillis = timeoutMillis
        this.extra = extra
    }
}
