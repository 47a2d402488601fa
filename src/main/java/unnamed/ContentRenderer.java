package unnamed;

/**
 * Recomposition lambda that re-enters ContentLayout with the captured arguments.
 */
public final class ContentRenderer extends LambdaBase implements Function2 {
    public final int $$changed;
    public final LayoutPadding $content;
    public final ComposableLambda $contentColor;
    public final LayoutConfig $containerColor;
    public final int $contentWindowInsets;
    public final Function0 $topBar;

    public ContentRenderer(LayoutConfig containerColor, Function0 topBar, LayoutPadding content, ComposableLambda contentColor, int contentWindowInsets, int changed) {
        super(2);
        this.$containerColor = containerColor;
        this.$topBar = topBar;
        this.$content = content;
        this.$contentColor = contentColor;
        this.$contentWindowInsets = contentWindowInsets;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // $contentWindowInsets is passed as the changed flags with bit 0 forced on; $$changed goes
        // through unchanged as the last argument.
        ContentLayouts.ContentLayout(this.$containerColor, this.$topBar, this.$content, this.$contentColor, composer, ComposeFlags.updateChangedFlags(this.$contentWindowInsets | 1), this.$$changed);
        return Unit.INSTANCE;
    }
}
