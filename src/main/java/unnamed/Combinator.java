/*
 * A context element whose kind changes only its key: kind 0 reports the shared keyInstance, and
 * any other kind reports itself. Combining, lookup, folding and removal all delegate to helpers in
 * DefaultImpls, passing this element. Both branches of each switch make the same call.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Element.DefaultImpls;
import kotlin.coroutines.CoroutineContext.Key;
import kotlin.jvm.functions.Function2;

public final class Combinator implements Element, Key {
    public static final Combinator keyInstance = new Combinator(0);

    /**
     * Kind 1, so it serves as its own key.
     */
    public static final Combinator defaultInstance = new Combinator(1);

    public final int kind;

    public Combinator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Key getKey() {
        switch (kind) {
            case 0:
                return keyInstance;
            default:
                return this;
        }
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        switch (kind) {
            case 0:
                return DefaultImpls.plus(this, context);
            default:
                return DefaultImpls.plus(this, context);
        }
    }

    @Override
    public final Element get(Key contextKey) {
        switch (kind) {
            case 0:
                return DefaultImpls.get(this, contextKey);
            default:
                return DefaultImpls.get(this, contextKey);
        }
    }

    @Override
    public final Object fold(Object obj, Function2 operation) {
        switch (kind) {
            case 0:
                // Folding passes the running value first and this element second to operation.
                return operation.invoke(obj, this);
            default:
                return operation.invoke(obj, this);
        }
    }

    @Override
    public final CoroutineContext minusKey(Key contextKey) {
        switch (kind) {
            case 0:
                return DefaultImpls.minusKey(this, contextKey);
            default:
                return DefaultImpls.minusKey(this, contextKey);
        }
    }
}
