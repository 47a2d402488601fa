package unnamed;

/**
 * Delays a transition by offset in time and adds offset to the delegate's offset value. Before the
 * offset has passed, the delegate is never asked.
 */
public final class OffsetTransition implements Transition {
    public final Transition delegate;
    public final long offset;

    public OffsetTransition(Transition transition, long j) {
        this.delegate = transition;
        this.offset = j;
    }

    @Override
    public final boolean isSpecified() {
        return this.delegate.isSpecified();
    }

    @Override
    public final long getOffsetValue(AnimationVector startValue, AnimationVector endValue, AnimationVector animationVector) {
        return this.delegate.getOffsetValue(startValue, endValue, animationVector) + this.offset;
    }

    public final boolean equals(Object other) {
        if (!(other instanceof OffsetTransition)) {
            return false;
        }
        OffsetTransition offsetTransition = (OffsetTransition) other;
        return offsetTransition.offset == this.offset && Objects2.equal(offsetTransition.delegate, this.delegate);
    }

    public final int hashCode() {
        // The hash uses the same two fields that equals compares.
        return Long.hashCode(this.offset) + (this.delegate.hashCode() * 31);
    }

    @Override
    public final AnimationVector getValueOrInitial(long j, AnimationVector animationVector, AnimationVector animationVector2, AnimationVector animationVector3) {
        long j2 = this.offset;
        // For example, with offset 100, time 40 returns the third vector unchanged, and time 250
        // asks the delegate for time 150.
        if (j < j2) {
            return animationVector3;
        }
        return this.delegate.getValueOrInitial(j - j2, animationVector, animationVector2, animationVector3);
    }

    @Override
    public final AnimationVector getValueOrFinal(long j, AnimationVector animationVector, AnimationVector animationVector2, AnimationVector animationVector3) {
        long j2 = this.offset;
        // Before the offset this returns the first vector, unlike getValueOrInitial, which returns
        // the third.
        if (j < j2) {
            return animationVector;
        }
        return this.delegate.getValueOrFinal(j - j2, animationVector, animationVector2, animationVector3);
    }
}
