/*
 * Tap detector that consumes the first down, optionally launches the press callback, then waits
 * for up or cancellation, reports the end through StateValue tasks and calls onTap on release.
 */
package unnamed

internal suspend fun PointerEventScope.runForegroundJob(
    scope: CoroutineScope,
    onPress: suspend StateValue.(Offset) -> Unit,
    onTap: (Offset) -> Unit,
    request: StateValue
) {
    val resetJob = CoroutineBuilders.launch(scope, null, PressResetTask(request, null, 0), 1)
    val down = TapGestures.awaitFirstDown(this, 3)
    down.consume()
    if (onPress !== TapGestures.noPressGesture) {
        TapGestures.launchAwaitingReset(scope, resetJob, PressStartTask(onPress, request, down, null, 0))
    }
    val up = TapGestures.waitForUpOrCancellation(this, DispatcherType.Main)
    // Null means cancellation: the end task is built with 0 instead of 1, and onTap is skipped.
    if (up == null) {
        TapGestures.launchAwaitingReset(scope, resetJob, PressEndTask(request, null, 0))
    } else {
        up.consume()
        TapGestures.launchAwaitingReset(scope, resetJob, PressEndTask(request, null, 1))
        onTap(Offset(up.position))
    }
}
