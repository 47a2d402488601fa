package unnamed

/**
 * What the lowered coroutine copies call between their steps, as the compiler's own code does:
 * the check that a resumed step was not handed a failure, and the result a coroutine's first step
 * is started with.
 */
internal object CoroutineSupport {
    /** Throws the failure a resumed step was handed; a success passes. */
    fun throwOnFailure(result: Result<Any?>) {
        result.getOrThrow()
    }

    /** The result a lowered coroutine's first step is started with (Unit). */
    val unitResult: Result<Any?> = Result.success(Unit)
}
