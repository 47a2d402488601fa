package unnamed;

import androidx.compose.ui.input.pointer.AwaitPointerEventScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public Object result;
    public int resultState;
    public long elapsed;

    public final AwaitPointerEventScope owner;

    public ResumeContinuation(AwaitPointerEventScope renderMode, Continuation prev) {
        super(prev);
        this.owner = renderMode;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit to mark this frame as resumed before re-entering withTimeoutOrNull with it.
        resultState |= 0x80000000;
        return owner.withTimeoutOrNull(0L, null, this);
    }
}
