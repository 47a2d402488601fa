package unnamed

class MainDispatchCoroutine : suspend (DispatchScope) -> Boolean {
    /**
     * Always returns true once the switch to the main dispatcher returns.
     */
    override suspend fun invoke(scope: DispatchScope): Boolean {
        scope.switchTo(DispatcherType.Main)
        return true
    }
}
