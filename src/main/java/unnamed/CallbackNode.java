package unnamed;

public final class CallbackNode extends ModifierNode implements DrawTarget {
    /**
     * Intentionally empty: this node adds nothing to the draw pass.
     */
    @Override
    public final void onDraw(Writer writer) {
    }
}
