package unnamed;

/** Restart lambda that re-invokes one of two composables with the captured arguments. */
public final class ComposableCallWrapper extends gr0 implements if0 {
    /**
     * Kind is set by the constructor used. The two constructors store arguments in different
     * fields.
     */
    public final int kind;
    public final InputState state;
    public final ef0 input;
    public final RenderLayout renderState;
    /**
     * Kind 0 keeps an ef0 here and a LongCombiner in $content. Kind 1 keeps an l80 here and a z80
     * in $content. The casts below must match.
     */
    public final Object $state;
    public final Object $content;
    public final pq $key;
    public final int $flags;

    public ComposableCallWrapper(InputState inputState, ef0 function1, RenderLayout renderLayout, l80 firstArg, z80 secondArg, pq content, int flags) {
        super(2);
        this.kind = 1;
        this.state = inputState;
        this.input = function1;
        this.renderState = renderLayout;
        this.$state = firstArg;
        this.$content = secondArg;
        this.$key = content;
        this.$flags = flags;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ms composer = (ms) obj;
                ((Number) obj2).intValue();
                LongCombiner longCombiner = (LongCombiner) this.$content;
                ef0 function12 = (ef0) this.$state;
                // The flags passed on always have bit 0 set.
                PathUtils.b(this.state, this.renderState, this.input, longCombiner, function12, this.$key, composer, LayoutNodeUtilsKt.X(this.$flags | 1));
                return cj2.a;
            default:
                ms composer2 = (ms) obj;
                ((Number) obj2).intValue();
                l80 firstArg = (l80) this.$state;
                z80 secondArg = (z80) this.$content;
                FlowMerge.c(this.state, this.input, this.renderState, firstArg, secondArg, this.$key, composer2, LayoutNodeUtilsKt.X(this.$flags | 1));
                return cj2.a;
        }
    }

    /**
     * Takes renderLayout before function1, unlike the other constructor. Each field still gets the
     * same role.
     */
    public ComposableCallWrapper(InputState inputState, RenderLayout renderLayout, ef0 function1, LongCombiner longCombiner, ef0 function12, pq content, int flags) {
        super(2);
        this.kind = 0;
        this.state = inputState;
        this.renderState = renderLayout;
        this.input = function1;
        this.$content = longCombiner;
        this.$state = function12;
        this.$key = content;
        this.$flags = flags;
    }
}
