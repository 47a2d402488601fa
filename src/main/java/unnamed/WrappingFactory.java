/*
 * Builds a repeating spec instance around whatever the delegate builds from the given pair holder;
 * equality depends only on the delegate.
 */
package unnamed;

public final class WrappingFactory implements SpecFactory {
    public final DurationSpec delegate;

    public WrappingFactory(DurationSpec durationSpec) {
        this.delegate = durationSpec;
    }

    @Override
    public final SpecInstance create(PairHolder pairHolder) {
        return new RepeatingSpecInstance(this.delegate.build(pairHolder));
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof WrappingFactory) && ((WrappingFactory) obj).delegate.equals(this.delegate);
    }

    @Override
    public final int hashCode() {
        DurationSpec durationSpec = this.delegate;
        int hashCode = durationSpec.hashCode() * 31;
        // Constants from Restart and a zero long are folded in as well, so equal delegates still
        // give equal hashes.
        return Long.hashCode(0L) + ((RepeatBehavior.Restart.hashCode() + hashCode) * 31);
    }
}
