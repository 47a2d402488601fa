/*
 * Takes a snapshot of one pointer event for later reads. The snapshot holds the pointer changes
 * and the holder of the underlying MotionEvent, if there is one. The constructor copies the
 * classification, button state and meta state from that MotionEvent, and each is 0 when there is
 * none. It also reduces the event to one action code. With a MotionEvent, the code comes from the
 * masked action. Without one, it is inferred from the pointer changes.
 */
package unnamed;

import android.os.Build;
import android.view.MotionEvent;

import androidx.compose.ui.input.pointer.InternalPointerEvent;
import androidx.compose.ui.input.pointer.PointerEventKt;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.PointerInputEvent;

import java.util.List;

public final class MotionStateTracker {
    public final List pointers;
    public final InternalPointerEvent eventHolder;
    public final int metaState;
    public final int classification;
    public final int buttonState;
    /**
     * This is the only field that is not final, so it can be overwritten after construction.
     */
    public int actionState;

    public final MotionEvent getMotionEvent() {
        InternalPointerEvent holder = this.eventHolder;
        // A null holder yields a null MotionEvent. Every caller therefore falls back to its
        // default, and each call looks the event up again through the holder.
        return holder != null ? (MotionEvent) ((PointerInputEvent) holder.getPointerInputEvent()).getMotionEvent() : null;
    }

    public MotionStateTracker(List pointers, InternalPointerEvent eventHolder) {
        this.pointers = pointers;
        this.eventHolder = eventHolder;

        int classification = 0;
        // MotionEvent.getClassification exists only from API 29, so older devices keep a
        // classification of 0.
        if (Build.VERSION.SDK_INT >= 29) {
            MotionEvent event = this.getMotionEvent();
            if (event != null) {
                classification = event.getClassification();
            }
        }
        this.classification = classification;

        MotionEvent event = this.getMotionEvent();
        this.buttonState = event != null ? event.getButtonState() : 0;

        event = this.getMotionEvent();
        this.metaState = event != null ? event.getMetaState() : 0;

        // Action codes: 0 other, 1 press, 2 release, 3 move, 4 enter, 5 exit, 6 scroll.
        int actionState;
        event = this.getMotionEvent();
        if (event == null) {
            // With no MotionEvent the code defaults to move. The pointers are scanned in order,
            // and the first one that changed to up or down decides the result. Up is checked
            // before down. For example, the list [moved, went down] gives 1.
            actionState = 3;
            int size = this.pointers.size();
            for (int index = 0; index < size; index++) {
                PointerInputChange element = (PointerInputChange) this.pointers.get(index);
                if (PointerEventKt.changedToUpIgnoreConsumed(element)) {
                    actionState = 2;
                    break;
                }
                if (PointerEventKt.changedToDownIgnoreConsumed(element)) {
                    actionState = 1;
                    break;
                }
            }
        } else {
            // These are Android's masked action values. DOWN (0) and POINTER_DOWN (5) give press,
            // and UP (1) and POINTER_UP (6) give release. MOVE (2) and HOVER_MOVE (7) give move,
            // and SCROLL (8) gives scroll. HOVER_ENTER (9) gives enter and HOVER_EXIT (10) gives
            // exit. CANCEL (3) falls to 0.
            switch (event.getActionMasked()) {
                case 9: {
                    actionState = 4;
                    break;
                }
                case 10: {
                    actionState = 5;
                    break;
                }
                case 8: {
                    actionState = 6;
                    break;
                }
                case 2:
                case 7: {
                    actionState = 3;
                    break;
                }
                case 0:
                case 5: {
                    actionState = 1;
                    break;
                }
                case 1:
                case 6: {
                    actionState = 2;
                    break;
                }
                default: {
                    actionState = 0;
                }
            }
        }
        this.actionState = actionState;
    }
}
