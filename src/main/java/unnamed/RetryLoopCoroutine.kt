package unnamed

internal suspend fun Owner.retryLoopFirst() {
    refresh()
}

internal suspend fun Owner.retryLoopSecond() {
    (session.ready as ReadySignal).await()
    val pendingSend = buffer(state().updates, -1)
    pendingSend.collect(ResultHolder(1, this))
}

internal suspend fun Owner.retryLoopThird(): Any? {
    val statusFlow = this.status
    // An existing failure is returned without waiting.
    if (statusFlow.current() is Failure) return statusFlow.current()
    try {
        awaitReady()
    } catch (err: Throwable) {
        // An error while waiting is returned as a value rather than rethrown.
        return ResultUtils(err, -1)
    }
    return loadResult(false)
}
