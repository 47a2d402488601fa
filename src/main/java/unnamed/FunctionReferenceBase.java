package unnamed;

public abstract class FunctionReferenceBase extends MemberReference {
    public FunctionReferenceBase(Object receiver, Class ownerClass, String name, String signature, int flags) {
        super(receiver, ownerClass, name, signature, flags);
    }
}
