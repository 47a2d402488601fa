/*
 * Builds a repeating spec instance around whatever the delegate builds from the given pair holder;
 * equality depends only on the delegate.
 */
package unnamed;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.DurationBasedAnimationSpec;
import androidx.compose.animation.core.RepeatMode;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorizedAnimationSpec;

public final class WrappingFactory implements AnimationSpec {
    public final DurationBasedAnimationSpec delegate;

    public WrappingFactory(DurationBasedAnimationSpec durationSpec) {
        this.delegate = durationSpec;
    }

    @Override
    public final VectorizedAnimationSpec vectorize(TwoWayConverter pairHolder) {
        return Material3Calls.VectorizedInfiniteRepeatableSpec(this.delegate.vectorize(pairHolder));
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof WrappingFactory) && ((WrappingFactory) obj).delegate.equals(this.delegate);
    }

    @Override
    public final int hashCode() {
        DurationBasedAnimationSpec durationSpec = this.delegate;
        int hashCode = durationSpec.hashCode() * 31;
        // Constants from Restart and a zero long are folded in as well, so equal delegates still
        // give equal hashes.
        return Long.hashCode(0L) + ((RepeatMode.Restart.hashCode() + hashCode) * 31);
    }
}
