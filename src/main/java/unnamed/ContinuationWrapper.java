/*
 * Continuation object for waitForComposition on a SeekableTransitionState. Each resumption records
 * the delivered value in result and hands this same object, label included, back to
 * waitForComposition instead of a new continuation.
 */
package unnamed;

import androidx.compose.animation.core.SeekableTransitionState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {
    public Object savedState;
    public Object result;
    public int label;
    public final SeekableTransitionState outer;

    public ContinuationWrapper(SeekableTransitionState outer, Continuation continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored before re-entry so the resumed call can read the value it was resumed with.
        this.result = result;
        int label = this.label;
        // The sign bit is set on the label before re-entering waitForComposition with this
        // continuation.
        this.label = label | Integer.MIN_VALUE;

        return ContinuationWrapperLibraryTypes.waitForComposition(this.outer, this);
    }
}
