package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

/**
 * The combine function of whether home offers boot help, that is whether the engine holder has a
 * boot failure reason while QEMU is not already the chosen backend.
 */
public final class Reducer implements Function3<Object, Object, Continuation<? super Object>, Object> {
    @Override
    public final Object invoke(Object first, Object second, Continuation<? super Object> continuation) {
        return first != null && second != AuthMode.QEMU;
    }
}
