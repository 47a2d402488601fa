/*
 * Captures nine values when constructed. When invoked, it passes them in their stored order to
 * as.d, followed by the composer and a flags value from ys.X(7), then returns cj2.a. The
 * constructor's trailing int is not stored.
 */
package unnamed;

public final class ContentLambda4 implements if0 {
    public final n21 scope;
    public final sv0 theme;
    public final qc1 modifierChain;
    public final xd shape;
    public final th interactionSource;
    public final ja0 textStyle;
    public final boolean enabled;
    public final d7 elevation;
    public final ef0 onClick;

    public ContentLambda4(n21 renderLayout, sv0 session, qc1 modifierChain, xd shape, th interactionSource, ja0 shader2, boolean state, d7 renderMode, ef0 onClick, int i) {
        this.scope = renderLayout;
        this.theme = session;
        this.modifierChain = modifierChain;
        this.shape = shape;
        this.interactionSource = interactionSource;
        this.textStyle = shader2;
        this.enabled = state;
        this.elevation = renderMode;
        this.onClick = onClick;
    }

    @Override
    public final Object e(Object firstArg, Object secondArg) {
        ms composer = (ms) firstArg;
        int intValue = ((Integer) secondArg).intValue();
        // The flags are computed on each call from the constant 7, whatever integer the caller
        // passed.
        int i = ys.X(7);

        var recomposeScope = scope;
        var appTheme = theme;
        var chain = modifierChain;
        var cornerStyle = shape;

        th interaction = this.interactionSource;
        ja0 tcontent = this.textStyle;
        boolean state = this.enabled;
        d7 mode = this.elevation;
        ef0 callback = this.onClick;

        // Argument order must match as.d: the nine captured fields in declaration order, then the
        // composer, then the flags.
        as.d(recomposeScope, appTheme, chain, cornerStyle, interaction, tcontent, state, mode, callback, composer, i);
        return cj2.a;
    }
}
