/*
 * Turns a SpringAnimator into a pager FlingBehavior: performFling passes the scroll scope and
 * fling velocity to the animator, waits for it and returns its numeric result as a Float. After
 * that it tidies a near-settled pager. A non-zero page offset under 0.001 in magnitude is snapped
 * back to the current page, and when lookahead has occurred a page-settle block is first launched
 * in the layout result's coroutine scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR", "EXPOSED_SUPER_INTERFACE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_RECEIVER_TYPE")

package unnamed

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.pager.PagerMeasureResult
import androidx.compose.foundation.pager.PagerState
import unnamed.FlingBehaviorAdapterLibraryTypes.PageSettleBlock
import unnamed.FlingBehaviorAdapterLibraryTypes.StreamPayload

// PagerState's properties, as the copy reads them.
private fun PagerState.pageOffsetFraction(): Float = currentPageOffsetFraction
private fun PagerState.currentPage(): Int = currentPage
private fun PagerState.hasLookaheadOccurred(): Boolean = hasLookaheadOccurred

class FlingBehaviorAdapter(
    private val flingEngine: SpringAnimator,
    private val scrollState: PagerState,
) : FlingBehavior {
    override suspend fun ScrollScope.performFling(scrollValue: Float): Float {
        val scrollableState = this
        val result = flingEngine.awaitAnimation(scrollableState, scrollValue, StreamPayload(27, this@FlingBehaviorAdapter, scrollableState))
        val velocity = (result as Number).toFloat()

        // A tiny leftover page offset is snapped back onto the current page.
        if (scrollState.pageOffsetFraction() == 0.0f || !(Math.abs(scrollState.pageOffsetFraction()) < 0.001)) {
            // An offset of zero, or one of at least 0.001, is read and dropped, leaving the pager
            // where the fling left it.
            scrollState.pageOffsetFraction()
        } else {
            val value = scrollState.currentPage()
            // The settle block launches only when hasLookaheadOccurred is set, but the snap below always
            // runs.
            if (scrollState.hasLookaheadOccurred()) {
                LaunchActionLibraryTypes.launch(
                    (scrollState.approachLayoutInfo as PagerMeasureResult).coroutineScope, null, PageSettleBlock(scrollState, null, 2), 3
                )
            }
            // For example, an offset of 0.0004 on page 3 snaps to page 3 with fraction 0.
            scrollState.snapToItem(value, 0.0f, false)
        }
        return velocity
    }
}
