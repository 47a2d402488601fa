package unnamed;

/**
 * Immutable pair of two unary functions, both set once in the constructor.
 */
public final class PairHolder {
    public final UnaryFunction first;
    public final UnaryFunction second;

    public PairHolder(UnaryFunction first, UnaryFunction second) {
        this.first = first;
        this.second = second;
    }
}
