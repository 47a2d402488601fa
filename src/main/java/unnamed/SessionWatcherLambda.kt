/*
 * Suspending pointer and stream helpers that wait on input events and record the outcome: a
 * restarting gesture loop, a timed first-down check, press tracking, a value pump and a
 * tap-release classifier.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR", "EXPOSED_SUPER_INTERFACE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_RECEIVER_TYPE")

package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import java.util.Objects
import java.util.Queue
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import unnamed.RetryingLoaderLibraryTypes.LongPressResult
import unnamed.SessionWatcherLambdaLibraryTypes.PressTracker
import unnamed.SessionWatcherLambdaLibraryTypes.TimedCheckTask
import unnamed.SessionWatcherLambdaLibraryTypes.ValueProvider

import java.util.concurrent.CancellationException

/** What a value pump emits into. */
private typealias ValueCollector = FlowCollector<Any?>

/** The pressed flag a hold sets. */
private typealias PressedState = MutableStateFlow<Boolean>

/** What a value pump takes its values from. */
private typealias ValueQueue = Queue<Any?>

// A change's consumption and the scope's touch padding, as the copy calls them.
private fun PointerInputChange.isConsumed(): Boolean = isConsumed
private fun AwaitPointerEventScope.extendedTouchPadding(): Size = extendedTouchPadding

/** Where the long press wait keeps its result. */
private typealias GestureState = Ref.ObjectRef<LongPressResult>

internal suspend fun AwaitPointerEventScope.sessionWatcherVariant0(
    context: CoroutineContext,
    block: suspend AwaitPointerEventScope.() -> Unit
) {
    // Each pass runs the block, then waits for all pointers to lift, so a new pass never starts
    // mid-gesture.
    while (isActive(context)) {
        try {
            block()
            awaitAllPointersUp(this, PointerEventPass.Final)
        } catch (e: CancellationException) {
            // A cancelled gesture is only rethrown once the surrounding context is no longer active
            if (!isActive(context)) {
                throw e
            }
            // A cancellation while still active counts as an aborted gesture: wait out the
            // pointers, then loop again.
            awaitAllPointersUp(this, PointerEventPass.Final)
        }
    }
}

internal suspend fun AwaitPointerEventScope.sessionWatcherVariant1(provider: ValueProvider, state: PressedState) {
    awaitFirstDown(this, 2)
    state.tryEmit(true)
    // A null result means 3000 ms elapsed, so the provider is reset.
    val result = withTimeoutOrNull(3000L, TimedCheckTask(null)) as Boolean?
    if (result == null) {
        provider.reset()
    }
}

internal suspend fun AwaitPointerEventScope.sessionWatcherVariant2(source: PressTracker) {
    val down = awaitFirstDown(this, 2)
    source.start()
    // Ends once no change for the first pointer's id is still pressed, then finishes the tracker.
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Main)
        // Keep waiting while the first pointer is still pressed
        if (event.changes.any { Objects.equals(it.id, down.id) && it.pressed }) {
            continue
        }
        source.finish()
        return
    }
}

internal suspend fun ValueCollector.sessionWatcherVariant3(task: ValueQueue) {
    while (true) {
        val value = task.poll() ?: break
        emit(value)
    }
}

internal suspend fun AwaitPointerEventScope.sessionWatcherVariant4(state: GestureState, type: PointerEventPass) {
    while (true) {
        val event = awaitPointerEvent(type)
        val changes = event.changes
        // Checks run in order: all up gives Released with the first change, event classification 2 gives
        // Success, and any consumed or out-of-bounds change gives Canceled.
        if (changes.all { changedToUp(it) }) {
            state.element = LongPressResult.Released(changes[0])
            return
        }
        if (event.classification == 2) {
            state.element = LongPressResult.Success
            return
        }
        if (changes.any { it.isConsumed() || UiUtilsBase.isOutOfBounds(it, size, extendedTouchPadding()) }) {
            state.element = LongPressResult.Canceled
            return
        }
        // A second read on the Final pass cancels if another handler consumed a change after the
        // Main pass.
        val finalEvent = awaitPointerEvent(PointerEventPass.Final)
        if (finalEvent.changes.any { it.isConsumed() }) {
            state.element = LongPressResult.Canceled
            return
        }
    }
}
