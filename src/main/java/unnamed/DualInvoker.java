/*
 * Adapts a pair of functions to Compose's Saver. save forwards the scope and value to handler, and
 * restore forwards the saved value to function, with no checks or conversion in between.
 */
package unnamed;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DualInvoker implements Saver {
    public final Function2 handler;
    public final Function1 function;

    public DualInvoker(Function2 handler, Function1 function) {
        this.handler = handler;
        this.function = function;
    }

    @Override
    public final Object restore(Object obj) {
        return this.function.invoke(obj);
    }

    @Override
    public final Object save(SaverScope convertContext, Object obj) {
        return this.handler.invoke(convertContext, obj);
    }
}
