package unnamed;

public final class ContinuationWrapper2 extends ContinuationBase {

    public Object result;
    public int label;
    public final CoroutineOwner owner;

    public ContinuationWrapper2(CoroutineOwner owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return CoroutineOwner.continueSuspend(this.owner, this);
    }
}
