/*
 * Layout modifier node that measures its child and lays itself out at either the child's size or
 * an animated size. Sizes are packed into a long with the width in the high 32 bits and the height
 * in the low 32 bits.
 */
package unnamed;

public final class ScrollMeasurePolicy extends ModifierNode {
    public long cachedMaxValueOfConstraints;
    public AnimationScope density;
    public DeferredAnimation scrollerMeasureBlock;
    public Direction direction;

    @Override
    public final void onAttach() {
        // The cached size is reset to this fixed value on every attach.
        this.cachedMaxValueOfConstraints = -9223372034707292160L;
    }

    @Override
    public final MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints) {
        Placeable placeable = measurable.measure(constraints);
        int width = placeable.width;
        long measuredSize = (long) width << 32 | placeable.height & 4294967295L;
        long size;
        // During lookahead the measured size is used directly and the cache is left unchanged.
        if (scope.isLookingAhead()) {
            size = measuredSize;
        } else {
            DeferredAnimation animation = this.scrollerMeasureBlock;
            // Without an animation the layout takes the child's size and caches it.
            if (animation == null) {
                size = (long) width << 32 | placeable.height & 4294967295L;

                cachedMaxValueOfConstraints = size;
            } else {
                long target = (long) width << 32 | placeable.height & 4294967295L;

                // The animation is driven toward the measured target, and its current value
                // becomes the layout size; growing from 100x50 to 200x50, a frame can lay out at
                // 150x50.
                AnimatedValue animated = animation.animate(new SizeLambda(this, target, 0), new SizeLambda(this, target, 1));

                density.getClass();

                size = ((IntSize) animated.getValue()).packedValue;

                cachedMaxValueOfConstraints = ((IntSize) animated.getValue()).packedValue;
            }
        }

        // Unpacks the size: width from the high 32 bits, height from the low 32 bits.
        int layoutWidth = (int) (size >> 32);
        int layoutHeight = (int) (4294967295L & size);

        PlacementLambda placement = new PlacementLambda(this, placeable, size);
        EmptyMap alignmentLines = EmptyMap.INSTANCE;

        return scope.layout(layoutWidth, layoutHeight, alignmentLines, placement);
    }
}
