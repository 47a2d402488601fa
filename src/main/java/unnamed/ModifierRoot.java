/*
 * Subclass of AbstractCoroutineContextElement built from a Key key, with one shared Object instance created at class load.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext.Key;

public final class ModifierRoot extends AbstractCoroutineContextElement {
    public static final Object factory;

    public ModifierRoot(Key contextKey) {
        super(contextKey);
    }

    static {
        factory = new Object();
    }
}
