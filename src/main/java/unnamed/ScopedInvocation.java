package unnamed;

/**
 * Adapts stored arguments into a two-argument composable call. The trailing int constructor
 * argument is accepted but never stored.
 */
public final class ScopedInvocation implements SuspendFunction2 {
    public final ComposableLambdaImpl scope;
    public final SuspendFunction2 content;
    public final SuspendFunction2 header;
    public final Constraints constraints;
    public final long startOffset;
    public final long endOffset;

    public ScopedInvocation(ComposableLambdaImpl composableLambdaImpl, SuspendFunction2 content, SuspendFunction2 header, Constraints constraints, long j, long j2, int i) {
        this.scope = composableLambdaImpl;
        this.content = content;
        this.header = header;
        this.constraints = constraints;
        this.startOffset = j;
        this.endOffset = j2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int iComputeKind = LayoutNodeUtilsKt.computeKind(1);
        DelayUtils.run(this.scope, this.content, this.header, this.constraints, this.startOffset, this.endOffset, composer, iComputeKind);
        return Unit.INSTANCE;
    }
}
