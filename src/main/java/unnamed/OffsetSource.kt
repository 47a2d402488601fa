package unnamed

class OffsetSource(val logic: ScrollLogic, var enabled: Boolean) : NestedScrollHandler {

    override fun postScroll(source: Int, consumed: Long, available: Long): Long {
        if (enabled) {
            if (!logic.state.isScrolling) {
                // Direction is reversed before and after scrollBy, so the returned offset is in
                // the caller's direction again.
                return logic.toOffset(logic.reverseIfNeeded(logic.state.scrollBy(logic.reverseIfNeeded(logic.toAxis(available)))))
            }
        }
        return 0L
    }

    override suspend fun postFling(consumed: FlingVelocity, available: FlingVelocity): FlingVelocity {
        var left = FlingVelocity(0L)
        if (enabled) {
            if (!logic.isFlinging) {
                left = logic.fling(available)
            }
            // Returns what the fling used: available minus the velocity it left over.
            return available - left
        }
        return FlingVelocity(0L)
    }
}
