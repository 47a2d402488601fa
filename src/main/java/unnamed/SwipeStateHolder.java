/*
 * Holds the Compose state behind a text field: an EditProcessor, state-backed flags and values
 * read through getters, layout objects and coordinates that are set later, and three callbacks
 * bound to this holder. The constructor gives every state a starting value, so the getters can be
 * read before any input arrives: flags false except enabledState, the handle state None, both
 * offset ranges at the zero range, and no layout result.
 */
package unnamed;

import androidx.compose.foundation.text.HandleState;
import androidx.compose.foundation.text.KeyboardActionRunner;
import androidx.compose.foundation.text.TextDelegate;
import androidx.compose.foundation.text.TextLayoutResultProxy;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScope;
import androidx.compose.ui.graphics.AndroidPaint_androidKt;
import androidx.compose.ui.graphics.Paint;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.EditProcessor;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.TextInputSession;

import kotlin.jvm.functions.Function1;
import unnamed.SwipeStateHolderLibraryTypes.SettleHandler;
import unnamed.SwipeStateHolderLibraryTypes.StateCallback;

public final class SwipeStateHolder {

    public TextInputSession dispatcher;
    /**
     * May hold coordinates that have since detached, so read it through getActiveNode.
     */
    public LayoutCoordinates activeNode;
    public AnnotatedString filterPolicy;
    public TextDelegate layoutSpec;
    public final RecomposeScope density;
    public final SoftwareKeyboardController velocityTracker;
    public final EditProcessor offsetState;
    public final MutableState isAnimating;
    public final MutableState progress;
    public final MutableState offsetStateBox;
    public final MutableState anchorState;
    public final MutableState draggingState;
    public final MutableState settlingState;
    public final MutableState pendingState;
    public final MutableState trackingState;
    public boolean initialized;
    public final MutableState enabledState;
    public final KeyboardActionRunner flingTracker;
    public final MutableState startedState;
    public final MutableState finishedState;
    /**
     * Unlike the other callbacks, this one is not final and can be replaced after construction.
     */
    public Function1 onSettled;
    public final Function1 offsetListener;
    public final Function1 velocityListener;
    public final Function1 dragListener;
    public final Paint scope;
    public long sentinel;
    public final MutableState currentOffsetState;
    public final MutableState anchorOffsetState;

    public SwipeStateHolder(TextDelegate layoutSpec, RecomposeScope density, SoftwareKeyboardController velocityTracker) {
        this.layoutSpec = layoutSpec;
        this.density = density;
        this.velocityTracker = velocityTracker;
        // The processor is reset to empty text with a zero selection range and no composition
        // before it is stored.
        EditProcessor v0 = new EditProcessor();
        AnnotatedString policy0 = FoundationCalls.EmptyAnnotatedString;
        long v2 = FoundationCalls.TextRangeZero;
        TextFieldValue transform0 = FoundationCalls.TextFieldValue(policy0, v2, null);
        v0.reset(transform0, null);
        this.offsetState = v0;
        // One boxed FALSE is shared as the starting value of each false flag.
        Boolean res = Boolean.FALSE;
        this.isAnimating = AppUtils.createState(res);
        this.progress = AppUtils.createState(FoundationCalls.Dp(0f));
        this.offsetStateBox = AppUtils.createState(null);
        this.anchorState = AppUtils.createState(HandleState.None);
        this.draggingState = AppUtils.createState(res);
        this.settlingState = AppUtils.createState(res);
        this.pendingState = AppUtils.createState(res);
        this.trackingState = AppUtils.createState(res);
        this.initialized = true;
        this.enabledState = AppUtils.createState(Boolean.TRUE);
        // Built from the keyboard controller passed to the constructor.
        this.flingTracker = new KeyboardActionRunner(velocityTracker);
        this.startedState = AppUtils.createState(res);
        this.finishedState = AppUtils.createState(res);
        this.onSettled = new SettleHandler(28);
        // Three callbacks share one class and this holder and are told apart by the tags 2, 3 and
        // 4.
        this.offsetListener = new StateCallback(this, 2);
        this.velocityListener = new StateCallback(this, 3);
        this.dragListener = new StateCallback(this, 4);
        this.scope = AndroidPaint_androidKt.Paint();
        this.sentinel = FoundationCalls.Unspecified;
        // Both ranges start from the same zero range value that the processor uses.
        this.currentOffsetState = AppUtils.createState(FoundationCalls.TextRange(v2));
        this.anchorOffsetState = AppUtils.createState(FoundationCalls.TextRange(v2));
    }

    public final HandleState getAnchorValue() {
        return (HandleState)(((HandleState)this.anchorState.getValue()));
    }

    public final boolean isAnimating() {
        // Unboxes the stored Boolean, which starts as FALSE.
        return (boolean)(((Boolean)this.isAnimating.getValue()));
    }

    public final LayoutCoordinates getActiveNode() {
        LayoutCoordinates node = this.activeNode;
        // Detached coordinates are reported as null, so callers only get coordinates that are
        // still attached.
        if((node != null) && !node.isAttached()) {
            node = null;
        }

        return node;
    }

    public final TextLayoutResultProxy getOffsetState() {
        // Null until a layout result is stored, because the box starts with null.
        return (TextLayoutResultProxy)(((TextLayoutResultProxy)this.offsetStateBox.getValue()));
    }

    /**
     * Wraps the packed long in a new TextRange before storing it in the state box.
     */
    public final void setAnchorOffset(long offset) {
        Object textRangeUtils = FoundationCalls.TextRange(offset);
        this.anchorOffsetState.setValue(textRangeUtils);
    }

    /**
     * Wraps the packed long in a new TextRange before storing it, as setAnchorOffset does.
     */
    public final void setCurrentOffset(long offset) {
        Object textRangeUtils = FoundationCalls.TextRange(offset);
        this.currentOffsetState.setValue(textRangeUtils);
    }
}
