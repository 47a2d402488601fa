package unnamed;

public final class KeyedContent extends Lambda implements Function2 {
    public final Object key;
    public final UiModifier modifier;
    public final Function1 content;
    public final ContentState state;
    public final String tag;
    public final Function1 onDone;
    public final ComposableLambda pointerLambda;

    public KeyedContent(Object key, UiModifier modifier, Function1 content, ContentState state, String tag, Function1 onDone, ComposableLambda pointerLambda, int i) {
        super(2);
        this.key = key;
        this.modifier = modifier;
        this.content = content;
        this.state = state;
        this.tag = tag;
        this.onDone = onDone;
        this.pointerLambda = pointerLambda;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object composer, Object unused) {
        Composer msVar = (Composer) composer;
        ((Number) unused).intValue();
        int chars = LayoutNodeUtilsKt.updateChangedFlags(1597441);
        PathUtils.keyedContent(this.key, this.modifier, this.content, this.state, this.tag, this.onDone, this.pointerLambda, msVar, chars);
        return Unit.INSTANCE;
    }
}
