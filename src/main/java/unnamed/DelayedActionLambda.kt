/*
 * ProgressTracker extensions that forward work to its controller: a delayed notify at user-input
 * priority, a flagged submit, or an offset-based start.
 */
package unnamed

internal suspend fun ProgressTracker.runDelayed(delayMillis: Long) {
    this.controller.runWithPriority(InputPriority.UserInput, NotifyTask(delayMillis, null))
}

internal suspend fun ProgressTracker.runDelayedFlag(delayMillis: Long) {
    this.controller.submit(delayMillis, true)
}

internal suspend fun ProgressTracker.runDelayedDefault(offset: Offset): Any? {
    return AsyncVmStarter.start(this.controller, offset.packedValue)
}
