/*
 * Four change-list operations, picked by kind, that apply node inserts and slot writes to a
 * SlotWriter and an Applier. Each constant fixes through the Operation constructor how many ints
 * and objects its OperationArgs carry, and execute reads them by index. Kind 0 creates a node,
 * stores it at its anchor and ends with down(node); kind 1 begins with up() and inserts that
 * stored node bottom-up, so it expects a preceding descent. Kinds 2 and 3 write a slot value and
 * move remember observers between the abandoning and remembering sets.
 */
package unnamed;

public final class OpKind extends Operation {
    /**
     * Arguments are int count, object count and kind; INSERT_NODE_FIXUP carries one int, the
     * insert index, and two objects, the node factory and the anchor.
     */
    public static final OpKind INSERT_NODE_FIXUP = new OpKind(1, 2, 0);
    public static final OpKind POST_INSERT_NODE_FIXUP = new OpKind(1, 1, 1);
    public static final OpKind UPDATE_ANCHORED_VALUE = new OpKind(1, 2, 2);
    public static final OpKind UPDATE_VALUE = new OpKind(1, 1, 3);
    public final int kind;

    public OpKind(int ints, int objects, int kind) {
        super(ints, objects);
        this.kind = kind;
    }

    @Override
    public Anchor getAnchor(OperationArgs nodeParams) {
        switch (this.kind) {
            case 0:
                return (Anchor) nodeParams.getObject(1);
            case 1:
                return (Anchor) nodeParams.getObject(0);
            default:
                return super.getAnchor(nodeParams);
        }
    }

    @Override
    public final void execute(OperationArgs nodeParams, Applier changeList, SlotWriter insertTable, RememberManager slotWriter, ErrorContext abandonSet) {
        switch (this.kind) {
            case 0: {
                // The factory is invoked only when the operation runs, so the node exists only
                // from that point.
                Object node = ((Function0) nodeParams.getObject(0)).invoke();
                Anchor anchor = (Anchor) nodeParams.getObject(1);
                int insertIndex = nodeParams.getInt(0);
                anchor.getClass();
                // The anchor is resolved to a group index only at execution time.
                int anchorIndex = insertTable.anchorIndex(anchor);
                // The node is stored in the anchored group before it is inserted, which lets kind
                // 1 read it back later with insertTable.node.
                insertTable.updateNode(anchorIndex, node);
                changeList.insertTopDown(insertIndex, node);
                changeList.down(node);
                break;
            }
            case 1: {
                Anchor anchor = (Anchor) nodeParams.getObject(0);
                int insertIndex = nodeParams.getInt(0);
                // up() first leaves the node kind 0 descended into; the node is then inserted into
                // its parent bottom-up.
                changeList.up();
                anchor.getClass();
                int anchorIndex = insertTable.anchorIndex(anchor);
                Object node = insertTable.node(anchorIndex);
                changeList.insertBottomUp(insertIndex, node);
                break;
            }
            case 2: {
                Object value = nodeParams.getObject(0);
                Anchor anchor = (Anchor) nodeParams.getObject(1);
                int slotIndex = nodeParams.getInt(0);
                // A remembered value being written is moved from abandoning to remembering, so it
                // counts as remembered rather than abandoned.
                if (value instanceof RememberObserverHolder) {
                    RememberObserverHolder holder = (RememberObserverHolder) value;
                    slotWriter.abandoning.remove(holder);
                    slotWriter.remembering.add(holder);
                }
                int anchorIndex = insertTable.anchorIndex(anchor);
                Object previous = insertTable.set(anchorIndex, slotIndex, value);
                // The value displaced by set is passed to forgetting if it is a remember observer,
                // or released if it is a recompose scope; any other value is simply dropped.
                if (previous instanceof RememberObserverHolder) {
                    slotWriter.forgetting((RememberObserverHolder) previous);
                } else if (previous instanceof RecomposeScope) {
                    ((RecomposeScope) previous).release();
                }
                break;
            }
            default: {
                Object value = nodeParams.getObject(0);
                int slotIndex = nodeParams.getInt(0);
                if (value instanceof RememberObserverHolder) {
                    RememberObserverHolder holder = (RememberObserverHolder) value;
                    slotWriter.abandoning.remove(holder);
                    slotWriter.remembering.add(holder);
                }
                // Unlike kind 2, the slot is written in the writer's current group instead of an
                // anchored one.
                Object previous = insertTable.set(insertTable.currentGroup, slotIndex, value);
                if (previous instanceof RememberObserverHolder) {
                    slotWriter.forgetting((RememberObserverHolder) previous);
                } else if (previous instanceof RecomposeScope) {
                    ((RecomposeScope) previous).release();
                }
                break;
            }
        }
    }
}
