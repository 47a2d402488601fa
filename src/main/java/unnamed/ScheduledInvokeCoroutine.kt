package unnamed

/**
 * Runs the invoker on this delegate, with the request's position wrapped as an Offset.
 */
internal suspend fun DensityDelegate.scheduledInvoke(invoker: suspend (DensityDelegate, Offset) -> Unit, request: Deadline): Unit = invoker(this@scheduledInvoke, Offset(request.position))
