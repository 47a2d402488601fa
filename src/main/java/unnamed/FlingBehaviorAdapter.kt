package unnamed

class FlingBehaviorAdapter(
    private val flingEngine: SpringAnimator,
    private val scrollState: PageScrollState,
) : Shader2 {
    override suspend fun fling(scrollableState: ScrollReceiver, scrollValue: Float): Float {
        val result = flingEngine.performFling(scrollableState, scrollValue, StreamPayload(27, this, scrollableState))
        val velocity = (result as Number).toFloat()

        // A tiny leftover page offset is snapped back onto the current page.
        if (scrollState.pageOffsetFraction() == 0.0f || !(Math.abs(scrollState.pageOffsetFraction()) < 0.001)) {
            scrollState.pageOffsetFraction()
        } else {
            val value = scrollState.currentPage()
            // The settle block launches only when settleFlag is set, but the snap below always
            // runs.
            if (scrollState.settleFlag.isSet()) {
                CoroutineLauncher.launch(
                    (scrollState.layoutScope.value as ScopeHolder).scope, null, PageSettleBlock(scrollState, null, 2), 3
                )
            }
            scrollState.snapToPage(value, 0.0f, false)
        }
        return velocity
    }
}
