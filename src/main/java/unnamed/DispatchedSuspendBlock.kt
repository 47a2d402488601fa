package unnamed

// kind 0 waits on the condition with default priority, any other kind with user-input priority
class DispatchedSuspendBlock(
    val flow: Condition,
    val kind: Int
) {
    suspend operator fun invoke() {
        // Negative kinds also take user-input priority.
        when (kind) {
            0 -> flow.await(Priority.Default)
            else -> flow.await(Priority.UserInput)
        }
    }
}
