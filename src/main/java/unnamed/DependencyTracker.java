/*
 * Maintains a tree of Node entries under a root NodeParent, each entry keyed by a Modifier.Node
 * and carrying a set of long ids. register walks a list of modifier nodes down from the root,
 * reusing matching children and appending new ones, and can then prune through
 * removeInvalidPointerIdsAndChanges. update runs buildCache, then a main pass and a final pass
 * over the root's children, then cleanUpHits. While update runs, the updating flag makes remove
 * and reset queue their work, and update replays it after the passes in this order: removals, then
 * reset, then clear.
 */
package unnamed;

import androidx.collection.LongSparseArray;
import androidx.collection.MutableLongObjectMap;
import androidx.collection.MutableObjectList;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutCoordinates;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import unnamed.DependencyTrackerLibraryTypes.InternalPointerEvent;
import unnamed.DependencyTrackerLibraryTypes.Node;
import unnamed.DependencyTrackerLibraryTypes.NodeParent;
import unnamed.DependencyTrackerLibraryTypes.RemoveNodeLambda;

/**
 * Keeps a tree of dependency entries. Changes requested while an update runs are deferred until it
 * finishes.
 * A copy of Compose UI's HitPathTracker (the tree is the pointer hit path); nothing in this build
 * creates it, so it is only compiled, its library internals on DependencyTrackerLibraryTypes.
 */
public final class DependencyTracker
{
    /**
     * Passed to buildCache on every update and not otherwise read here.
     */
    public final LayoutCoordinates owner;
    /**
     * Holds the modifier nodes whose removal was asked for during update; update drains and
     * empties it at the end.
     */
    public final MutableObjectList pendingRemovals;
    public final NodeParent rootNode;
    /**
     * True only while update runs its passes; while set, remove and reset record their request
     * instead of changing the tree the passes are walking.
     */
    public boolean updating;
    /**
     * Lists the entries touched in the current register call, grouped by id. It is filled only
     * when register's flag is set and is cleared at the end of every call.
     */
    public final MutableLongObjectMap timeBuckets;
    /**
     * Set whenever a node is queued, so update can skip the drain when nothing is queued.
     */
    public boolean hasPendingRemovals;
    /**
     * Set by reset while updating; update calls reset again once the passes are over.
     */
    public boolean pendingReset;
    /**
     * When set, reset still cancels the entries but leaves emptying the root's children to the
     * last step of update.
     */
    public boolean pendingClear;

    public DependencyTracker(LayoutCoordinates layoutCoordinates) {
        this.owner = layoutCoordinates;
        this.pendingRemovals = new MutableObjectList();
        this.rootNode = new NodeParent();
        this.timeBuckets = new MutableLongObjectMap(10);
    }

