/*
 * Keeps a shared list of the interactions that are currently active. Each start event (hover
 * enter, focus, press, drag start) is added to the list. Each end event removes the start event it
 * carries. The fixed index chooses which event families are tracked, and events outside those
 * families leave the list unchanged. emit never suspends and always returns Unit.
 */
package unnamed;

import androidx.compose.foundation.interaction.DragInteraction;
import androidx.compose.foundation.interaction.FocusInteraction;
import androidx.compose.foundation.interaction.HoverInteraction;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ActiveSetCollector implements FlowCollector {
    /**
     * The list is mutated in place on every emit. An end event removes only the exact start it
     * refers to. If that start was never added, the list stays as it is. If the same start was
     * added twice, one end event removes only one copy.
     */
    public final SnapshotStateList targets;
    /**
     * The index is set once in the constructor, so each instance always follows the same families.
     */
    public final int index;

    public ActiveSetCollector(SnapshotStateList targets, int index) {
        super();
        this.index = index;
        this.targets = targets;
    }

    @Override
    public final Object emit(Object object, Continuation continuation) {
        // The index, the Unit result and the list are read into locals once, before the branch is
        // chosen.
        int i = this.index;
        Unit unit = Unit.INSTANCE;
        SnapshotStateList targets = this.targets;
        switch (i) {
            // Index 0 follows enter/exit, focus/unfocus and the press events; drag
            // events are ignored.
            case 0: {
                // The cast assumes that every emitted value is an Interaction; any other value
                // throws ClassCastException.
                Interaction event = (Interaction) object;
                if (event instanceof HoverInteraction.Enter) {
                    targets.add(event);
                } else if (event instanceof HoverInteraction.Exit) {
                    // The Exit event carries the Enter it closes, so the Enter added on enter is
                    // the object removed here.
                    targets.remove(((HoverInteraction.Exit) event).getEnter());
                } else if (event instanceof FocusInteraction.Focus) {
                    targets.add(event);
                } else if (event instanceof FocusInteraction.Unfocus) {
                    targets.remove(((FocusInteraction.Unfocus) event).getFocus());
                } else if (event instanceof PressInteraction.Press) {
                    targets.add(event);
                } else if (event instanceof PressInteraction.Release) {
                    // Both release kinds remove their press.
                    targets.remove(((PressInteraction.Release) event).getPress());
                } else if (event instanceof PressInteraction.Cancel) {
                    targets.remove(((PressInteraction.Cancel) event).getPress());
                }
                return unit;
            }
            // Index 1 follows every family, including the drag events.
            case 1: {
                Interaction event = (Interaction) object;
                if (event instanceof HoverInteraction.Enter) {
                    targets.add(event);
                } else if (event instanceof HoverInteraction.Exit) {
                    targets.remove(((HoverInteraction.Exit) event).getEnter());
                } else if (event instanceof FocusInteraction.Focus) {
                    targets.add(event);
                } else if (event instanceof FocusInteraction.Unfocus) {
                    targets.remove(((FocusInteraction.Unfocus) event).getFocus());
                } else if (event instanceof PressInteraction.Press) {
                    targets.add(event);
                } else if (event instanceof PressInteraction.Release) {
                    targets.remove(((PressInteraction.Release) event).getPress());
                } else if (event instanceof PressInteraction.Cancel) {
                    targets.remove(((PressInteraction.Cancel) event).getPress());
                } else if (event instanceof DragInteraction.Start) {
                    targets.add(event);
                } else if (event instanceof DragInteraction.Stop) {
                    // Drag Stop and drag Cancel both carry the Start they close, so either one
                    // removes that Start from the list.
                    targets.remove(((DragInteraction.Stop) event).getStart());
                } else if (event instanceof DragInteraction.Cancel) {
                    targets.remove(((DragInteraction.Cancel) event).getStart());
                }
                return unit;
            }
            // Any other index follows only the press and drag events; enter/exit and focus
            // events are ignored.
            default: {
                // Every index other than 0 and 1, including negative values, takes this branch.
                // For example, with index 2 a hover Enter is ignored, but a Press is added.
                Interaction event = (Interaction) object;
                if (event instanceof PressInteraction.Press) {
                    targets.add(event);
                } else if (event instanceof PressInteraction.Release) {
                    targets.remove(((PressInteraction.Release) event).getPress());
                } else if (event instanceof PressInteraction.Cancel) {
                    targets.remove(((PressInteraction.Cancel) event).getPress());
                } else if (event instanceof DragInteraction.Start) {
                    targets.add(event);
                } else if (event instanceof DragInteraction.Stop) {
                    targets.remove(((DragInteraction.Stop) event).getStart());
                } else if (event instanceof DragInteraction.Cancel) {
                    targets.remove(((DragInteraction.Cancel) event).getStart());
                }
            }
        }
        // Only the default branch reaches this line; cases 0 and 1 return from inside their own
        // blocks.
        return unit;
    }
}
