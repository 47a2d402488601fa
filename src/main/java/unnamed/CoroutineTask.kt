// The state machine extends the coroutine runtime's SuspendLambda, as compiled suspend lambdas do;
// what the library bodies reach of library internals is in CoroutineTaskLibraryTypes.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavigatorState
import com.misatro.podroid.engine.control.ControlProvider
import com.misatro.podroid.navigation.Navigator
import dagger.hilt.EntryPoints
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import unnamed.CoroutineStepLibraryTypes.ContextSwitch
import unnamed.CoroutineTaskLibraryTypes.*
import unnamed.CoroutineTaskLibraryTypes.GestureHandler

// The generic library types under the names the bodies give them.
private typealias CoroutineContinuation = Continuation<Any?>
private typealias LambdaFunction2 = Function2<Any?, Any?, Any?>
private typealias Callback1 = Function1<Any?, Any?>
private typealias MutableStateRef = MutableState<Any?>
private typealias StateRef = State<Any?>
private typealias RequestOptions = Pair<*, *>
private typealias ProducedValue = ProduceStateScope<Any?>

/**
 * Several suspend lambda bodies merged into one class; [stateIndex] selects the body
 * and [label] is the resume point inside that body.
 */
class CoroutineTask : SuspendLambda, LambdaFunction2 {
    // Set just before each suspending call so that the next invokeSuspend enters the resume branch
    // for that call. Each body accepts only the labels it sets itself; any other value reaches
    // Failures.illegalState and returns null.
    @JvmField
    var label: Int = 0
    // Fixed at construction and passed unchanged by create, so every copy runs the same body.
    // Indexes 0 to 11 have their own branches, and every other value falls to the last branch.
    @JvmField
    val stateIndex: Int
    // Read-only after construction. Each constructor fills it from a different argument position,
    // so what it holds depends on stateIndex.
    @JvmField
    val argN: Any?
    @JvmField
    var scope: Any? = null
    // Read-only like argN. In most bodies it holds the last captured argument, such as the
    // transition for state 9 or the gesture state for state 11.
    @JvmField
    val argO: Any?
    @JvmField
    var argM: Any? = null
    // Mutable, unlike argN and argO. Several bodies keep locals here across a suspension, such as
    // the forward iterator in state 1, the mutex in state 9 and the observer handle in state 7.
    @JvmField
    var argL: Any? = null

    // Builds state 11. The pointer scope goes to argL, the handler to argN, the callback to argM
    // and the gesture state to argO, which are the fields the state 11 body reads back. The arity
    // of 2 matches the receiver-plus-continuation call of invoke.
    constructor(
        pointerScope: PointerScope,
        handler: GestureHandler,
        callback: Callback1,
        gestureState: GestureState,
        completion: CoroutineContinuation?
    ) : super(2, completion) {
        stateIndex = 11
        argL = pointerScope
        argN = handler
        argM = callback
        argO = gestureState
    }

    // Builds state 9. The target is stored in the mutable scope field, and the body reads it back
    // as the value to seek to.
    constructor(
        state: SeekableState,
        target: Any?,
        transition: TransitionRef,
        completion: CoroutineContinuation?
    ) : super(2, completion) {
        // Only create calls this with the fields of an existing state 9 task, so the target
        // carries over from this.scope rather than from the invoke receiver.
        stateIndex = 9
        argN = state
        scope = target
        argO = transition
    }

    // The two-value form used by create for states 1 and 5. It fills only argN and argO, and
    // create then sets scope or argM from the receiver.
    constructor(first: Any?, second: Any?, completion: CoroutineContinuation?, index: Int) : super(2, completion) {
        stateIndex = index
        argN = first
        argO = second
    }

    // The three-value form used for states 7, 8 and the last branch. It fills argM, argN and argO
    // and leaves argL free for locals saved during suspension.
    constructor(first: Any?, second: Any?, third: Any?, completion: CoroutineContinuation?, index: Int) : super(2, completion) {
        stateIndex = index
        argM = first
        argN = second
        argO = third
    }

