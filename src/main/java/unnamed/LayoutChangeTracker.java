/*
 * Per-node bookkeeping for a layout tree: invalidation flags, a cache of rounded values keyed by
 * ValueKey, and a link to the nearest tracker with pending work. mode selects whether values come
 * from a node's own value map (0) or from its layer state (any other). markDirty pushes
 * invalidation up through each ancestor's tracker. refreshCache rebuilds the cache from the
 * children and the root node. resolveParentTracker recomputes parentTracker from this node's flags
 * and its parent's link.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class LayoutChangeTracker {
    public boolean needsRemeasure;
    public boolean needsRelayout;
    public boolean needsRedraw;
    public boolean needsParentRemeasure;
    public boolean needsParentRedraw;
    public final LayoutTreeNode owner;
    public LayoutTreeNode parentTracker;
    /**
     * Starts true and is cleared only by refreshCache; markDirty sets it again.
     */
    public boolean dirty;
    public final HashMap valueCache;
    public final int mode;

    public LayoutChangeTracker(LayoutTreeNode node, int mode) {
        this.mode = mode;
        this.owner = node;
        this.dirty = true;
        this.valueCache = new HashMap();
    }

    // Walks up from the given node towards the owner's root, accumulating the packed position,
    // and stores the rounded result for the key in the cache.
    public static final void updateCachedValue(LayoutChangeTracker this_, ValueKey scope, int key, NodeState value) {
        HashMap cache = this_.valueCache;

        // The key's float bits seed both halves of the packed value. For example, key 3 puts the
        // bits of 3.0f in the high and the low 32 bits.
        float keyFloat = key;
        long packedRaw = (long) Float.floatToRawIntBits(keyFloat);
        long high = packedRaw << 32;
        long low = packedRaw & 4294967295L;
        NodeState node = value;

        while (true) {
            // Re-entered whenever an ancestor defines the scope, restarting from that ancestor's
            // own index instead of the accumulated value.
            long packedValue = high | low;
            while (true) {
                switch (this_.mode) {
                    case 0: {
                        PaintHolder paintModifier = node.paintModifier;
                        if (paintModifier != null) {
                            LayerPainter holder = (LayerPainter) paintModifier;
                            float[] weights = holder.getColors();
                            if (!holder.disabled) {
                                packedValue = ColorMath.applyWeights(packedValue, weights);
                            }
                        }
                        packedValue = ResultUtils.mixValue(packedValue, node.baseValue);
                        break;
                    }
                    default: {
                        LayerState layerState = node.getLayerState();
                        layerState.getClass();
                        long layerPacked = layerState.packedValue;
                        // Each half of the layer's packed value is converted from int to float and
                        // repacked before being added to the running value.
                        long highBits = (long) Float.floatToRawIntBits((int) (layerPacked >> 32));
                        packedValue = OffsetMath.plus(((long) Float.floatToRawIntBits((int) (layerPacked & 4294967295L)) & 4294967295L) | (highBits << 32), packedValue);
                        break;
                    }
                }
                node = node.parent;
                // Throws if the walk reaches a node with no parent before meeting the root.
                node.getClass();
                // Reaching the owner's root ends the walk. An ancestor whose value map holds the
                // scope resets the accumulation, and any other ancestor adds its own contribution
                // on top.
                if (!node.equals(this_.owner.getRootNode())) {
                    if (((Map) this_.getValueMap(node)).containsKey(scope)) {
                        float nodeValue = this_.getNodeIndex(node, scope);
                        long v19 = (long) Float.floatToRawIntBits(nodeValue);
                        high = v19 << 32;
                        low = v19 & 4294967295L;
                        break;
                    }
                    continue;
                }

                // FloatKey scopes read the low half and all other scopes the high half; the float
                // is then rounded to the nearest int.
                int rounded = Math.round((scope instanceof FloatKey)
                        ? Float.intBitsToFloat((int) (packedValue & 0xFFFFFFFFL))
                        : Float.intBitsToFloat((int) (packedValue >> 32)));

                if (cache.containsKey(scope)) {
                    int cachedValue = ((Number) MapHelper.getValue(scope, cache)).intValue();
                    FloatKey defaultKey = KeyDefaults.floatKey;
                    // An existing entry is merged with the new result through the scope's combiner
                    // rather than overwritten.
                    rounded = ((Number) scope.combiner.invoke(cachedValue, rounded)).intValue();
                }

                cache.put(scope, rounded);
                return;
            }
        }
    }

    public final Map getValueMap(NodeState node) {
        return switch(this.mode) {
            case 0 -> node.getValues().toMap();
            default -> node.getLayerState().getValues().toMap();
        };
    }

    public final int getNodeIndex(NodeState node, ValueKey key) {
        return switch(this.mode) {
            case 0 -> node.indexOf(key);
            default -> node.getLayerState().indexOf(key);
        };
    }

    public final boolean hasPendingUpdate() {
        // needsRelayout alone does not count as pending.
        return this.needsRemeasure || this.needsRedraw || this.needsParentRemeasure || this.needsParentRedraw;
    }

    public final boolean hasResolvedParent() {
        // Because this resolves first, the check also updates parentTracker.
        this.resolveParentTracker();
        return this.parentTracker != null;
    }

    public final void markDirty() {

        this.dirty = true;

        LayoutTreeNode owner = this.owner;
        LayoutTreeNode layoutNode = owner.getParent();

        // A node with no parent stops the propagation, but dirty is already set by then.
        if (layoutNode == null) {
            return;
        }

        if (this.needsRemeasure) {
            layoutNode.remeasure();
        } else if (this.needsRedraw || this.needsRelayout) {
            layoutNode.requestLayout();
        }

        if (this.needsParentRemeasure) {
            owner.remeasure();
        }

        if (this.needsParentRedraw) {
            owner.requestLayout();
        }

        LayoutChangeTracker tracker = layoutNode.getTracker();
        // Recurses into the parent's tracker, so each ancestor up to the top is marked dirty and
        // applies its own flags.
        tracker.markDirty();
    }

    public final void refreshCache() {
        HashMap cache = this.valueCache;
        cache.clear();
        TrackerVisitor visitor = new TrackerVisitor(0, this);
        LayoutTreeNode owner = this.owner;
        owner.forEachChild(visitor);
        // Root-node values are added last, so they replace any entry already present under the
        // same key.
        cache.putAll(this.getValueMap(owner.getRootNode()));
        this.dirty = false;
    }

    public final void resolveParentTracker() {
        boolean hasPending = this.hasPendingUpdate();
        LayoutTreeNode parent = this.owner;
        // A node with pending work of its own becomes its own parent tracker.
        if (!hasPending) {
            LayoutTreeNode parentNode = this.owner.getParent();
            if (parentNode == null) {
                return;
            }
            parent = parentNode.getTracker().parentTracker;

            // The parent's link is adopted when it has pending work; otherwise the existing link
            // is checked.
            if (parent == null || !parent.getTracker().hasPendingUpdate()) {
                LayoutTreeNode existing = this.parentTracker;
                // With no existing link, or one that is still pending, parentTracker stays as it
                // is.
                if (existing == null || existing.getTracker().hasPendingUpdate()) {
                    return;
                }
                parentNode = existing.getParent();
                if (parentNode != null) {
                    LayoutChangeTracker tracker = parentNode.getTracker();

                    if (tracker != null) {
                        // Re-resolves the link one level above the existing tracker before reading
                        // it, so the result reflects that level's current flags.
                        tracker.resolveParentTracker();
                    }
                }
                parentNode = existing.getParent();
                if (parentNode != null) {
                    LayoutChangeTracker tracker = parentNode.getTracker();
                    if (tracker != null) {
                        parent = tracker.parentTracker;
                    } else {
                        parent = null;
                    }
                } else {
                    parent = null;
                }
            }
        }

        this.parentTracker = parent;
    }
}
