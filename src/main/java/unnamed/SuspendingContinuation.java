/*
 * Suspension frame for processDragStart on a drag gesture node. source and sink keep the drag
 * event and interaction across a suspension, and label records the resume point. invokeSuspend
 * stores the result, sets label's sign bit as the resume marker and re-enters processDragStart
 * with this frame.
 */
package unnamed;

import androidx.compose.foundation.gestures.DragEvent;
import androidx.compose.foundation.gestures.DragGestureNode;
import androidx.compose.foundation.interaction.DragInteraction;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation extends ContinuationImpl {
    public DragEvent.DragStarted source;
    public DragInteraction.Start sink;
    public Object result;
    public int label;
    public final DragGestureNode owner;

    public SuspendingContinuation(DragGestureNode suspendOwner, Continuation continuation) {
        super(continuation);
        this.owner = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return FoundationCalls.processDragStart(this.owner, null, this);
    }
}
