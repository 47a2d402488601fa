/*
 * Suspending pointer and stream helpers that wait on input events and record the outcome: a
 * restarting gesture loop, a timed first-down check, press tracking, a value pump and a
 * tap-release classifier.
 */
package unnamed

import java.util.concurrent.CancellationException

internal suspend fun PointerEventScope.sessionWatcherVariant0(
    context: CoroutineContextHolder,
    block: suspend PointerEventScope.() -> Unit
) {
    // Each pass runs the block, then waits for all pointers to lift, so a new pass never starts
    // mid-gesture.
    while (CommonUtils.isActive(context)) {
        try {
            block()
            CommonUtils.awaitAllPointersUp(this, DispatcherType.Final)
        } catch (e: CancellationException) {
            // A cancelled gesture is only rethrown once the surrounding context is no longer active
            if (!CommonUtils.isActive(context)) {
                throw e
            }
            // A cancellation while still active counts as an aborted gesture: wait out the
            // pointers, then loop again.
            CommonUtils.awaitAllPointersUp(this, DispatcherType.Final)
        }
    }
}

internal suspend fun PointerEventScope.sessionWatcherVariant1(provider: ValueProvider, state: MutableValue) {
    TapGestures.awaitFirstDown(this, 2)
    state.setValue(true)
    // A null result means 3000 ms elapsed, so the provider is reset.
    val result = withTimeoutOrNull(3000L, TimedCheckTask(null)) as Boolean?
    if (result == null) {
        provider.reset()
    }
}

internal suspend fun PointerEventScope.sessionWatcherVariant2(source: PressTracker) {
    val down = TapGestures.awaitFirstDown(this, 2)
    source.start()
    // Ends once no change for the first pointer's id is still pressed, then finishes the tracker.
    while (true) {
        val event = awaitPointerEvent(DispatcherType.Main)
        // Keep waiting while the first pointer is still pressed
        if (event.changes.any { CommonUtils.areEqual(it.id, down.id) && it.pressed }) {
            continue
        }
        source.finish()
        return
    }
}

internal suspend fun ValueSink.sessionWatcherVariant3(task: DispatchTask) {
    while (true) {
        val value = task.next() ?: break
        emit(value)
    }
}

internal suspend fun PointerEventScope.sessionWatcherVariant4(state: GestureState, type: DispatcherType) {
    while (true) {
        val event = awaitPointerEvent(type)
        val changes = event.changes
        // Checks run in order: all up gives Released with the first change, event type 2 gives
        // Ended, and any consumed or out-of-bounds change gives Canceled.
        if (changes.all { UiUtils.changedToUp(it) }) {
            state.result = ReleasedResult(changes[0])
            return
        }
        if (event.type == 2) {
            state.result = EndedResult
            return
        }
        if (changes.any { it.isConsumed() || UiUtils.isOutOfBounds(it, node.size, extendedTouchPadding()) }) {
            state.result = CanceledResult
            return
        }
        // A second read on the Final pass cancels if another handler consumed a change after the
        // Main pass.
        val finalEvent = awaitPointerEvent(DispatcherType.Final)
        if (finalEvent.changes.any { it.isConsumed() }) {
            state.result = CanceledResult
            return
        }
    }
}
