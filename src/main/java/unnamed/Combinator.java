/*
 * A context element whose kind changes only its key: kind 0 reports the shared keyInstance, and
 * any other kind reports itself. Combining, lookup, folding and removal all delegate to helpers in
 * as, passing this element. Both branches of each switch make the same call.
 */
package unnamed;

public final class Combinator implements sw, ContextKey {
    public static final CombinatorKey keyInstance = new CombinatorKey(0);

    /**
     * Kind 1, so it serves as its own key.
     */
    public static final Combinator defaultInstance = new Combinator(1);

    public final int kind;

    public Combinator(int kind) {
        this.kind = kind;
    }

    @Override
    public final ContextKey getKey() {
        switch (kind) {
            case 0:
                return keyInstance;
            default:
                return this;
        }
    }

    @Override
    public final uw j(uw context) {
        switch (kind) {
            case 0:
                return as.plusContext(this, context);
            default:
                return as.plusContext(this, context);
        }
    }

    @Override
    public final sw l(ContextKey contextKey) {
        switch (kind) {
            case 0:
                return as.findElement(this, contextKey);
            default:
                return as.findElement(this, contextKey);
        }
    }

    @Override
    public final Object p(Function2 operation, Object obj) {
        switch (kind) {
            case 0:
                // Folding passes the running value first and this element second to operation.
                return operation.invoke(obj, this);
            default:
                return operation.invoke(obj, this);
        }
    }

    @Override
    public final uw t(ContextKey contextKey) {
        switch (kind) {
            case 0:
                return as.withoutKey(this, contextKey);
            default:
                return as.withoutKey(this, contextKey);
        }
    }
}
