/*
 * Three near-identical steps that read a nullable string, save it to the repository and then clear
 * one binding signal; they differ only in which signal is cleared.
 */
package unnamed

internal suspend fun CoroutineScope.syncField(repo: StateFlowHolder, binding: UiBinding, valueSource: MutableValue) {
    val value = valueSource.getValue() as String?
    if (value != null) {
        repo.save(value)
        binding.fieldSignal.update(null)
    }
}

internal suspend fun CoroutineScope.syncFieldUpdate(repo: StateFlowHolder, binding: UiBinding, valueSource: MutableValue) {
    val value = valueSource.getValue() as String?
    if (value != null) {
        repo.save(value)
        binding.updateSignal.update(null)
    }
}

internal suspend fun CoroutineScope.syncFieldReset(repo: StateFlowHolder, binding: UiBinding, valueSource: MutableValue) {
    val value = valueSource.getValue() as String?
    if (value != null) {
        repo.save(value)
        binding.resetSignal.update(null)
    }
}
