package unnamed

class KeyedRequestCoroutine(
    private val id: RequestOwner,
    private val contractType: String,
    private val type: Int,
) {
    suspend fun run() {
        // Type 0 submits contractType under MARKER, any other type under KEY.
        if (type == 0) {
            val connectionTracker = id.tracker
            val sb = contractType
            connectionTracker.submit(RequestTracker.MARKER, sb)
        } else {
            val sb = contractType
            val connectionTracker = id.tracker
            connectionTracker.submit(RequestTracker.KEY, sb)
        }
    }
}
