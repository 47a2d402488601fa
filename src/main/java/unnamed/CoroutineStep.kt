/*
 * Runs one of many short suspend bodies through a single SuspendLambda subclass, picking the body
 * by an index fixed at construction. A caller starts it through invoke, which clones the step via
 * create with a fresh completion and then runs invokeSuspend on the clone. Each body is a small
 * state machine on label: at 0 it does its work and makes one suspending call, and it sets label
 * to 1 (or 2) first so that a later resume lands on the tail. The owner is cast to whatever type
 * the chosen body needs, so an index paired with the wrong owner fails with ClassCastException.
 * Bodies 8 and 10 use label to carry a target item index and never suspend.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.CoroutineStepLibraryTypes.*

/**
 * Suspend lambda shared by several call sites; [index] selects which body runs.
 */
internal class CoroutineStep : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Chooses the body in invokeSuspend; values 0–25 each have their own branch, and any other
     * value falls through to the teardown branch.
     */
    private val index: Int
    /**
     * Object the chosen body works on; it is cast to that body's type on every run, so it must
     * match index.
     */
    private val owner: Any?
    private var label: Int = 0

    // For bodies 8 and 10 the label starts out holding the requested item index.
    constructor(owner: ScrollTarget, label: Int, completion: Continuation<Any?>?, index: Int) : super(2, completion) {
        // Unlike the other constructor, this one also sets label, which create relies on to carry
        // the target index into the clone.
        this.index = index
        this.owner = owner
        this.label = label
    }

    /**
     * Label stays 0 here, so the chosen body starts from its first step.
     */
    constructor(owner: Any?, completion: Continuation<Any?>?, index: Int) : super(2, completion) {
        this.index = index
        this.owner = owner
    }

    /**
     * The first argument only reaches create, which ignores it; the second must be a Continuation,
     * or the cast throws.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The body runs on a fresh clone, not on this instance, so this step's own label is never
        // advanced by invoke and the step can be invoked again.
        val step = create(p1, p2 as Continuation<*>) as CoroutineStep
        return when (index) {
            // these bodies never hand back a value of their own
            8, 10 -> {
                step.invokeSuspend(Result.success(Unit))
                Unit
            }
            // For these two bodies the caller is always told the step suspended, whatever the
            // clone's invokeSuspend returned.
            11, 19 -> {
                step.invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
            else -> step.invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Builds the clone that invoke runs; owner and index carry over, and completion becomes the
     * clone's parent continuation.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val next = completion as Continuation<Any?>
        return when (index) {
            // Only 8 and 10 copy label, because there it holds the target index; e.g. label 7
            // yields a clone that scrolls to item 7.
            8, 10 -> CoroutineStep(owner as ScrollTarget, label, next, index)
            else -> CoroutineStep(owner, next, index)
        }
    }

    /**
     * A failure passed to resumeWith arrives as result, and each branch's getOrThrow rethrows it
     * before doing anything else.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when(index) {
            0 -> {
                val handler = (owner as SuspendRunner)

                when(label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // Label is set before the call so that, if the runner suspends, resuming
                        // with label 1 skips straight to the end.
                        if (SuspendRunner.run(handler, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw (IllegalStateException("call to 'resume' before 'invoke' with coroutine"))
                }
                return Unit
            }
            1 -> {
                val taskStarter = (owner as AsyncVmStarter)

                when(label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // Same pattern as body 0: when start suspends, completion waits for the
                        // resume with label 1.
                        if (AsyncVmStarters.start(taskStarter, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw (IllegalStateException("call to 'resume' before 'invoke' with coroutine"))
                }
                return Unit
            }
            2 -> {
                val host = (owner as Host)

                when(label) {
                    0 -> {
                        result.getOrThrow()
                        // The wait length comes from the ViewTimeouts value currently provided for
                        // the host's composition.
                        val timeout = (Helpers.currentValueOf(host, CompositionKeys.timeouts) as ViewTimeouts).timeoutMillis()
                        label = 1
                        if (Helpers.delay(timeout, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw (IllegalStateException("call to 'resume' before 'invoke' with coroutine"))
                }
                // The pending action runs only after the full delay, and nothing happens if none
                // is set.
                host.pendingAction?.run()
                return Unit
            }
            3 -> {
                val activity = (owner as ListLoader)
                // Holds the load state that is updated with false on success and true on failure.
                val currentFolder = activity.failed
                val item: Any?
                when(label) {
                    0 -> {
                        result.getOrThrow()
                        val defaultDispatcher = Dispatching.defaultDispatcher
                        val block = BackgroundStep(activity, null, 0)
                        label = 1
                        // The loading block runs on the IO dispatcher; on resume the value arrives
                        // through result instead.
                        item = ContextSwitch.withContext(IoDispatcher.INSTANCE, block, this)
                        if (item === suspended) return suspended
                    }
                    1 -> item = result.getOrThrow()
                    else -> throw (IllegalStateException("call to 'resume' before 'invoke' with coroutine"))
                }
                // The block hands back a Result, so a failed load shows up here as a failure value
                // rather than as a thrown exception.
                val outcome = item as Result<*>
                // On success the list contents are replaced with the returned files, a null list
                // included, and the load state is cleared.
                if (outcome.isSuccess) {
                    val files = outcome.getOrNull() as List<*>?
                    activity.items.setAll(files)
                    currentFolder.update(null, false)
                }
                // Any captured exception marks the load state as failed; the list keeps its
                // previous contents.
                if (outcome.exceptionOrNull() != null) {
                    currentFolder.update(null, true)
                }
                return Unit
            }
            4 -> {
                when(label) {
                    0 -> {
                        result.getOrThrow()
                        val intHolder1 = IntRef()
                        val intHolder2 = IntRef()
                        val intHolder3 = IntRef()
                        val context1 = owner as QueueClient
                        val childTaskQueue = context1.connection.queue
                        val block = QueuedBlock(intHolder1, intHolder2, intHolder3, context1, 2)
                        label = 1
                        // The queue call's return value is ignored and suspension is always
                        // reported, so this step completes only when something resumes it with
                        // label 1.
                        TaskQueue.execute(childTaskQueue, block, this)
                        return suspended
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> {
                        throw (IllegalStateException("call to 'resume' before 'invoke' with coroutine"))
                    }
                }
            }
            5 -> {
                val weight = (owner as AnimationTarget)

                when(label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // After animate returns or resumes, the body simply finishes with Unit.
                        if (Animations.animate(weight, null, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw (IllegalStateException("call to 'resume' before 'invoke' with coroutine"))
                }
                return Unit
            }
            6 -> {
                val refresher = (owner as Refresher)

                when(label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // Suspends for as long as the refresh does; its result is discarded.
                        if (refresher.refresh(this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw (IllegalStateException("call to 'resume' before 'invoke' with coroutine"))
                }
                return Unit
            }
            7 -> {
                val animState = (owner as FlagState)
                when(label) {
                    0 -> {
                        result.getOrThrow()
                        // When the flag is already false, the body returns at once without waiting
                        // or writing.
                        if (animState.getValue() as Boolean) {
                            label = 1
                            if (Helpers.delay(4000L, this) === suspended) return suspended
                            // Reached only when the delay completed without suspending, so the
                            // flag is cleared on both the immediate and the resumed path.
                            animState.setValue(false)
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                        // Resumed after the 4000 ms wait; clears the flag that the wait was for.
                        animState.setValue(false)
                    }
                    else -> throw (IllegalStateException("call to 'resume' before 'invoke' with coroutine"))
                }
                return Unit
            }
            8 -> {
                result.getOrThrow()
                val taskStarter = (owner as ListState)
                // Label holds the requested item index here, never a resume state, because this
                // body makes no suspending call.
                val targetIndex = label
                val position = taskStarter.position
                // The prefetcher is cancelled and its current entry dropped only when the list is
                // not already at the target with zero offset; e.g. at item 3 and asked for item 5
                // it cancels, at item 5 with offset 0 it does not.
                if (position.index.intValue() != targetIndex || position.offset.intValue() != 0) {
                    val prefetcher = taskStarter.prefetcher
                    prefetcher.cancel()
                    prefetcher.current = null
                    val config = taskStarter.config
                }
                // The position request and clearing of the pending key run in every case, even
                // when the list is already at the target.
                position.request(targetIndex, 0)
                position.pendingKey = null
                // Remeasure is skipped when no remeasurer is attached.
                taskStarter.remeasurer?.remeasure()
                return Unit
            }
            9 -> {
                when(label) {
                    0 -> {
                        result.getOrThrow()
                        val context3 = owner as DragHandle
                        val value = context3.offset as AnimatedValue
                        val spec = Animations.springSpec(0.0f, 400.0f, 0.5f, 1)
                        label = 1
                        // Animates the drag offset back to 0 with the given spring; the step
                        // resumes when the animation ends.
                        if (AnimationRunner.animateTo(value, 0.0f, spec, true, AnimationListener(13), this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw (IllegalStateException("call to 'resume' before 'invoke' with coroutine"))
                }
                return Unit
            }
            10 -> {
                result.getOrThrow()
                val taskStarter = (owner as GridState)
                // Same scroll logic as body 8, applied to the grid's position and prefetcher.
                val targetIndex = label
                val position = taskStarter.position
                if (position.index.intValue() != targetIndex || position.offset.intValue() != 0) {
                    val prefetcher = taskStarter.prefetcher
                    prefetcher.cancel()
                    prefetcher.current = null
                    val config = taskStarter.config
                }
                position.request(targetIndex, 0)
                position.pendingKey = null
                taskStarter.remeasurer?.remeasure()
                return Unit
            }
            11 -> {
                // Alternates between waiting for a signal and, while a frame listener is set,
                // waiting for a frame and notifying the listener.
                val feedBackTimer = (owner as FrameTicker)
                // resuming after a signal goes straight back to the top of the loop
                var awaitSignal = true
                when(label) {
                    0 -> result.getOrThrow()
                    1 -> {
                        result.getOrThrow()
                        // A signal has just arrived, so the first wait is skipped and the loop
                        // starts at once.
                        awaitSignal = false
                    }
                    2 -> {
                        result.getOrThrow()
                        // Resumed after a frame: the listener is read again and notified here,
                        // since the loop's own notify step was skipped by the suspension.
                        val listener = feedBackTimer.frameListener
                        if (listener != null) {
                            (listener as DefaultFrameListener).onFrame()
                        }
                    }
                    else -> throw (IllegalStateException("call to 'resume' before 'invoke' with coroutine"))
                }
                // Runs on the first pass and after a frame resume; when signals is null the body
                // goes straight to the loop.
                if (awaitSignal) {
                    val receiver = feedBackTimer.signals
                    if (receiver != null) {
                        label = 1
                        if (receiver.receive(this) === suspended) return suspended
                    }
                }
                while (true) {
                    if (feedBackTimer.frameListener != null) {
                        val action = FrameAction(1)
                        label = 2
                        // Any suspension breaks out of the loop to return the marker; the body
                        // picks up again through label 2 on the next resume.
                        if (FrameClocks.clockOf(context).awaitFrame(FrameBlock(action, 1), this) === suspended) {
                            break
                        }
                        // Reached only when the frame wait finished without suspending; the
                        // listener may have been cleared meanwhile, hence the null check.
                        val listener = feedBackTimer.frameListener
                        if (listener != null) {
                            (listener as DefaultFrameListener).onFrame()
                        }
                    }
                    val receiver = feedBackTimer.signals
                    if (receiver != null) {
                        label = 1
                        // After a signal arrives, resuming with label 1 re-enters this loop
                        // without a new wait.
                        if (receiver.receive(this) === suspended) {
                            break
                        }
                    }
                }
                // The body never returns a value of its own; every exit reports suspension.
                return suspended
            }
            12 -> {
                when(label) {
                    0 -> {
                        result.getOrThrow()
                        val context2 = owner as AnimationHost
                        val item = context2.animation
                        label = 1
                        // Animates the host's animation to 0; the remaining arguments are left to
                        // the callee's defaults.
                        if (FloatAnimation.animateTo(item, 0.0f, null, null, this, 14) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw (IllegalStateException("call to 'resume' before 'invoke' with coroutine"))
                }
                return Unit
            }
            13 -> {
                when(label) {
                    0 -> {
                        result.getOrThrow()
                        val animation = owner as FloatAnimation
                        label = 1
                        // Same animation call as body 12, but on the owner itself.
                        if (FloatAnimation.animateTo(animation, 0.0f, null, null, this, 14) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw (IllegalStateException("call to 'resume' before 'invoke' with coroutine"))
                }
                return Unit
            }
            14 -> {

                val taskStarter = (owner as SignalSource)
                // Returns the value of runScoped as it is, so the suspension marker or the scope's
                // result goes straight to the caller.
                return when(label) {
                    0 -> {
                        result.getOrThrow()
                        val channel = taskStarter.channel as SignalChannel
                        label = 1
                        Scopes.runScoped(ScopedStep(channel, null, 25), this)
                    }
                    1 -> {
                        result.getOrThrow()
                    }
                    else -> throw (IllegalStateException("call to 'resume' before 'invoke' with coroutine"))
                }
            }
            15 -> {

                when(label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // Waits 120000 ms, the 120 s named in the warning below, before checking
                        // the boot state.
                        if (Helpers.delay(120000L, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw (IllegalStateException("call to 'resume' before 'invoke' with coroutine"))
                }

                val qemuEngine = owner as QemuEngine
                val progress = qemuEngine.vmState
                // The engine is promoted only when it is still booting, its process is alive and
                // the ready flag was never set.
                if(progress.getValue() is ContinueEvent) {
                    val process = qemuEngine.process
                    if(process != null && process.isAlive && !qemuEngine.readyDetected.get()) {
                        Log.w("QemuEngine", "Ready! not detected within 120s - promoting to Running (boot detection may have missed the marker)")
                        qemuEngine.statusText.update(null, "Ready")
                        // The status text, running mark, start time and state are all updated
                        // before the main-thread task is posted.
                        qemuEngine.markRunning()
                        qemuEngine.runningSince = System.currentTimeMillis()
                        progress.update(null, BooleanMarker)
                        // The follow-up task is posted to the main looper, so it runs after this
                        // step returns rather than inline.
                        Handler(Looper.getMainLooper()).post(TaskRunnable(10, qemuEngine))
                    }
                }
                return Unit
            }

            16 -> {
                when(label) {
                    0 -> {
                        result.getOrThrow()
                        val context = owner as BackgroundJob
                        label = 1
                        // Suspends for as long as the job runs; its result is discarded.
                        if (BackgroundJob.execute(context, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw (IllegalStateException("call to 'resume' before 'invoke' with coroutine"))
                }
                return Unit
            }
            17 -> {
                val node = (owner as SuspendingPointerInputModifierNodeImpl)

                when(label) {
                    0 -> {
                        result.getOrThrow()
                        val handler: PointerInputEventHandler = node.pointerInputEventHandler
                        // Label 2 is the resume state here; the tail also accepts 1.
                        label = 2
                        // the handler is a suspend extension, so it is started with this step as completion
                        val call: suspend PointerInputScope.() -> Unit = { with(handler) { invoke() } }
                        // Started with this step as its completion, so a later resume re-enters
                        // here with label 2.
                        if (call.startCoroutineUninterceptedOrReturn(node, this) === suspended) return suspended
                    }
                    1, 2 -> result.getOrThrow()
                    else -> throw (IllegalStateException("call to 'resume' before 'invoke' with coroutine"))
                }
                return Unit
            }

            18 -> {
                val layout = owner as SettlingLayout

                when(label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // Waits 64 ms before releasing the layout.
                        if (Helpers.delay(64L, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw (IllegalStateException("call to 'resume' before 'invoke' with coroutine"))
                }
                // A relayout is requested before the settling flag is cleared.
                layout.requestRelayout()
                layout.setLayoutSettling(false)
                return Unit
            }
            19 -> {
                val watcher = (owner as UsageWatcher)

                when(label) {
                    0 -> {
                        result.getOrThrow()
                        // Collects the store's change flow with a collector bound to the watcher;
                        // the step stays suspended as long as collection goes on.
                        val item = watcher.store.changes()
                        val collector = ChangeCollector(5, watcher)
                        label = 1
                        if (item.collect(collector, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw (IllegalStateException("call to 'resume' before 'invoke' with coroutine"))
                }
                // collecting is not expected to finish normally
                Errors.unreachable()
                // Reached only if collection completes and the preceding call returns.
                return null
            }
            20 -> {
                val runner = (owner as ScopedRunner)

                when(label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // The scoped block runs the runner's background work; the result is
                        // dropped and Unit returned.
                        val item = Scopes.runScoped(BackgroundStep(runner, null, 1), this)
                        if (item === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw (IllegalStateException("call to 'resume' before 'invoke' with coroutine"))
                }
                return Unit
            }
            21 -> {

                when(label) {
                    0 -> {
                        result.getOrThrow()
                        val initializer = owner as Initializer
                        label = 1
                        // Suspends for as long as initialization does; its result is discarded.
                        if (initializer.initialize(this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw (IllegalStateException("call to 'resume' before 'invoke' with coroutine"))
                }
                return Unit
            }

            22 -> {
                when(label) {
                    0 -> {
                        result.getOrThrow()
                        val intHolder5 = IntRef()
                        val context4 = owner as QueueSession
                        val childTaskQueue = context4.connection.queue
                        // Like body 4, the queue's answer is ignored and suspension is always
                        // reported; completion comes only through a resume with label 1.
                        val block = QueuedCallback(9, intHolder5, context4)
                        label = 1
                        TaskQueue.execute(childTaskQueue, block, this)
                        return suspended
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> {
                        throw (IllegalStateException("call to 'resume' before 'invoke' with coroutine"))
                    }
                }
            }
            23 -> {
                val work = (owner as PendingWork)

                when(label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // Suspends for as long as the work does; its result is discarded.
                        if (work.perform(this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw (IllegalStateException("call to 'resume' before 'invoke' with coroutine"))
                }
                return Unit
            }
            24 -> {
                return when(label) {
                    0 -> {
                        result.getOrThrow()
                        val item = owner as StateLoader
                        label = 1
                        // The load's return value, or the suspension marker, is returned to the
                        // caller as it is.
                        StateLoader.load(item, this)
                    }
                    1 -> result.getOrThrow()
                    else -> throw (IllegalStateException("call to 'resume' before 'invoke' with coroutine"))
                }
            }

            25 -> {
                return when(label) {
                    0 -> {
                        result.getOrThrow()
                        val item: Awaitable = owner as PendingResult
                        label = 1
                        // Whatever await returns, a value or the suspension marker, becomes this
                        // step's result.
                        item.await(this)
                    }
                    1 -> result.getOrThrow()
                    else -> throw (IllegalStateException("call to 'resume' before 'invoke' with coroutine"))
                }
            }
            else -> {
                // Handles every index other than 0–25 by running the teardown task.
                when(label) {
                    0 -> {
                        result.getOrThrow()
                        val item = owner as TeardownTask
                        label = 1
                        if (TeardownTask.execute(item, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw (IllegalStateException("call to 'resume' before 'invoke' with coroutine"))
                }
                return Unit
            }
        }
    }
}

// The state flow as the minified code calls it: its value's getter, and StateFlowImpl.updateState(expected, value),
// which with no expected value sets the value (AvfStopCoroutine's kind 2 sets its engine's flows with it too).
private fun <T> MutableStateFlow<T>.getValue(): T = value

internal fun <T> MutableStateFlow<T>.update(expected: Nothing?, value: T) {
    this.value = value
}
