package unnamed;

import androidx.compose.ui.input.pointer.AwaitPointerEventScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendRenderContinuation extends ContinuationImpl {
    public AwaitPointerEventScope sendValue;
    public Object result;
    public int state;

    public SuspendRenderContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit marks that a result has arrived. consumeUntilUp is re-entered with this
        // object so it continues from the saved state.
        this.state |= Integer.MIN_VALUE;
        return SuspendRenderContinuationLibraryTypes.consumeUntilUp(null, this);
    }

}
