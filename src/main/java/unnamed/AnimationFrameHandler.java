/*
 * Advances a seekable transition's animations once per frame. invoke takes a frame time in
 * nanoseconds; mode 0 only stores it in the owner, so the next advancing call measures elapsed
 * time from it. In any other mode the elapsed time, divided by the owner's durationScale, advances
 * every queued initial-value animation and marks each complete. The transition then refreshes its
 * initial values and the completed entries are dropped. Finally the current animation is advanced,
 * its value is written as the owner's fraction, and the owner seeks to it.
 */
package unnamed;

import androidx.collection.MutableObjectList;
import androidx.compose.animation.core.Transition;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import unnamed.AnimationFrameHandlerLibraryTypes.SeekableTransitionState;
import unnamed.AnimationFrameHandlerLibraryTypes.SeekingAnimationState;

/**
 * Frame callback for SeekableTransitionState. Mode 0 only records the frame time. Other modes advance
 * queued and current animations by the frames elapsed since the last call.
 */
public final class AnimationFrameHandler implements Function1 {
    /**
     * lastFrameTimeNanos lives on this owner, so any handler built for the same owner sets the
     * base time for the next elapsed-time measurement.
     */
    public final SeekableTransitionState owner;
    /**
     * Zero selects the record-only branch; any other value selects the advancing branch.
     */
    public final int mode;

    public AnimationFrameHandler(SeekableTransitionState animationDriver, int i) {
        this.mode = i;
        this.owner = animationDriver;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                this.owner.lastFrameTimeNanos = (Long) obj;
                return Unit.INSTANCE;
            default:
                long frameTime = (Long) obj;
                SeekableTransitionState animationDriver = this.owner;
                long elapsed = frameTime - animationDriver.lastFrameTimeNanos;
                animationDriver.lastFrameTimeNanos = frameTime;
                // Elapsed time is scaled to animation time, e.g. 16,000,000 ns elapsed at
                // durationScale 2.0 gives 8,000,000.
                long steps = MathKt.roundToLong((double) elapsed / animationDriver.durationScale);
                MutableObjectList items = animationDriver.initialValueAnimations;
                if (items.isNotEmpty()) {
                    Object[] elements = items.content;
                    int size = items._size;
                    int removed = 0;
                    // Every queued animation is advanced by the same scaled step and then flagged
                    // complete, whatever value it reached.
                    for (int index = 0; index < size; index++) {
                        SeekingAnimationState animatedItem = (SeekingAnimationState) elements[index];
                        SeekableTransitionState.recalculateAnimationValue(animatedItem, steps);
                        animatedItem.isComplete = true;
                    }
                    Transition inputState = animationDriver.transition;
                    if (inputState != null) {
                        inputState.updateInitialValues$animation_core();
                    }
                    // The size is re-read after updateInitialValues, so items added there are unfinished and
                    // kept.
                    int count = items._size;
                    Object[] compacted = items.content;
                    IntRange range = RangesKt.until(0, count);
                    int position = range.getFirst();
                    int last = range.getLast();
                    // Shift unfinished items down over the finished ones
                    if (position <= last) {
                        while (true) {
                            // The copy comes before the count. With [A done, B new, C done], B
                            // lands in slot 0 and removed ends at 2. The fill then nulls slots 1
                            // and 2, and the size becomes 1.
                            compacted[position - removed] = compacted[position];
                            if (((SeekingAnimationState) compacted[position]).isComplete) {
                                removed++;
                            }
                            if (position == last) {
                                break;
                            }
                            position++;
                        }
                    }
                    // Clears the vacated tail so the backing array holds no stale references past
                    // the new size.
                    ArraysKt.fill(compacted, null, count - removed, count);
                    items._size -= removed;
                }
                SeekingAnimationState current = animationDriver.currentAnimation;
                if (current != null) {
                    // Set before advancing, so a changed total duration takes effect on this
                    // frame.
                    current.durationNanos = animationDriver.totalDurationNanos;
                    SeekableTransitionState.recalculateAnimationValue(current, steps);
                    animationDriver.setFraction(current.value);
                    // setFraction has already run, so the final value 1.0 is still written before
                    // the animation is cleared; seekToFraction runs either way.
                    if (current.value == 1.0f) {
                        animationDriver.currentAnimation = null;
                    }
                    animationDriver.seekToFraction();
                }
                return Unit.INSTANCE;
        }
    }
}