    // The four-value form used for states 0, 2, 6 and 10. It fills argL through argO.
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: CoroutineContinuation?,
        index: Int
    ) : super(2, completion) {
        stateIndex = index
        argL = first
        argM = second
        argN = third
        argO = fourth
    }

    // The five-value form used for states 3 and 4. It puts the first value in scope, which is why
    // create passes this.scope along for those states instead of the receiver.
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        completion: CoroutineContinuation?,
        index: Int
    ) : super(2, completion) {
        stateIndex = index
        scope = first
        argL = second
        argM = third
        argN = fourth
        argO = fifth
    }

    // Makes a fresh task with the same stateIndex and captured values, then stores the receiver
    // value where that body expects it. States 0, 1, 6, 7, 11 and the last branch put it in scope,
    // and state 5 puts it in argM. States 2, 3, 4, 8, 9 and 10 ignore it. For example, invoke(x,
    // cont) on a state 5 task yields a copy whose argM is x and whose label is 0.
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The base signature types the continuation as Continuation<*>; the bodies need it as
        // Continuation<Any?> for the constructors.
        @Suppress("NAME_SHADOWING") val completion = completion as CoroutineContinuation
        return when (stateIndex) {
            0 -> CoroutineTask(argL, argM, argN, argO, completion, 0).also { it.scope = value }
            1 -> CoroutineTask(argN, argO, completion, 1).also { it.scope = value }
            2 -> CoroutineTask(argL, argM, argN, argO, completion, 2)
            3 -> CoroutineTask(scope, argL, argM, argN, argO, completion, 3)
            4 -> CoroutineTask(scope, argL, argM, argN, argO, completion, 4)
            5 -> CoroutineTask(argN, argO, completion, 5).also { it.argM = value }
            6 -> CoroutineTask(argL, argM, argN, argO, completion, 6).also { it.scope = value }
            7 -> CoroutineTask(argM, argN, argO, completion, 7).also { it.scope = value }
            8 -> CoroutineTask(argM, argN, argO, completion, 8)
            // The target comes from this.scope and the value argument is not used, so every copy
            // seeks to the same target.
            9 -> CoroutineTask(argN as SeekableState, this.scope, argO as TransitionRef, completion)
            10 -> CoroutineTask(argL, argM, argN, argO, completion, 10)
            11 -> CoroutineTask(
                argL as PointerScope,
                argN as GestureHandler,
                argM as Callback1,
                argO as GestureState,
                completion
            ).also { it.scope = value }
            else -> CoroutineTask(argM, argN, argO, completion, 12).also { it.scope = value }
        }
    }

    // Starts one run: it creates a fresh copy bound to p1 and p2, then runs its first step with a
    // successful Unit. The result of that step is either COROUTINE_SUSPENDED or the finished
    // value. For state 0 the step's return value is dropped and COROUTINE_SUSPENDED is reported in
    // every case.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // This success value is the input for label 0. Each body only passes it to throwOnFailure
        // before doing its first work.
        val cj = Result.success(Unit)
        return when (stateIndex) {
            0 -> {
                val task: CoroutineTask = create(p1, p2 as CoroutineContinuation) as CoroutineTask
                task.invokeSuspend(cj)
                COROUTINE_SUSPENDED
            }
            else -> {
                val task: CoroutineTask = create(p1, p2 as CoroutineContinuation) as CoroutineTask
                task.invokeSuspend(cj)
            }
        }
    }

    // Dispatches on stateIndex; within a body, label 0 is the first entry and label n resumes
    // after the nth suspension point. Returning COROUTINE_SUSPENDED makes the runtime wait for
    // resumeWith, which calls back here with the new label already set.
    override fun invokeSuspend(resumed: Result<Any?>): Any? {
        // The resumed value as the compiled bodies read it: the value, or the failure it carries.
        val result: Any? = resumed.value
        when (stateIndex) {
            // Runs a text input session on the host's view. The body never finishes normally:
            // whether startInputSession throws or a successful resume arrives, holder.session is
            // reset to null and a throwable is rethrown.
            0 -> {
                val holder = argN as InputSessionHolder
                val host = argL as TextInputHost
                val suspended = COROUTINE_SUSPENDED
                // Assigned on every path that reaches the cleanup after the if, so lateinit cannot
                // fail there.
                lateinit var failure: Throwable
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        // A failed resume is rethrown as is. A successful resume is turned into
                        // KotlinNothingValueException, so either way the catch feeds the cleanup
                        // below.
                        ResultChecks.throwOnFailure(result)
                        throw KotlinNothingValueException()
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val launchScope = scope as CoroutineScope
                    val view: View = host.view
                    val methodHandle = InputMethodHandle(view)
                    val session = InputSession(host.view, SessionCallback(argO as SessionFactory), methodHandle)
                    // The watcher task is launched only when InputFlags.enabled is set. It is
                    // launched in the receiver scope, so it belongs to that scope rather than to
                    // this step.
                    if (InputFlags.enabled) {
                        LaunchActionLibraryTypes.launch(launchScope, null, InputWatchTask(holder, methodHandle, null, 2), 3)
                    }
                    val onSession = argM as Callback1?
                    if (onSession != null) {
                        onSession.invoke(session)
                    }
                    // The session is published before suspending and is cleared again only after
                    // the label 1 resume or a throw from startInputSession.
                    holder.session = session
                    try {
                        label = 1
                        // The return value of startInputSession is not inspected. The step reports
                        // suspension and relies on a later resume.
                        host.startInputSession(session, this)
                        return suspended
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                holder.session = null
                throw failure
            }
            // Replays every forward of the engine through applyForward, one suspension at a time.
            // After that it drains pendingForwards under the lock on the receiver scope. The
            // iterator, the current forward and the receiver are kept in argL, argM and scope so
            // that a resume continues with the next element.
            1 -> {
                val lockScope = scope as CoroutineScope
                val suspended = COROUTINE_SUSPENDED
                val iterator: Iterator<*>
                var forward: PortForward? = null
                var failure: Throwable? = null
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume the forward that was being applied is restored, so a failure
                    // carried by the resume is logged against the right forward.
                    forward = argM as PortForward
                    iterator = argL as Iterator<*>
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown rather than logged, so it ends the replay
                        // instead of moving on to the next forward.
                        throw e
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The iterator is created only on first entry. Later entries reuse the saved
                    // one, so no forward is applied twice.
                    iterator = (argN as AvfEngine).forwards.iterator()
                }
                // A failing forward is logged and the replay goes on with the next one.
                while (true) {
                    // The failure is cleared right after logging, so each error is reported once.
                    if (failure != null) {
                        Log.w("AvfEngine", "initial forward replay failed for " + forward + " (continuing)", failure)
                        failure = null
                    }
                    if (!iterator.hasNext()) {
                        break
                    }
                    forward = iterator.next() as PortForward
                    try {
                        val engine = argN as AvfEngine
                        // All loop state is stored before label changes, because applyForward may
                        // suspend and the next entry rebuilds its locals from these fields.
                        scope = lockScope
                        argL = iterator
                        argM = forward
                        label = 1
                        // When applyForward completes without suspending, the loop continues at
                        // once in the same call.
                        if (engine.applyForward(forward, this) === suspended) {
                            return suspended
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                val engine = argN as AvfEngine
                val listener = argO as ForwardListener
                // Pending forwards are drained under the lock on lockScope. The loop walks a copy
                // of the entries because it removes from the same map. A pending entry whose id is
                // not in activeForwards (udpForwards for UDP) is dropped without telling the listener.
                synchronized(lockScope) {
                    if (!engine.pendingForwards.isEmpty()) {
                        val entries = engine.pendingForwards.entries
                        for (item in CollectionsExt.toList(entries)) {
                            val entry = item as Map.Entry<*, *>
                            val id = entry.key as Int
                            val pending = entry.value as PortForward
                            engine.pendingForwards.remove(id)
                            // Only the exact string "udp" selects udpForwards; any other protocol
                            // is looked up in activeForwards. For example, pending id 7 with
                            // protocol "udp" notifies the listener only if udpForwards has key 7,
                            // with remotePort and "udp".
                            if ((if (pending.protocol == "udp") engine.udpForwards else engine.activeForwards).containsKey(id)) {
                                listener.onForwardReady(id, pending.remotePort, pending.protocol)
                            }
                        }
                    }
                }
                // Reached only after the replay loop has consumed every forward and the pending
                // map has been drained.
                return Unit
            }
            // Handles one control request, a method name plus an optional argument, and returns a
            // Bundle whose "result" entry is the reply text. Only the four provider handlers can
            // suspend; every other reply is built inline.
            2 -> {
                val suspended = COROUTINE_SUSPENDED
                val provider: ControlProvider
                val outcome: Any?
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume the provider comes back from scope, and the resumed value is the
                    // reply string produced by the suspended handler.
                    val saved = scope as ControlProvider
                    ResultChecks.throwOnFailure(result)
                    provider = saved
                    outcome = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    provider = argL as ControlProvider
                    val context = argM as Context
                    val method = argN as String
                    val arg = argO as String?
                    scope = provider
                    // Set before any handler runs, because the handlers receive this task as their
                    // continuation and may resume it later.
                    label = 1
                    // The Hilt entry point is looked up on the application context, so the
                    // dependencies do not depend on which context was passed in.
                    val deps = EntryPoints.get(context.applicationContext, ControlEntryPoint::class.java) as ControlEntryPoint
                    // Method name and argument are turned into a command first, then run.
                    val command: ControlCommand = when (method) {
                        "set-backend" -> {
                            val backend: AuthMode?
                            if (arg != null) {
                                // Locale.ROOT keeps the upper-casing independent of the device
                                // locale. Any case of a constant name therefore maps to the same
                                // AuthMode.
                                val upper = arg.uppercase(Locale.ROOT)
                                // Any throwable from valueOf, such as a name with no matching
                                // constant, is wrapped and then mapped to null. A null or unknown
                                // backend gives BAD_ARG, for example "abc" becomes "ABC" and then
                                // "error bad-arg".
                                val parsed: Any = try {
                                    AuthMode.valueOf(upper)
                                } catch (e: Throwable) {
                                    Result.Failure(e)
                                }
                                backend = (if (parsed is Result.Failure) null else parsed) as AuthMode?
                            } else {
                                backend = null
                            }
                            if (backend == null) ControlCommands.BAD_ARG else SetBackendCommand(backend)
                        }
                        "uml-retry" -> ControlCommands.UML_RETRY
                        "backups" -> ControlCommands.BACKUPS
                        "state" -> ControlCommands.STATE
                        "forward-remove" -> {
                            // A null argument or a null from PortForward.parse both give BAD_ARG.
                            // This also holds for forward-add below.
                            val forward = if (arg != null) PortForward.parse(arg) else null
                            if (forward == null) ControlCommands.BAD_ARG else ForwardRemoveCommand(forward)
                        }
                        "forward-add" -> {
                            val forward = if (arg != null) PortForward.parse(arg) else null
                            if (forward == null) ControlCommands.BAD_ARG else ForwardAddCommand(forward)
                        }
                        "navigate" -> {
                            // A null or blank argument gives BAD_ARG. A route outside
                            // ControlRoutes.validRoutes gives UNKNOWN_ROUTE, so only listed routes
                            // reach the navigator.
                            if (arg != null && !StringChecks.isBlank(arg)) {
                                if (!ControlRoutes.validRoutes.contains(arg)) {
                                    ControlCommands.UNKNOWN_ROUTE
                                } else {
                                    NavigateCommand(arg)
                                }
                            } else {
                                ControlCommands.BAD_ARG
                            }
                        }
                        else -> ControlCommands.UNKNOWN_METHOD
                    }
                    // Holds either a finished reply string or COROUTINE_SUSPENDED from one of the
                    // provider handlers.
                    val reply: Any?
                    if (command == ControlCommands.STATE) {
                        // Each provider handler gets this task as its continuation; if it
                        // suspends, its string later arrives through the label 1 branch.
                        reply = provider.handleState(deps, this)
                    } else if (command is SetBackendCommand) {
                        reply = provider.handleSetBackend(deps, command.backend, this)
                    } else if (command is ForwardAddCommand) {
                        reply = provider.handleForwardAdd(deps, command.forward, this)
                    } else if (command is ForwardRemoveCommand) {
                        reply = provider.handleForwardRemove(deps, command.forward, this)
                    } else if (command == ControlCommands.BACKUPS) {
                        (deps as ControlComponent).backupStoreProvider.get() as BackupStorage
                        // The reply has the form "ok count=N files=" followed by the names
                        // formatted by NameFormatter and joined with commas. With two backups, for
                        // example, it starts "ok count=2 files=".
                        val backups = BackupStorage.listBackups()
                        reply = "ok count=" + backups.size + " files=" +
                            CollectionsExt.joinToString(backups, ",", null, null, NameFormatter(11), 30)
                    } else if (command == ControlCommands.UML_RETRY) {
                        // A true result from retryUml gives "ok uml-retry" and false gives "error
                        // vm-active".
                        val retried = ((deps as ControlComponent).engineProvider.get() as EngineHolder).retryUml()
                        if (retried) {
                            reply = "ok uml-retry"
                        } else {
                            reply = "error vm-active"
                        }
                    } else if (command is NavigateCommand) {
                        val route = command.route
                        val navigator = (deps as ControlComponent).navigatorProvider.get() as Navigator
                        // tryEmit does not suspend. The reply is "ok route=" followed by the same
                        // route.
                        navigator.requests.tryEmit(route)
                        reply = "ok route=" + route
                    } else if (command == ControlCommands.UNKNOWN_METHOD) {
                        reply = "error unknown-method"
                    } else if (command == ControlCommands.UNKNOWN_ROUTE) {
                        reply = "error unknown-route"
                    } else {
                        // The command when only produces the values tested above. After those
                        // tests BAD_ARG is the one remaining case, and anything else goes to
                        // noWhenBranchMatched.
                        if (command != ControlCommands.BAD_ARG) {
                            Failures.noWhenBranchMatched()
                            return null
                        }
                        reply = "error bad-arg"
                    }
                    // The label is already 1, so a suspended handler resumes into the branch that
                    // reads its reply.
                    if (reply === suspended) {
                        return suspended
                    }
                    outcome = reply
                }
                // Both the inline replies and the resumed handler replies are strings, and they
                // are returned under the "result" key.
                val text = outcome as String
                val bundle = Bundle()
                bundle.putString("result", text)
                return bundle
            }
            // Collects a snapshot flow of the source state into TextSyncCollector for textState.
            // When collection ends, fails or resumes with a failure, finishSession runs before any
            // error is rethrown.
            3 -> {
                val textState = scope as TextFieldStateRef
                val suspended = COROUTINE_SUSPENDED
                var failure: Throwable? = null
                if (label == 0) {
                    ResultChecks.throwOnFailure(result)
                    try {
                        val source = argL as MutableStateRef
                        // snapshotFlow emits again whenever a state read inside the lambda
                        // changes, so each change of the source reaches the collector.
                        val flow = FlowBuilders.snapshotFlow(StateReadLambda(source, 2))
                        val collector = TextSyncCollector(
                            textState,
                            argM as InputService,
                            argN as EditValueState,
                            argO as ImeSettings,
                            1
                        )
                        label = 1
                        // When collect returns without suspending, the code falls through to the
                        // same cleanup as a resume.
                        if (flow.collect(collector, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // Runs on every path that gets here: normal end, a setup or collect failure, and a
                // failed resume. A step that returns COROUTINE_SUSPENDED does not reach it.
                CoroutineSupport.finishSession(textState)
                if (failure != null) {
                    throw failure
                }
                return Unit
            }
            // Scrolls the cursor into view. It computes the cursor rectangle at the selection end
            // in transformed text and passes it to bringIntoView, and that is the only suspension.
            4 -> {
                val unit = Unit
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val requester = scope as BringIntoViewRef
                    val value = argL as TextValue
                    val delegate = (argM as TextFieldStateRef).textDelegate
                    val layout = (argN as LayoutHolder).value
                    val mapping = argO as OffsetMapping
                    label = 1
                    // Uses the larger end of the selection, mapped from original to transformed
                    // offsets, so a reversed selection still tracks its far end.
                    val offset = mapping.originalToTransformed(TextRanges.max(value.selection))
                    val rect: RectBounds
                    // There are three cases. For text "abc" of length 3, offset 1 uses
                    // cursorRect(1), offset 3 falls back to cursorRect(2), and offset 0 with empty
                    // text uses the default rectangle below.
                    if (offset < layout.layoutInput.text.chars.length) {
                        rect = layout.cursorRect(offset)
                    } else if (offset != 0) {
                        rect = layout.cursorRect(offset - 1)
                    } else {
                        // Empty text: a one pixel wide rectangle of the default line height.
                        val size = TextSizing.defaultTextSize(delegate.style, delegate.density, delegate.fontResolver)
                        // The height is the low 32 bits of the packed size value, converted
                        // numerically to Float.
                        rect = RectBounds(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
                    }
                    val outcome = requester.bringIntoView(rect, this)
                    // A non-suspended outcome is treated as Unit, so the step finishes in the same
                    // call.
                    if ((if (outcome !== suspended) unit else outcome) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            5 -> {
                val current: Any?
                val list: MutableList<Any?>
                val iterator: Iterator<*>
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        val savedIterator = argL as Iterator<*>
                        val savedList = argM as MutableList<Any?>
                        ResultChecks.throwOnFailure(result)
                        list = savedList
                        iterator = savedIterator
                        current = result
                    } else {
                        current = scope
                        iterator = argL as Iterator<*>
                        list = argM as MutableList<Any?>
                        ResultChecks.throwOnFailure(result)
                        if (result as Boolean) {
                            list.add(PendingItem(1, null))
                            argM = list
                            argL = iterator
                            scope = null
                            label = 2
                            throw NullPointerException()
                        }
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // On first entry current starts as the receiver value stored by create, and
                    // list is the captured ArrayList.
                    current = argM
                    val items = argN as List<*>
                    list = argO as ArrayList<Any?>
                    iterator = items.iterator()
                }
                // An exhausted iterator ends the step with current as the result. An empty items
                // list therefore returns the receiver value unchanged.
                if (!iterator.hasNext()) {
                    return current
                }
                if (iterator.next() == null) {
                    argM = list
                    argL = iterator
                    scope = current
                    label = 1
                    throw NullPointerException()
                }
                Failures.castFailure()
                return null
            }
            // Drives a back-stack transition. When more than one entry is present it resets
            // progress and prepares the top two entries. It then collects the receiver event flow
            // into ProgressCollector, and afterwards pops the closing entry. Cancellation at any
            // stage only clears inTransition.
            6 -> {
                val progress = argN as FloatStateRef
                val inTransition = argO as MutableStateRef
                val navigatorState = argL as NavigatorState
                val backStack: StateRef = argM as MutableStateRef
                val suspended = COROUTINE_SUSPENDED
                run cancelled@{
                    var entry: NavBackStackEntry? = null
                    if (label != 0) {
                        if (label != 1) {
                            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        // The closing entry was kept in scope across the suspension and may be
                        // null when the stack had a single entry.
                        entry = scope as NavBackStackEntry?
                        try {
                            ResultChecks.throwOnFailure(result)
                        } catch (e: CancellationException) {
                            return@cancelled
                        }
                    } else {
                        ResultChecks.throwOnFailure(result)
                        val events = scope as EventFlow
                        val closing: NavBackStackEntry?
                        if ((backStack.getValue() as List<*>).size > 1) {
                            progress.setFloatValue(0.0f)
                            closing = CollectionsExt.last(backStack.getValue() as List<*>) as NavBackStackEntry
                            navigatorState.prepareForTransition(closing)
                            // The entry below the top is at index size - 2; a stack of three
                            // entries prepares index 2 first and then index 1.
                            navigatorState.prepareForTransition(
                                (backStack.getValue() as List<*>).get((backStack.getValue() as List<*>).size - 2) as NavBackStackEntry
                            )
                        } else {
                            closing = null
                        }
                        try {
                            val collector = ProgressCollector(backStack, inTransition, progress, 4)
                            // Saved before label changes, so the label 1 resume can pop the same
                            // entry.
                            scope = closing
                            label = 1
                            if (events.collect(collector, this) === suspended) {
                                return suspended
                            }
                            entry = closing
                        } catch (e: CancellationException) {
                            return@cancelled
                        }
                    }
                    try {
                        // The size is read again from the current back-stack value after
                        // collection, not from the value seen before it.
                        if ((backStack.getValue() as List<*>).size > 1) {
                            inTransition.setValue(false)
                            // The pop is preceded by clearing inTransition, and the false argument
                            // is passed to popWithTransition as is.
                            navigatorState.popWithTransition(entry!!, false)
                        }
                        return Unit
                    } catch (e: CancellationException) {
                        // Cancellation only resets the transition flag below.
                    }
                }
                // Reached only through a cancellation; the flag is cleared under the same size
                // condition as the normal path.
                if ((backStack.getValue() as List<*>).size > 1) {
                    inTransition.setValue(false)
                }
                return Unit
            }
            // State 7 has its own method because its cleanup spans both the start and the resume
            // path.
            7 -> return runRecomposer(result)
            // Registers a RepeatObserver on the lifecycle and suspends on a cancellable
            // continuation until that continuation is resumed. On every outcome that reaches the
            // end, it cancels any job left in the job holder, removes the observer and rethrows a
            // stored failure.
            8 -> {
                val unit = Unit
                val lifecycle = argM as LifecycleRef
                val suspended = COROUTINE_SUSPENDED
                val observerRef: ObjectHolder
                val jobRef: ObjectHolder
                var failure: Throwable? = null
                if (label == 0) {
                    ResultChecks.throwOnFailure(result)
                    // An already destroyed lifecycle ends the step at once, with no observer and
                    // no suspension.
                    if (lifecycle.currentState == LifecycleStage.DESTROYED) {
                        return unit
                    }
                    val launchedJob = ObjectHolder(0)
                    val observerHolder = ObjectHolder(0)
                    var outcome: Any? = null
                    try {
                        val parentScope = argN as CoroutineScope
                        val block = argO as SuspendBlock
                        scope = launchedJob
                        argL = observerHolder
                        label = 1
                        // A cancellable continuation over the intercepted task. getResult returns
                        // COROUTINE_SUSPENDED until the observer resumes it, or the value if it
                        // has already been resumed.
                        val continuation = CancellableContinuationRef(1, CoroutineSupport.intercepted(this))
                        continuation.initCancellability()
                        val startEvent = LifecycleEventKind.ON_START
                        val stopEvent = LifecycleEventKind.ON_STOP
                        val mutex = MutexRef()
                        val observer = RepeatObserver(startEvent, launchedJob, parentScope, stopEvent, continuation, mutex, block)
                        // The observer is placed in its holder before addObserver, so the cleanup
                        // can remove it even if registration throws.
                        observerHolder.element = observer
                        lifecycle.addObserver(observer)
                        outcome = continuation.getResult()
                    } catch (e: Throwable) {
                        failure = e
                    }
                    observerRef = observerHolder
                    jobRef = launchedJob
                    // A failure or an immediate result skips suspension and goes straight to the
                    // cleanup below.
                    if (failure == null && outcome === suspended) {
                        return suspended
                    }
                } else {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    observerRef = argL as ObjectHolder
                    jobRef = scope as ObjectHolder
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // The holder is null if no job was ever stored, and then there is nothing to
                // cancel.
                val job = jobRef.element as Job?
                if (job != null) {
                    job.cancel(null)
                }
                val registered = observerRef.element as LifecycleObserverRef?
                if (registered != null) {
                    lifecycle.removeObserver(registered)
                }
                if (failure != null) {
                    throw failure
                }
                return unit
            }
            // Seeks the transition to target. It resets state when the pending target changes and
            // reads targetState under the mutex. It waits one frame and then composition if
            // targetState differs, restarts the fraction animation, runs it, then updates the
            // target and waits for completion. Labels 2 to 5 resume at the end of the matching
            // nested run block.
            9 -> {
                val targetVector = SeekableState.targetVector
                val unit = Unit
                val transition = argO as TransitionRef
                val zeroVector = SeekableState.zeroVector
                val target = scope
                val state = argN as SeekableState
                val suspended = COROUTINE_SUSPENDED
                run finish@{
                    run moveToTarget@{
                        run animate@{
                            run afterFrame@{
                                val mutex: MutexRef
                                val lockedState: SeekableState
                                when (label) {
                                    0 -> {
                                        ResultChecks.throwOnFailure(result)
                                        val current = state.pendingTarget.getValue()
                                        // Only a change of pending target resets the fraction, the
                                        // play time and the transition. Seeking again to the same
                                        // target keeps the progress already made.
                                        if (target != current) {
                                            SeekableState.endAllAnimations(state)
                                            state.setFraction(0.0f)
                                            transition.snapTo(target)
                                            transition.setPlayTimeNanos(0L)
                                            state.updateTarget(current)
                                            state.pendingTarget.setValue(target)
                                        }
                                        val stateMutex = state.mutex
                                        argL = stateMutex
                                        argM = state
                                        label = 1
                                        if (stateMutex.lock(this) === suspended) {
                                            return suspended
                                        }
                                        // The mutex and state are kept in argL and argM only while
                                        // the lock may be pending; they are cleared at label 2.
                                        mutex = stateMutex
                                        lockedState = state
                                    }
                                    1 -> {
                                        lockedState = argM as SeekableState
                                        mutex = argL as MutexRef
                                        ResultChecks.throwOnFailure(result)
                                    }
                                    2 -> {
                                        ResultChecks.throwOnFailure(result)
                                        return@afterFrame
                                    }
                                    3 -> {
                                        ResultChecks.throwOnFailure(result)
                                        return@animate
                                    }
                                    4 -> {
                                        ResultChecks.throwOnFailure(result)
                                        return@moveToTarget
                                    }
                                    5 -> {
                                        ResultChecks.throwOnFailure(result)
                                        return@finish
                                    }
                                    else -> {
                                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                                        return null
                                    }
                                }
                                // The finally block releases the mutex even if reading targetState
                                // throws, so the lock is held only for that read.
                                val composedTarget = try {
                                    lockedState.targetState
                                } finally {
                                    mutex.unlock(null)
                                }
                                // When targetState already equals target, the frame wait and
                                // awaitComposition are skipped.
                                if (target == composedTarget) {
                                    return@animate
                                }
                                argL = null
                                argM = null
                                label = 2
                                var frameResult: Any?
                                if (state.lastFrameTime == Long.MIN_VALUE) {
                                    val callback = state.recalculateCallback
                                    frameResult = ContextLookups.frameClockOf(getContext()).withFrameNanos(callback, this)
                                    if (frameResult !== suspended) {
                                        frameResult = unit
                                    }
                                } else {
                                    frameResult = state.recalculateDuration(this)
                                    if (frameResult !== suspended) {
                                        frameResult = unit
                                    }
                                }
                                if (frameResult === suspended) {
                                    return suspended
                                }
                            }
                            label = 3
                            if (SeekableState.awaitComposition(state, this) === suspended) {
                                return suspended
                            }
                        }
                        val composedState = state.currentState
                        val fractionState = state.fractionState
                        // If the composed state already equals target, the body returns at once
                        // and the fraction is not reset.
                        if (composedState.getValue() == target) {
                            return unit
                        }
                        // Restart the animation from the current fraction, keeping its velocity.
                        if (fractionState.getFloatValue() < 1.0f) {
                            var animation = state.currentAnimation
                            // An existing animation without a spec is left as it is and simply
                            // run; otherwise a new or reset animation starts from the current
                            // fraction.
                            if (animation == null || animation.spec != null) {
                                val spec = if (animation != null) animation.spec else null
                                var velocity: FloatVector1
                                if (spec != null) {
                                    val playTime = animation!!.playTimeNanos
                                    val start = animation.startVector
                                    val initialVelocity = animation.velocityVector
                                    // The spec gives the velocity at the current play time toward
                                    // targetVector, using zeroVector when no initial velocity was
                                    // recorded.
                                    velocity = spec.velocityAt(playTime, start, targetVector, initialVelocity ?: zeroVector) as FloatVector1
                                } else {
                                    velocity = zeroVector
                                    if (animation != null && animation.playTimeNanos != 0L) {
                                        val duration = animation.durationNanos
                                        // A duration equal to Long.MIN_VALUE means the state's
                                        // total duration is used. For example, 500000000 ns gives
                                        // 0.5 s and a velocity of 2.0 fraction per second, while a
                                        // non-positive duration keeps zero velocity.
                                        val seconds = (if (duration == Long.MIN_VALUE) state.totalDurationNanos else duration) / 1E9f
                                        if (!(seconds <= 0.0f)) {
                                            velocity = FloatVector1(1.0f / seconds)
                                        }
                                    }
                                }
                                if (animation == null) {
                                    animation = SeekAnimation()
                                }
                                val start = animation.startVector
                                animation.spec = null
                                animation.isComplete = false
                                animation.value = fractionState.getFloatValue()
                                // Index 0 of the start vector holds the fraction, so the run
                                // begins where the seek left off.
                                start.set(fractionState.getFloatValue(), 0)
                                val duration = state.totalDurationNanos
                                animation.durationNanos = duration
                                animation.playTimeNanos = 0L
                                animation.velocityVector = velocity
                                // For example, fraction 0.25 with a duration of 400000000 ns
                                // leaves 300000000 ns remaining.
                                animation.remainingNanos = MathExt.roundToLong((1.0 - fractionState.getFloatValue()) * duration)
                                state.currentAnimation = animation
                            }
                        }
                        argL = null
                        argM = null
                        label = 4
                        if (SeekableState.runAnimation(state, this) === suspended) {
                            return suspended
                        }
                    }
                    // The target is committed only after runAnimation has returned or resumed, and
                    // awaitCompletion then waits on that target.
                    state.updateTarget(target)
                    label = 5
                    if (SeekableState.awaitCompletion(state, this) === suspended) {
                        return suspended
                    }
                }
                // Runs only after awaitCompletion, so the next seek starts from fraction zero.
                state.setFraction(0.0f)
                return unit
            }
            // Probes the VM status with VmControl.probe. Only when the feature is supported and
            // the service is reachable does it load extra text on Dispatchers.IO. It then writes a
            // copy of the report, with that text and the value of argM, into argN and sets argO to
            // false.
            10 -> {
                val context = argL as Context
                val suspended = COROUTINE_SUSPENDED
                val status: AvfReport
                var text: String? = null
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val saved = scope as AvfReport
                    ResultChecks.throwOnFailure(result)
                    status = saved
                    // The loader's result may be null, and null text is passed to the copy
                    // unchanged.
                    text = result as String?
                } else {
                    ResultChecks.throwOnFailure(result)
                    status = VmControl.probe(context)
                    // When either flag is false, text stays null and the step finishes without
                    // suspending.
                    if (status.featureSupported && status.serviceReachable) {
                        val loader = StatusLoader(context, null, 5)
                        // The probed status is kept in scope so that the resume can build the
                        // report from the same probe.
                        scope = status
                        label = 1
                        val loaded = ContextSwitch.withContext(Dispatchers.IO, loader, this)
                        if (loaded === suspended) {
                            return suspended
                        }
                        text = loaded as String?
                    }
                }
                (argN as MutableStateRef).setValue(
                    AvfReport.copy(status, text, (argM as MutableStateRef).getValue() as String?, 7039).toReport()
                )
                (argO as MutableStateRef).setValue(false)
                return Unit
            }
            // Runs GestureLoop on the pointer scope through awaitGestures. The receiver scope
            // stored by create becomes the loop's scope, and the step ends when awaitGestures
            // returns or resumes.
            11 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val gestureScope = scope as CoroutineScope
                    val pointerScope = argL as PointerScope
                    val loop = GestureLoop(gestureScope, argN as GestureHandler, argM as Callback1, argO as GestureState, null)
                    label = 1
                    if (CoroutineHelpers.awaitGestures(pointerScope, loop, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                // The produce-state receiver stored by create, which receives the value loaded on
                // Dispatchers.IO.
                var sink = scope as ProducedValue?
                val suspended = COROUTINE_SUSPENDED
                val loaded: Any?
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // scope was cleared before suspending, so the sink comes back from argL.
                    sink = argL as ProducedValue?
                    ResultChecks.throwOnFailure(result)
                    loaded = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val task = SuspendTaskRunner(argM as TerminalViewModel, argN as String?, argO as RequestOptions, null, 7)
                    // The sink moves to argL before the IO call, and the resume reads it from
                    // there.
                    scope = null
                    argL = sink
                    label = 1
                    val outcome = ContextSwitch.withContext(Dispatchers.IO, task, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                    loaded = outcome
                }
                // The loaded value, which may be null, becomes the produced state value.
                sink!!.setValue(loaded)
                return Unit
            }
        }
    }

    // Registers the receiver's job as the recomposer's runner, installs a snapshot apply observer,
    // and adds the recomposer to the running set. It then invalidates every known composition and
    // runs RunnerScopeTask inside coroutineScope. After that returns or fails, it undoes the
    // registrations in reverse order and rethrows any failure.
    private fun runRecomposer(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val callingJob: Job
        val observerHandle: ObserverHandle
        var failure: Throwable? = null
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                // The runner is the Job of the receiver scope's context, and the cleanup compares
                // against that job.
                callingJob = CoroutineHelpers.jobOf((scope as CoroutineScope).coroutineContext())
                val recomposer = argM as RecomposerImpl
                // All three checks run under stateLock before anything is registered, so a throw
                // here leaves nothing to undo. compareTo <= 0 rejects ShuttingDown and every state
                // ordered before it.
                synchronized(recomposer.stateLock) {
                    val cause = recomposer.closeCause
                    if (cause != null) {
                        throw cause
                    }
                    if ((recomposer.stateFlow.getValue() as RecomposerState).compareTo(RecomposerState.ShuttingDown) <= 0) {
                        throw IllegalStateException("Recomposer shut down")
                    }
                    if (recomposer.runnerJob != null) {
                        throw IllegalStateException("Recomposer already running")
                    }
                    recomposer.runnerJob = callingJob
                    recomposer.deriveStateLocked()
                }
                val observer = ApplyObserverLambda(14, argM as RecomposerImpl)
                // The global snapshot is advanced before the observer is added.
                SnapshotGlobals.advanceGlobalSnapshot(SnapshotGlobals.emptyLambda)
                synchronized(SnapshotGlobals.lock) {
                    // The list is replaced with a new one under SnapshotGlobals.lock.
                    SnapshotGlobals.applyObservers = CollectionsExt.plus(SnapshotGlobals.applyObservers, observer)
                }
                observerHandle = ObserverHandle(observer)
                val info = (argM as RecomposerImpl).info
                // Append this recomposer to the running set with a compare-and-set retry loop.
                var runningFlow: StateFlowRef
                var current: OrderedSet
                var updated: OrderedSet
                do {
                    runningFlow = RecomposerImpl.runningRecomposers
                    current = runningFlow.getValue() as OrderedSet
                    val end = Markers.END_OF_CHAIN
                    val links = current.links
                    // If info is already present, updated is the same object and the loop ends
                    // without a compareAndSet.
                    if (links.containsKey(info)) {
                        updated = current
                    } else if (current.isEmpty()) {
                        // An empty set becomes a single element whose previous and next links both
                        // point to END_OF_CHAIN.
                        val newLinks = links.put(info, Links(end, end))
                        updated = OrderedSet(info, info, newLinks)
                    } else {
                        val last = current.lastElement
                        val lastLinks = links.get(last) as Links
                        // Appending relinks the old last element forward to info and links info
                        // back to it. For example, a set holding only a becomes a then info, with
                        // first still a and last info.
                        val newLinks = links.put(last, Links(lastLinks.previous, info)).put(info, Links(last, end))
                        updated = OrderedSet(current.firstElement, info, newLinks)
                    }
                } while (current !== updated && !runningFlow.compareAndSet(current, updated))
                try {
                    val owner = argM as RecomposerImpl
                    val compositions: List<*>
                    synchronized(owner.stateLock) {
                        // The list is taken under stateLock, but the invalidation runs outside it.
                        compositions = owner.knownCompositionsLocked()
                    }
                    val size = compositions.size
                    // Every known composition is invalidated, so the first run recomposes all of
                    // them.
                    for (i in 0 until size) {
                        (compositions.get(i) as CompositionRef).invalidateAll()
                    }
                    val task = RunnerScopeTask(argN as RunnerBlock, argO as FrameClockRef, null, 21)
                    // The job and observer handle are saved, because the label 1 resume needs both
                    // for the cleanup.
                    scope = callingJob
                    argL = observerHandle
                    label = 1
                    // coroutineScope returns only after the task and all its children finish. When
                    // that happens without suspending, the cleanup below runs in the same call.
                    if (Builders.coroutineScope(task, this) === suspended) {
                        return suspended
                    }
                } catch (e: Throwable) {
                    failure = e
                }
            }
            1 -> {
                observerHandle = argL as ObserverHandle
                callingJob = scope as Job
                try {
                    ResultChecks.throwOnFailure(result)
                } catch (e: Throwable) {
                    failure = e
                }
            }
            else -> {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Runs after a normal finish, after a failure caught from the start path and after any
        // resume.
        observerHandle.dispose()
        val recomposer = argM as RecomposerImpl
        synchronized(recomposer.stateLock) {
            // runnerJob is cleared only if it is still the job that was registered at start.
            if (recomposer.runnerJob === callingJob) {
                recomposer.runnerJob = null
            }
            recomposer.deriveStateLocked()
        }
        // Removes the recomposer's info from the running set that was extended at start.
        RecomposerInfo.removeRunning((argM as RecomposerImpl).info)
        if (failure != null) {
            throw failure
        }
        return Unit
    }
}

// The state and context members as the minified bodies call them.
private fun <T> State<T>.getValue(): T = value

/**
 * Writes through the value property. The state bodies use this extension together with getValue on
 * State.
 */
private fun <T> MutableState<T>.setValue(newValue: T) {
    value = newValue
}

/**
 * A function form of the receiver's coroutineContext property, used to find the calling job in
 * state 7.
 */
private fun CoroutineScope.coroutineContext(): CoroutineContext = coroutineContext

/**
 * A function form of the continuation's context. State 9 uses it to find the frame clock of the
 * context it runs in.
 */
private fun Continuation<*>.getContext(): CoroutineContext = context
