package unnamed

internal suspend fun CollectorStepCoroutine(scope: DensityDelegate, offset: Offset, host: Host) {
  // Nothing is collected when disabled or when there is no interaction source.
  if (!host.enabled) return
  host.interactionSource?.let {
    // coroutineScope returns only after work started by collectStep completes.
    coroutineScope { collectStep(scope, offset, it, host) }
  }
}
