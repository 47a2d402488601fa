/*
 * A property reference that cannot be read through itself. Every read goes through
 * checkReflection, which either rejects the call or hands the check to a resolved reflected
 * property.
 */
package unnamed;

public class SyntheticJavaProperty extends PropertyRef implements PropertyAccessor {
    public SyntheticJavaProperty(Class cls, String str, String str2) {
        // Built without a bound receiver; the trailing 1 is passed through to PropertyRef.
        super(CallableRef.NO_RECEIVER, cls, str, str2, 1);
    }

    @Override
    public final ReflectedCallable getDefinition() {
        ReflectionSupport.factory.getClass();
        return this;
    }

    @Override
    public Object get(Object obj) {
        checkReflection();
        // Reached only if checkReflection returns, and then throws NullPointerException, so get
        // never yields a value.
        throw null;
    }

    @Override
    public final void checkReflection() {
        if (this.syntheticJavaProperty) {
            throw new UnsupportedOperationException(
                    "Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980");
        }
        ReflectedCallable definition = resolveReflected();
        // If resolution returns this same object, no separate implementation exists.
        if (definition == this) {
            throw new ReflectionNotSupportedError(
                    "Kotlin reflection implementation is not found at runtime. Make sure you have kotlin-reflect.jar in the classpath");
        }
        ((PropertyAccessor) ((ReflectedProperty) definition)).checkReflection();
    }

    @Override
    public final Object invokeGetter(Object obj) {
        return get(obj);
    }
}
