/*
 * An abstract Kotlin PropertyReference that passes all five constructor arguments unchanged to its
 * superclass.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference;

public abstract class FunctionReferenceBase extends PropertyReference {
    public FunctionReferenceBase(Object receiver, Class ownerClass, String name, String signature, int flags) {
        super(receiver, ownerClass, name, signature, flags);
    }
}
