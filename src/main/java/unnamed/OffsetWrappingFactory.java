/*
 * Wraps another AnimationSpec so that each vectorized animation it produces is an OffsetTransition
 * around the delegate's vectorized result, using the stored offset. Equality and hash depend on
 * both the delegate and the offset, so two wrappers with equal delegates and offsets are
 * interchangeable as keys.
 */
package unnamed;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorizedAnimationSpec;

import kotlin.jvm.internal.Intrinsics;

public final class OffsetWrappingFactory implements AnimationSpec {

    public final AnimationSpec delegate;
    public final long offset;

    public OffsetWrappingFactory(AnimationSpec delegate, long offset) {
        this.delegate = delegate;
        this.offset = offset;
    }

    @Override
    public final VectorizedAnimationSpec vectorize(TwoWayConverter paired) {
        VectorizedAnimationSpec originalTransition = delegate.vectorize(paired);
        return new OffsetTransition(originalTransition, offset);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof OffsetWrappingFactory)) {
            return false;
        }
        OffsetWrappingFactory otherFactory = (OffsetWrappingFactory) other;
        return otherFactory.offset == this.offset && Intrinsics.areEqual(otherFactory.delegate, this.delegate);
    }

    @Override
    public final int hashCode() {
        // Combines the two fields that equals compares as 31 * delegateHash + offsetHash, keeping
        // equal wrappers' hashes equal.
        int result = delegate.hashCode();
        result *= 31;
        return result + Long.hashCode(offset);
    }
}
