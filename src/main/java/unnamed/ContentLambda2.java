package unnamed;

/**
 * Re-runs renderContent with the captured arguments when invoked with a ComposeContext and an
 * Integer.
 */
public final class ContentLambda2 implements Func2 {
    public final RenderLayout scope;
    public final Palette config;
    public final ThemeSpec theme;
    public final ClipRegion layout;
    public final Shader2 colors;
    public final boolean check;
    public final RenderMode shapeSpec;
    public final TileTarget interaction;
    public final TileSink behavior;
    public final Func1 check2;
    public final int widthPx;
    public final int heightPx;

    public ContentLambda2(RenderLayout scope, Palette config, ThemeSpec theme, ClipRegion layout, Shader2 colors, boolean check, RenderMode shapeSpec, TileTarget interaction, TileSink behavior, Func1 check2, int widthPx, int heightPx) {
        this.scope = scope;
        this.config = config;
        this.theme = theme;
        this.layout = layout;
        this.colors = colors;
        this.check = check;
        this.shapeSpec = shapeSpec;
        this.interaction = interaction;
        this.behavior = behavior;
        this.check2 = check2;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
    }

    @Override
    public final Object invoke(Object ms, Object msk) {
        ComposeContext ms1 = (ComposeContext)ms;
        ((Integer)msk).getClass();
        // The low bit is forced on for widthPx, but heightPx is passed as is. Both then go through
        // updateChangedFlags.
        int v0 = LayoutNodeUtilsKt.updateChangedFlags(this.widthPx | 1);
        int v1 = LayoutNodeUtilsKt.updateChangedFlags(this.heightPx);
        ResultUtils.renderContent(this.scope, this.config, this.theme, this.layout, this.colors, this.check, this.shapeSpec, this.interaction, this.behavior, this.check2, ms1, v0, v1);
        return UnitValue.INSTANCE;
    }
}
