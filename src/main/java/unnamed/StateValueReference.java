/*
 * Property reference whose get casts the receiver to MutableState and returns its current value;
 * invoke delegates to get. computeReflected returns this reference itself.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.internal.PropertyReference0;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty0;

public final class StateValueReference extends PropertyReference0 implements KProperty0 {
    @Override
    public final KCallable computeReflected() {
        PropertyReferenceLibraryTypes.factory.getClass();
        return this;
    }

    @Override
    public final Object get() {
        return ((MutableState) this.receiver).getValue();
    }

    public StateValueReference(Object obj, Class cls, String name, String descriptor, int i) {
        super(obj, cls, name, descriptor, i);
    }

    @Override
    public final Object invoke() {
        return get();
    }
}
