package unnamed;

public final class StateValueReference extends FunctionReferenceBase implements ValueRef {
    @Override
    public final CallableRef reflect() {
        ReflectionSupport.factory.getClass();
        return this;
    }

    @Override
    public final Object get() {
        // Reads the receiver's current value on every call; invoke returns the same value.
        return ((StateFlowHolder) this.receiver).getValue();
    }

    public StateValueReference(Object obj, Class cls, String name, String descriptor, int i) {
        super(obj, cls, name, descriptor, i);
    }

    @Override
    public final Object invoke() {
        return get();
    }
}
