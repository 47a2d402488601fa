package unnamed;

import java.lang.invoke.MethodHandle;

import kotlin.jvm.internal.PropertyReference;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;

/**
 * What the property-reference copies (StateValueReference, SyntheticJavaProperty) read of the
 * Kotlin runtime's private state: Reflection's factory, which their reflected forms null-check as
 * the runtime's Reflection.property0 and property1 do, and PropertyReference's
 * syntheticJavaProperty flag. Both are reached by method handles.
 */
final class PropertyReferenceLibraryTypes {
    /** Reflection's private factory. */
    static final ReflectionFactory factory =
            (ReflectionFactory) LibraryHandles.call(LibraryHandles.getter(Reflection.class, "factory"));

    private static final MethodHandle SYNTHETIC_JAVA_PROPERTY =
            LibraryHandles.getter(PropertyReference.class, "syntheticJavaProperty");

    private PropertyReferenceLibraryTypes() {
    }

    /** Whether reference stands for a synthetic Java property (set when it is built). */
    static boolean syntheticJavaProperty(PropertyReference reference) {
        return (Boolean) LibraryHandles.call(SYNTHETIC_JAVA_PROPERTY, reference);
    }
}
