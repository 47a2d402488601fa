package unnamed;

import java.util.List;

/**
 * Keeps a tree of dependency entries. Changes requested while an update runs are deferred until it
 * finishes.
 */
public final class DependencyTracker
{
    public final DependencyOwner owner;
    public final NodeList pendingRemovals;
    public final DependencyGroup rootNode;
    public boolean updating;
    public final LongMap timeBuckets;
    public boolean hasPendingRemovals;
    public boolean pendingReset;
    public boolean pendingClear;

    public DependencyTracker(DependencyOwner dependencyOwner) {
        this.owner = dependencyOwner;
        this.pendingRemovals = new NodeList();
        this.rootNode = new DependencyGroup();
        this.timeBuckets = new LongMap(10);
    }

    /**
     * Walks the key list as a path from the root, reusing matching children. Keys that are not
     * attached are skipped and do not descend.
     */
    public final void register(long l, List list, boolean bl) {
        int n = list.size();
        DependencyGroup dependencyGroup = this.rootNode;
        int n2 = 0;
        // stays true while the path still matches existing entries
        boolean bl2 = true;
        while (n2 < n) {
            NodeKey nodeKey = (NodeKey)list.get(n2);
            if (nodeKey.attached) {
                nodeKey.invalidation = new NodeInvalidator(6, this, nodeKey);
                DependencyEntry dependencyEntry;
                found: {
                    if (bl2) {
                        NodeVector nodeVector = dependencyGroup.nodes;
                        Object[] objectArray = nodeVector.items;
                        int n3 = nodeVector.count;
                        dependencyEntry = null;
                        for (int i = 0; i < n3; ++i) {
                            DependencyEntry candidate = (DependencyEntry)objectArray[i];
                            if (RuntimeChecks.areEqual(candidate.node, nodeKey)) {
                                dependencyEntry = candidate;
                                break;
                            }
                        }
                        if (dependencyEntry != null) {
                            dependencyEntry.active = true;
                            dependencyEntry.keys.add(l);
                            if (bl) {
                                Object object = this.timeBuckets.get(l);
                                if (object == null) {
                                    object = new NodeList();
                                    this.timeBuckets.put(l, object);
                                }
                                ((NodeList)object).add(dependencyEntry);
                            }
                            break found;
                        }
                        // After the first miss, every later key on this path is created new
                        // without searching.
                        bl2 = false;
                    }
                    dependencyEntry = new DependencyEntry(nodeKey);
                    dependencyEntry.keys.add(l);
                    if (bl) {
                        Object object = this.timeBuckets.get(l);
                        if (object == null) {
                            object = new NodeList();
                            this.timeBuckets.put(l, object);
                        }
                        ((NodeList)object).add(dependencyEntry);
                    }
                    dependencyGroup.nodes.add(dependencyEntry);
                }
                dependencyGroup = dependencyEntry;
            }
            ++n2;
        }
        // Each collected bucket is propagated from every root entry. The buckets are always
        // cleared afterwards, even when bl is false.
        if (bl) {
            long[] lArray = this.timeBuckets.keys;
            Object[] objectArray = this.timeBuckets.values;
            long[] metadata = this.timeBuckets.metadata;
            int last = metadata.length - 2;
            if (last >= 0) {
                int n4 = 0;
                while (true) {
                    long l2 = metadata[n4];
                    // skip groups in which every slot is empty
                    if ((~l2 << 7 & l2 & 0x8080808080808080L) != -9187201950435737472L) {
                        // This gives 8 slots per group except the last group, which scans 7. The
                        // loop stops after that group.
                        int n5 = 8 - (~(n4 - last) >>> 31);
                        for (int i = 0; i < n5; ++i) {
                            // A control byte below 128 marks an occupied slot.
                            if ((0xFFL & l2) < 128L) {
                                int n6 = (n4 << 3) + i;
                                long l3 = lArray[n6];
                                NodeList nodeList = (NodeList)objectArray[n6];
                                NodeVector nodeVector = this.rootNode.nodes;
                                Object[] items = nodeVector.items;
                                int n7 = nodeVector.count;
                                for (int j = 0; j < n7; ++j) {
                                    ((DependencyEntry)items[j]).propagate(l3, nodeList);
                                }
                            }
                            l2 >>= 8;
                        }
                        if (n5 != 8) break;
                    }
                    if (n4 == last) break;
                    ++n4;
                }
            }
        }
        this.timeBuckets.clear();
    }

