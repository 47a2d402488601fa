package unnamed;

public final class ResumeContinuation extends SuspendFrame {
    public Object result;
    public int resultState;
    public long elapsed;

    public final RenderMode owner;

    public ResumeContinuation(RenderMode renderMode, SuspendFrame prev) {
        this.owner = renderMode;
        super(prev);
    }

    @Override
    public final Object resumeWith(Object result) {
        this.result = result;
        // Sets the sign bit to mark this frame as resumed before re-entering await with it.
        resultState |= 0x80000000;
        return owner.await(0L, null, this);
    }
}
