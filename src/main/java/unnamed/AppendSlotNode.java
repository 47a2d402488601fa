/*
 * Inserts one extra slot value at the end of an anchored group's slots, while the writer is not
 * inserting, and moves a remember-observer holder from the abandoning set to the remembering set.
 * measure reads the anchor and value from the operation args, points the writer's slot window at
 * the insertion index, inserts and stores the value, then restores the saved window.
 */
package unnamed;

public final class AppendSlotNode extends MeasureStrategy {
    public static final AppendSlotNode instance = new AppendSlotNode(0, 2, 1);

    public AppendSlotNode(int offset, int arity, int attribute) {
        super(offset, arity, attribute);
    }

    @Override
    public final void measure(OperationArgs parent, Applier constraints, Layout2 model, RememberManager document, Context2 result) {
        Anchor anchor = (Anchor) parent.getObject(0);
        Object data = parent.getObject(1);
        if (data instanceof RememberObserverHolder) {
            RememberObserverHolder slot = (RememberObserverHolder) data;
            document.remembering.add(slot);
            document.abandoning.remove(slot);
        }
        if (model.insertCount != 0) {
            RuntimeErrors.fail("Can only append a slot if not current inserting");
        }
        int savedIndex = model.currentSlot;
        int savedCurrentSlotEnd = model.currentSlotEnd;
        int anchorIndex = model.anchorIndex(anchor);

        // end is the first slot index of the group after the anchored one, so the new slot lands
        // just past the anchored group's own slots.
        int end = model.slotIndex(model.groups, model.groupAddress(anchorIndex + 1));
        model.currentSlot = end;
        model.currentSlotEnd = end;
        model.insertSlots(1, anchorIndex);
        // Example: saved slot 10 with end 7 becomes 11, because the slot inserted at 7 pushes
        // every later slot up by one.
        if (savedIndex >= end) {
            savedIndex++; // Move saved positions after the added slot.
            savedCurrentSlotEnd++;
        }
        Object[] objArr = model.slots;
        objArr[end] = data;
        model.currentSlot = savedIndex;
        model.currentSlotEnd = savedCurrentSlotEnd;
    }
}
