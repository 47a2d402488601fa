package unnamed

internal suspend fun CoroutineScopeHolder.resourceGuard(scope: CoroutineScope, lifecycle: DispatcherType) {
    val attempt = stateFlowOf(false)
    val timeout = viewConfiguration().longPressTimeoutMillis()
    val pass = PointerEventPass.Initial
    val type = awaitFirstDown().type
    // Only pointer types 1 and 3 are tracked.
    if (type != 1 && type != 3) return
    try {
        try {
            // An up or cancel before the long-press timeout ends the gesture without a long press.
            withTimeout(timeout) { waitForUpOrCancellation(pass) }
        } catch (e: PointerTimeoutException) {
            // Launched in the outer scope so waiting for the up continues alongside it.
            scope.launch { lifecycle.onLongPress(attempt) }
            waitForUpOrCancellation(pass)?.consume()
        }
    } finally {
        // Released on every path, including cancellation.
        attempt.release(null, false)
    }
}
