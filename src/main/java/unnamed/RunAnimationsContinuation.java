/*
 * Holds a suspended call of SeekableTransitionState's runAnimations, through
 * ContinuationWrapperLibraryTypes: on resume it stores the result, flags label and calls
 * runAnimations again with itself.
 */
package unnamed;

import androidx.compose.animation.core.SeekableTransitionState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RunAnimationsContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final SeekableTransitionState owner;

    public RunAnimationsContinuation(SeekableTransitionState owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so runAnimations continues from label with this object.
        this.label |= 0x80000000;
        return ContinuationWrapperLibraryTypes.runAnimations(this.owner, this);
    }
}
