/*
 * Kotlin function reference to Math.min(int, int) used as a two-argument function object. invoke
 * unboxes both Numbers with intValue first, so (3.9, 5) gives 3.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class MinIntFunction extends FunctionReferenceImpl implements Function2 {
    public static final MinIntFunction INSTANCE = new MinIntFunction(2, Math.class, "min", "min(II)I", 1);

    @Override
    public final Object invoke(Object v, Object v1) {
        return Math.min(((Number) v).intValue(), ((Number) v1).intValue());
    }

    public MinIntFunction(int arity, Class kotlinClass, String name, String jClassName, int flags) {
        super(arity, kotlinClass, name, jClassName, flags);
    }
}
