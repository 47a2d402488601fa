package unnamed;

public final class SuspendedCall extends SuspendContinuation {
    public final Owner owner;
    public Object result;
    public int labelBits;

    public SuspendedCall(Owner owner, SuspendContinuation completion) {
        this.owner = owner;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Sets the sign bit and keeps the other label bits before re-entering run.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
