/*
 * A property reference that cannot be read through itself. Every read goes through
 * checkReflection, which either rejects the call or hands the check to a resolved reflected
 * property.
 */
package unnamed;

import kotlin.jvm.KotlinReflectionNotSupportedError;
import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;
import kotlin.reflect.KProperty1;

public class SyntheticJavaProperty extends PropertyReference1 implements KProperty1 {
    public SyntheticJavaProperty(Class cls, String str, String str2) {
        // Built without a bound receiver; the trailing 1 is passed through to PropertyReference1.
        super(CallableReference.NO_RECEIVER, cls, str, str2, 1);
    }

    /** PropertyReference's private flag, read once it is set. */
    private final boolean syntheticJavaProperty = PropertyReferenceLibraryTypes.syntheticJavaProperty(this);

    @Override
    public final KCallable computeReflected() {
        PropertyReferenceLibraryTypes.factory.getClass();
        return this;
    }

    @Override
    public Object get(Object obj) {
        checkReflection();
        // Reached only if checkReflection returns, and then throws NullPointerException, so get
        // never yields a value.
        throw null;
    }

    public final void checkReflection() {
        if (this.syntheticJavaProperty) {
            throw new UnsupportedOperationException(
                    "Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980");
        }
        KCallable definition = compute();
        // If resolution returns this same object, no separate implementation exists.
        if (definition == this) {
            throw new KotlinReflectionNotSupportedError(
                    "Kotlin reflection implementation is not found at runtime. Make sure you have kotlin-reflect.jar in the classpath");
        }
        ((SyntheticJavaProperty) ((KProperty) definition)).checkReflection();
    }

    @Override
    public final Object invoke(Object obj) {
        return get(obj);
    }
}