    /**
     * Adds id l to every entry along the path given by list, root side first, and creates entries
     * where the path leaves the existing tree. Detached nodes in the list are skipped, so the next
     * attached node goes under the same parent. Example: with an existing path A→B and list [A,
     * C], A is reused and C is created beside B under A. With bl set, touched entries are noted
     * under l and then pruned.
     */
    public final void register(long l, List list, boolean bl) {
        int n = list.size();
        NodeParent dependencyGroup = this.rootNode;
        int n2 = 0;
        // stays true while the path still matches existing entries
        boolean bl2 = true;
        while (n2 < n) {
            Modifier.Node nodeKey = (Modifier.Node)list.get(n2);
            if (nodeKey.isAttached()) {
                // The listener is built from this tracker and the node and is set anew on each
                // call for every attached node.
                nodeKey.setDetachedListener$ui_release(new RemoveNodeLambda(6, this, nodeKey));
                Node dependencyEntry;
                found: {
                    // After the first miss bl2 stays false, so every later node in the list gets a
                    // new entry without a search.
                    if (bl2) {
                        MutableVector nodeVector = dependencyGroup.children;
                        Object[] objectArray = nodeVector.content;
                        int n3 = nodeVector.getSize();
                        dependencyEntry = null;
                        for (int i = 0; i < n3; ++i) {
                            Node candidate = (Node)objectArray[i];
                            // Matching uses Modifier.Node equality and the first match wins, so a
                            // later duplicate sibling is not updated here.
                            if (Intrinsics.areEqual(candidate.modifierNode, nodeKey)) {
                                dependencyEntry = candidate;
                                break;
                            }
                        }
                        if (dependencyEntry != null) {
                            // Only reused entries have isIn set here; new entries keep whatever
                            // the Node constructor gives them.
                            dependencyEntry.isIn = true;
                            dependencyEntry.pointerIds.add(l);
                            if (bl) {
                                Object object = this.timeBuckets.get(l);
                                if (object == null) {
                                    object = new MutableObjectList();
                                    this.timeBuckets.put(l, object);
                                }
                                ((MutableObjectList)object).add(dependencyEntry);
                            }
                            break found;
                        }
                        bl2 = false;
                    }
                    dependencyEntry = new Node(nodeKey);
                    dependencyEntry.pointerIds.add(l);
                    if (bl) {
                        Object object = this.timeBuckets.get(l);
                        if (object == null) {
                            object = new MutableObjectList();
                            this.timeBuckets.put(l, object);
                        }
                        ((MutableObjectList)object).add(dependencyEntry);
                    }
                    dependencyGroup.children.add(dependencyEntry);
                }
                // Descends, so the next attached node in the list is matched or added under this
                // entry.
                dependencyGroup = dependencyEntry;
            }
            ++n2;
        }
        // Within this class the map is filled only with this call's l, so each root child is asked
        // to prune against the entries touched for l.
        if (bl) {
            long[] lArray = this.timeBuckets.keys;
            Object[] objectArray = this.timeBuckets.values;
            long[] metadata = this.timeBuckets.metadata;
            // Metadata holds one long per group of 8 slots. last is the index of the final group
            // scanned, so the array's last long is not visited.
            int last = metadata.length - 2;
            if (last >= 0) {
                int n4 = 0;
                while (true) {
                    long l2 = metadata[n4];
                    // skip groups in which every slot is empty
                    if ((~l2 << 7 & l2 & 0x8080808080808080L) != -9187201950435737472L) {
                        // n5 is 8 for every group before last and 7 for last. With n4 == last, ~0
                        // >>> 31 gives 1; with n4 < last the difference is negative, its
                        // complement is non-negative and the shift gives 0.
                        int n5 = 8 - (~(n4 - last) >>> 31);
                        for (int i = 0; i < n5; ++i) {
                            // The low byte of l2 is this slot's control byte. A value below 128
                            // means the slot holds an entry, and the shift by 8 below moves to the
                            // next slot.
                            if ((0xFFL & l2) < 128L) {
                                int n6 = (n4 << 3) + i;
                                long l3 = lArray[n6];
                                MutableObjectList nodeList = (MutableObjectList)objectArray[n6];
                                MutableVector nodeVector = this.rootNode.children;
                                Object[] items = nodeVector.content;
                                int n7 = nodeVector.getSize();
                                for (int j = 0; j < n7; ++j) {
                                    ((Node)items[j]).removeInvalidPointerIdsAndChanges(l3, nodeList);
                                }
                            }
                            l2 >>= 8;
                        }
                        // Only the final group has fewer than 8 slots, so this ends the scan after
                        // that group; the n4 == last check ends it when that group was skipped as
                        // empty.
                        if (n5 != 8) break;
                    }
                    if (n4 == last) break;
                    ++n4;
                }
            }
        }
        // Clearing here means no bucket carries over to the next register call, whether or not bl
        // was set.
        this.timeBuckets.clear();
    }

