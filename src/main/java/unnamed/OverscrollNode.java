package unnamed;

/**
 * Subclass of mb1 with a shared DEFAULT built as (0, 0, 3). Its a override calls n on the third
 * argument, passing t and an Action of kind 2 wrapping the fourth argument, then calls H.
 */
public final class OverscrollNode extends mb1 {
    public static final OverscrollNode DEFAULT = new OverscrollNode(0, 0, 3);

    public OverscrollNode(int first, int second, int third) {
        super(first, second, third);
    }

    @Override
    public final void a(bo density, od constraints, Layout2 layoutDirection, fo1 textFieldSize, Context2 textFieldPosition) {
        layoutDirection.n(layoutDirection.t, new Action(2, textFieldSize));
        layoutDirection.H();
    }
}
