package unnamed

import kotlin.math.roundToInt

internal suspend fun ZoomStepCoroutine(scope: ScrollScope, controller: PagerController, spec: FloatUtils, index: Int, offset: Float) {
    val guard = PagerScrollScope(scope, controller)

    val indexOf = controller.coerceIndex(index)
    controller.targetIndex.set(indexOf)

    val beyond = index > controller.scrollIndex
    // Count of items from scrollIndex to the last visible one; e.g. scrollIndex 4 and last visible
    // 7 give 4.
    val lastIndex =
        controller.layoutInfo().visibleItems.last().index - controller.scrollIndex + 1
    // True only when the target is outside the visible range and at least 3 items from
    // scrollIndex.
    val continueScroll =
        (beyond && index > controller.layoutInfo().visibleItems.last().index ||
                !beyond && index < controller.scrollIndex) && Math.abs(index - controller.scrollIndex) >= 3
    // A far target is approached by snapping close to it first.
    if (continueScroll) {
        val v =
            if (beyond) index - lastIndex else index + lastIndex
        // Lands one visible window short of the target, e.g. index 20 and lastIndex 5 give 15; if
        // that would fall behind scrollIndex, stays put.
        val newIndex = if (beyond == v >= controller.scrollIndex) v else controller.scrollIndex
        controller.snapTo(newIndex, 0f / controller.itemSizeWithSpacing(), true)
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
