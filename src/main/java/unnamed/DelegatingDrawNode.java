package unnamed;

public final class DelegatingDrawNode extends ModifierNode implements DrawModifierNode {
    /**
     * delegate must be set before the first draw. draw calls it directly.
     */
    public Function1 delegate;

    @Override
    public final void draw(DrawScope drawScope) {
        this.delegate.invoke(drawScope);
    }
}
