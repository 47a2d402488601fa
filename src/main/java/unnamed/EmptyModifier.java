package unnamed;

/**
 * The empty modifier. Folding returns the initial value unchanged.
 */
public final class EmptyModifier implements RenderLayout {
    public static final EmptyModifier instance = new EmptyModifier();

    @Override
    public final Object fold(SuspendFunction2 function2, Object obj) {
        return obj;
    }

    @Override
    public final boolean any(Function1 predicate) {
        return true;
    }

    @Override
    public final RenderLayout then(RenderLayout other) {
        // Chaining onto the empty modifier yields the other modifier itself, with no wrapper.
        return other;
    }

    @Override
    public final String toString() {
        return "Modifier";
    }
}
