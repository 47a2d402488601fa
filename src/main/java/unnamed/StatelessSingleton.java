package unnamed;

final class StatelessSingleton extends NodeElement {
    public static final StatelessSingleton INSTANCE = new StatelessSingleton();

    public StatelessSingleton() {
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity equality; the constant hashCode stays consistent with it.
        return obj == this;
    }

    @Override
    public final ModifierNode create() {
        return new StatelessNode();
    }

    @Override
    public final void update(ModifierNode modifierNode) {
    }

    @Override
    public final int hashCode() {
        return 1019320052;
    }
}