    public final boolean update(ManagedJob managedJob, boolean bl) {
        ChangeSet changeSet = (ChangeSet)managedJob.handle;
        DependencyGroup dependencyGroup = this.rootNode;
        // If the root does not handle the change set, no pass runs and no deferred work is
        // applied.
        boolean handled = dependencyGroup.updateGroup(changeSet, this.owner, managedJob, bl);
        NodeVector nodeVector = dependencyGroup.nodes;
        if (!handled) {
            return false;
        }
        boolean result = true;
        this.updating = true;
        Object[] objectArray = nodeVector.items;
        int n = nodeVector.count;
        boolean mainDispatched = false;
        // Both passes visit every entry without short-circuiting. The result is true if either
        // pass dispatched anything.
        for (int i = 0; i < n; ++i) {
            if (((DependencyEntry)objectArray[i]).dispatchMainPass(managedJob, bl)) {
                mainDispatched = true;
            }
        }
        objectArray = nodeVector.items;
        n = nodeVector.count;
        boolean finalDispatched = false;
        for (int i = 0; i < n; ++i) {
            if (((DependencyEntry)objectArray[i]).dispatchFinalPass(managedJob)) {
                finalDispatched = true;
            }
        }
        dependencyGroup.finishUpdate(managedJob);
        if (!finalDispatched && !mainDispatched) {
            result = false;
        }
        this.updating = false;
        // Deferred work is applied in a fixed order: removals, then reset, then clear.
        if (this.hasPendingRemovals) {
            this.hasPendingRemovals = false;
            NodeList nodeList = this.pendingRemovals;
            int n2 = nodeList.size;
            for (int i = 0; i < n2; ++i) {
                this.remove((NodeKey)nodeList.get(i));
            }
            nodeList.clear();
        }
        if (this.pendingReset) {
            this.pendingReset = false;
            this.reset();
        }
        if (this.pendingClear) {
            this.pendingClear = false;
            dependencyGroup.nodes.clear();
        }
        return result;
    }

    /**
     * During an update the reset is only recorded. It runs when update() completes.
     */
    public final void reset() {
        if (this.updating) {
            this.pendingReset = true;
            return;
        }
        DependencyGroup dependencyGroup = this.rootNode;
        NodeVector nodeVector = dependencyGroup.nodes;
        Object[] objectArray = nodeVector.items;
        int n = nodeVector.count;
        for (int i = 0; i < n; ++i) {
            ((DependencyEntry)objectArray[i]).reset();
        }
        if (this.pendingClear) {
            this.pendingClear = true;
            return;
        }
        dependencyGroup.nodes.clear();
    }

    /**
     * Depth-first search using the root's queue as an explicit stack. A matched entry is removed
     * and reset, and its children are not searched.
     */
    public final void remove(NodeKey nodeKey) {
        if (this.updating) {
            this.hasPendingRemovals = true;
            this.pendingRemovals.add(nodeKey);
            return;
        }
        DependencyGroup dependencyGroup = this.rootNode;
        NodeList nodeList = dependencyGroup.queue;
        nodeList.clear();
        nodeList.add(dependencyGroup);
        while (nodeList.isNotEmpty()) {
            DependencyGroup dependencyGroup2 = (DependencyGroup)nodeList.removeAt(nodeList.size - 1);
            int n = 0;
            while (true) {
                NodeVector nodeVector = dependencyGroup2.nodes;
                if (n >= nodeVector.count) break;
                DependencyEntry dependencyEntry = (DependencyEntry)nodeVector.items[n];
                if (RuntimeChecks.areEqual(dependencyEntry.node, nodeKey)) {
                    dependencyGroup2.nodes.remove(dependencyEntry);
                    dependencyEntry.reset();
                    // The index is not advanced, because removal shifts the next entry into this
                    // slot.
                    continue;
                }
                nodeList.add(dependencyEntry);
                ++n;
            }
        }
    }
}