    /**
     * Returns false at once, running neither pass, when buildCache reports false. Otherwise it
     * returns true if any child reported handling in either pass. Every root child is visited in
     * both passes even after one returns true, because the results are only ORed together.
     */
    public final boolean update(InternalPointerEvent managedJob, boolean bl) {
        LongSparseArray changeSet = (LongSparseArray)managedJob.changes;
        NodeParent dependencyGroup = this.rootNode;
        boolean handled = dependencyGroup.buildCache(changeSet, this.owner, managedJob, bl);
        MutableVector nodeVector = dependencyGroup.children;
        if (!handled) {
            return false;
        }
        boolean result = true;
        this.updating = true;
        Object[] objectArray = nodeVector.content;
        int n = nodeVector.getSize();
        boolean mainDispatched = false;
        for (int i = 0; i < n; ++i) {
            if (((Node)objectArray[i]).dispatchMainEventPass(managedJob, bl)) {
                mainDispatched = true;
            }
        }
        objectArray = nodeVector.content;
        n = nodeVector.getSize();
        boolean finalDispatched = false;
        for (int i = 0; i < n; ++i) {
            if (((Node)objectArray[i]).dispatchFinalEventPass(managedJob)) {
                finalDispatched = true;
            }
        }
        // Runs only after both passes have finished with the event.
        dependencyGroup.cleanUpHits(managedJob);
        if (!finalDispatched && !mainDispatched) {
            result = false;
        }
        // Cleared before the replay so that the remove and reset calls below act on the tree
        // instead of queuing again.
        this.updating = false;
        if (this.hasPendingRemovals) {
            this.hasPendingRemovals = false;
            MutableObjectList nodeList = this.pendingRemovals;
            int n2 = nodeList._size;
            // Queued nodes are removed in the order they were asked for; a node queued twice finds
            // nothing to remove the second time.
            for (int i = 0; i < n2; ++i) {
                this.remove((Modifier.Node)nodeList.get(i));
            }
            nodeList.clear();
        }
        if (this.pendingReset) {
            this.pendingReset = false;
            this.reset();
        }
        if (this.pendingClear) {
            this.pendingClear = false;
            dependencyGroup.children.clear();
        }
        return result;
    }

    /**
     * Calls dispatchCancel on each root child and then empties the tree; while updating, it only
     * records that a reset is due.
     */
    public final void reset() {
        if (this.updating) {
            this.pendingReset = true;
            return;
        }
        NodeParent dependencyGroup = this.rootNode;
        MutableVector nodeVector = dependencyGroup.children;
        Object[] objectArray = nodeVector.content;
        int n = nodeVector.getSize();
        for (int i = 0; i < n; ++i) {
            ((Node)objectArray[i]).dispatchCancel();
        }
        // With pendingClear set, the children stay in place here and the final step of update
        // clears them.
        if (this.pendingClear) {
            this.pendingClear = true;
            return;
        }
        dependencyGroup.children.clear();
    }

    /**
     * Removes every entry keyed by nodeKey at any depth and calls dispatchCancel on each one; the
     * subtree under a removed entry goes with it and is not searched. The walk is depth-first over
     * an explicit stack held in the root's removeMatchingPointerInputModifierNodeList, which is
     * cleared first so leftovers from an earlier call are ignored.
     */
    public final void remove(Modifier.Node nodeKey) {
        if (this.updating) {
            this.hasPendingRemovals = true;
            this.pendingRemovals.add(nodeKey);
            return;
        }
        NodeParent dependencyGroup = this.rootNode;
        MutableObjectList nodeList = dependencyGroup.removeMatchingPointerInputModifierNodeList;
        nodeList.clear();
        nodeList.add(dependencyGroup);
        while (nodeList.isNotEmpty()) {
            // Pops the group pushed most recently, which makes the walk depth-first.
            NodeParent dependencyGroup2 = (NodeParent)nodeList.removeAt(nodeList._size - 1);
            int n = 0;
            while (true) {
                MutableVector nodeVector = dependencyGroup2.children;
                if (n >= nodeVector.getSize()) break;
                Node dependencyEntry = (Node)nodeVector.content[n];
                if (Intrinsics.areEqual(dependencyEntry.modifierNode, nodeKey)) {
                    dependencyGroup2.children.remove(dependencyEntry);
                    dependencyEntry.dispatchCancel();
                    // n is not advanced, because the removal shifts the next sibling into slot n.
                    continue;
                }
                nodeList.add(dependencyEntry);
                ++n;
            }
        }
    }
}
