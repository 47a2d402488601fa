package unnamed;

public final class OffsetWrappingFactory implements TransitionFactory {

    public final TransitionFactory delegate;
    public final long offset;

    public OffsetWrappingFactory(Factory delegate, long offset) {
        this.delegate = delegate;
        this.offset = offset;
    }

    @Override
    public final Transition create(PairHolder paired) {
        Transition originalTransition = delegate.create(paired);
        return new OffsetTransition(originalTransition, offset);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof OffsetWrappingFactory)) {
            return false;
        }
        OffsetWrappingFactory otherFactory = (OffsetWrappingFactory) other;
        return otherFactory.offset == this.offset && CommonHelpers.equalsObj(otherFactory.delegate, this.delegate);
    }

    @Override
    public final int hashCode() {
        int result = delegate.hashCode();
        result *= 31;
        return result + Long.hashCode(offset);
    }
}
