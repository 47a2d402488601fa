/*
 * Reruns one of five section composables when its scope restarts: invoke gets the composer and an
 * Integer it does not use, picks the composable by kind, and passes the modifier and content
 * captured at construction.
 */
package unnamed;

/**
 * Recomposition lambda shared by five composables. Each is called with the same modifier and
 * content, and with changed having bit 0 forced on.
 */
public final class SectionRestartLambda implements Function2 {
    public final int kind;
    public final Modifier $modifier;
    /**
     * The flags of the first call, kept so that each rerun builds its own flags from them.
     */
    public final int $$changed;
    public final ComposableLambda $content;

    public SectionRestartLambda(Modifier modifier, ComposableLambda content, int changed, int kind) {
        this.kind = kind;
        this.$modifier = modifier;
        this.$content = content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int changed = this.$$changed;
        ComposableLambda content = this.$content;
        Modifier modifier = this.$modifier;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // A negative kind also reaches the default branch.
        switch (this.kind) {
            case 0:
                // Or-ing in 1 turns, for example, a stored 6 into 7 before
                // ComposeFlags.updateChangedFlags sees it.
                AppKt.ContentSection(modifier, content, composer, ComposeFlags.updateChangedFlags(changed | 1));
                break;
            case 1:
                AppKt.ContentPanel(modifier, content, composer, ComposeFlags.updateChangedFlags(changed | 1));
                break;
            case 2:
                Panels.Panel(modifier, content, composer, ComposeFlags.updateChangedFlags(changed | 1));
                break;
            case 3:
                UiKt.SectionRow(modifier, content, composer, ComposeFlags.updateChangedFlags(changed | 1));
                break;
            // Every kind above 3 falls through to SectionColumn.
            default:
                UiKt.SectionColumn(modifier, content, composer, ComposeFlags.updateChangedFlags(changed | 1));
                break;
        }
        // Unit is returned whichever branch ran, since Function2 must give back an Object.
        return unit;
    }
}
