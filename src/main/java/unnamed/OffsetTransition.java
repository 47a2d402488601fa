/*
 * Delays another vectorized animation spec by a fixed offset in nanoseconds. The duration grows by
 * the offset, and value and velocity queries before it return a fixed vector; after it they ask
 * the delegate with the time moved back. With offset 100, a query at 250 asks the delegate for
 * time 150, while a query at 50 never reaches it. isInfinite is the delegate's.
 */
package unnamed;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.VectorizedAnimationSpec;

import kotlin.jvm.internal.Intrinsics;

public final class OffsetTransition implements VectorizedAnimationSpec {
    public final VectorizedAnimationSpec delegate;
    public final long offset;

    public OffsetTransition(VectorizedAnimationSpec transition, long j) {
        this.delegate = transition;
        this.offset = j;
    }

    @Override
    public final boolean isInfinite() {
        return this.delegate.isInfinite();
    }

    @Override
    public final long getDurationNanos(AnimationVector startValue, AnimationVector endValue, AnimationVector animationVector) {
        // A 300 ns delegate with offset 100 reports 400.
        return this.delegate.getDurationNanos(startValue, endValue, animationVector) + this.offset;
    }

    public final boolean equals(Object other) {
        if (!(other instanceof OffsetTransition)) {
            return false;
        }
        OffsetTransition offsetTransition = (OffsetTransition) other;
        // Equal only when both offset and delegate match; hashCode mixes the same two fields as 31
        // times the delegate's hash plus the offset's hash.
        return offsetTransition.offset == this.offset && Intrinsics.areEqual(offsetTransition.delegate, this.delegate);
    }

    public final int hashCode() {
        return Long.hashCode(this.offset) + (this.delegate.hashCode() * 31);
    }

    @Override
    public final AnimationVector getVelocityFromNanos(long j, AnimationVector animationVector, AnimationVector animationVector2, AnimationVector animationVector3) {
        long j2 = this.offset;
        if (j < j2) {
            return animationVector3;
        }
        return this.delegate.getVelocityFromNanos(j - j2, animationVector, animationVector2, animationVector3);
    }

    @Override
    public final AnimationVector getValueFromNanos(long j, AnimationVector animationVector, AnimationVector animationVector2, AnimationVector animationVector3) {
        long j2 = this.offset;
        // Before the offset this returns the first vector, unlike getVelocityFromNanos, which returns
        // the third.
        if (j < j2) {
            return animationVector;
        }
        return this.delegate.getValueFromNanos(j - j2, animationVector, animationVector2, animationVector3);
    }
}
