@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR", "EXPOSED_SUPER_INTERFACE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_RECEIVER_TYPE")

package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.pager.LazyLayoutScrollScope
import androidx.compose.foundation.pager.PagerLayoutInfo
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.currentAbsoluteScrollOffset

import kotlin.math.roundToInt

/** The float spec the pager animates with. */
private typealias PageScrollSpec = AnimationSpec<Float>

// PagerState's properties and its absolute offset, as the copy calls them.
private fun PagerState.layoutInfo(): PagerLayoutInfo = layoutInfo
private fun PagerState.itemSizeWithSpacing(): Int = pageSizeWithSpacing
private fun PagerState.currentIndex(): Int = currentPage
private fun PagerState.currentOffsetFraction(): Float = currentPageOffsetFraction
private fun absoluteScrollOffset(state: PagerState): Long = state.currentAbsoluteScrollOffset()

internal suspend fun ZoomStepCoroutine(scope: ScrollScope, controller: PagerState, spec: PageScrollSpec, index: Int, offset: Float) {
    val guard = LazyLayoutScrollScope(controller, scope)

    val indexOf = controller.coerceInPageRange(index)
    controller.programmaticScrollTargetPage = indexOf

    val beyond = index > controller.currentPage
    // Count of items from currentPage to the last visible one; e.g. currentPage 4 and last visible
    // 7 give 4.
    val lastIndex =
        controller.layoutInfo().visiblePagesInfo.last().index - controller.currentPage + 1
    // True only when the target is outside the visible range and at least 3 items from
    // currentPage.
    val continueScroll =
        (beyond && index > controller.layoutInfo().visiblePagesInfo.last().index ||
                !beyond && index < controller.currentPage) && Math.abs(index - controller.currentPage) >= 3
    // A far target is approached by snapping close to it first.
    if (continueScroll) {
        val v =
            if (beyond) index - lastIndex else index + lastIndex
        // Lands one visible window short of the target, e.g. index 20 and lastIndex 5 give 15; if
        // that would fall behind currentPage, stays put.
        val newIndex = if (beyond == v >= controller.currentPage) v else controller.currentPage
        controller.snapToItem(newIndex, 0f / controller.itemSizeWithSpacing(), true)
    }

    // Pixel distance to the target; e.g. index 10, current 8, fraction 0.25, item size 100 gives
    // 175.
    val difference =
        (index - controller.currentIndex()) * controller.itemSizeWithSpacing() -
                controller.currentOffsetFraction() * controller.itemSizeWithSpacing()
    val itemOffset = (difference + 0f).roundToInt()
    // Clamped so the end position stays within min and max scroll offset.
    val estimatedOffset =
        (absoluteScrollOffset(controller) + itemOffset).coerceIn(
            controller.minScrollOffset,
            controller.maxScrollOffset,
        ) - absoluteScrollOffset(controller)
    val target = estimatedOffset.toInt() + offset

    var previousValue = 0f

    // Adds only what scrollBy consumed, so each frame requests the remainder up to the animated
    // value.
    animate(0f, target, animationSpec = spec) { value, _ ->
        previousValue += guard.scrollBy(value - previousValue)
    }
}
