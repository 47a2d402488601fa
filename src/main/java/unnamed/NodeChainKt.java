package unnamed;

/**
 * Helpers that compute node-kind bitmasks and dispatch invalidation effects when a modifier node
 * is inserted, updated or removed.
 */
public abstract class NodeChainKt {

    public static final NodeKindCache kindCache;

    static {
        NodeKindCache emptyCache = NodeKindCaches.EMPTY;
        // One cache shared by all node classes. nodeKindOf fills it per class, since the mask
        // depends only on instanceof checks.
        kindCache = new NodeKindCache();
    }

    /**
     * True if either bit 128 or bit 4194304 is set. These are the two bits that
     * dispatchNodeEffects turns into semantics and semantics-info invalidation.
     */
    public static final boolean needsAutoInvalidate(int i) {
        return ((i & 128) != 0) | ((i & 4194304) != 0);
    }

    // propagationType: 0 = node updated, 1 = node inserted, 2 = node removed.
    public static final void dispatchNodeEffects(ModifierNode modifierNode, int mask, int propagationType) {
        // Updates reach the effects below only when the node opts into auto-invalidation. Inserts
        // and removals always do.
        if (propagationType == 0 && !modifierNode.shouldAutoInvalidate()) return;

        // Measurement is invalidated for all three propagation types. On removal the coordinator
        // is also released.
        if ((mask & 2) != 0 && (modifierNode instanceof LayoutModifierNode)) {
            FlowHelper.invalidateMeasurement((LayoutModifierNode) modifierNode);
            if (propagationType == 2) {
                LayoutNodeUtilsKt.requireCoordinator(modifierNode, 2).onRelease();
            }
        }
        // Skipped on removal.
        if ((mask & 128) != 0 && propagationType != 2) {
            LayoutNode layout = LayoutNodeUtilsKt.requireLayoutNode(modifierNode);
            layout.invalidateSemantics();
        }
        if ((mask & 4194304) != 0 && propagationType != 2) {
            LayoutNodeUtilsKt.requireLayoutNode(modifierNode).invalidateSemanticsInfo(false);
        }
        // The observer count goes up by one on insert and down by one on removal, and updates
        // leave it alone. Every insert must be paired with a removal, or the count drifts.
        if ((mask & 256) != 0 && modifierNode instanceof GlobalPositionAwareModifierNode) {
            LayoutNode layout = LayoutNodeUtilsKt.requireLayoutNode(modifierNode);
            if (propagationType == 1) {
                layout.setPositionObserverCount(layout.positionObserverCount + 1);
            } else if (propagationType == 2) {
                layout.setPositionObserverCount(layout.positionObserverCount - 1);
            }
            if (propagationType != 2) {
                // Register the layout node for position callbacks once it is measured and laid out.
                if (layout.positionObserverCount != 0 && !layout.isMeasurePending() && !layout.isLayoutPending() && !layout.positionCallbackRegistered) {
                    OwnerView owner = (OwnerView) LayoutNodeOwners.ownerOf(layout);
                    PositionedDispatcher dispatcher = owner.measureAndLayoutDelegate.positionedDispatcher;
                    if (layout.positionObserverCount > 0) {
                        ((MutableVector) dispatcher.pendingNodes).add(layout);
                        // The flag keeps the same layout node from being added to pendingNodes
                        // twice.
                        layout.positionCallbackRegistered = true;
                    }
                    owner.scheduleMeasureAndLayout(null);
                }
            }
        }
        if ((mask & 4) != 0 && (modifierNode instanceof DrawModifierNode)) {
            RangeUtil.invalidateDraw((DrawModifierNode) modifierNode);
        }
        // This only marks semantics as needing an update; nothing is recomputed here.
        if ((mask & 8) != 0 && (modifierNode instanceof SemanticsModifierNode)) {
            LayoutNodeUtilsKt.requireLayoutNode(modifierNode).needsSemanticsUpdate = true;
        }
        // Both the measure pass and the lookahead pass, when one exists, are marked so parent data
        // is re-read in each.
        if ((mask & 64) != 0 && (modifierNode instanceof ParentDataModifierNode)) {
            LayoutNodeUtilsKt.requireLayoutNode((ParentDataModifierNode) modifierNode).layoutDelegate.measurePassDelegate.parentDataDirty = true;
            LookaheadPassDelegate lookahead = LayoutNodeUtilsKt.requireLayoutNode((ParentDataModifierNode) modifierNode).layoutDelegate.lookaheadPassDelegate;
            if (lookahead != null) {
                lookahead.parentDataDirty = true;
            }
        }
        if ((mask & 2048) != 0 && (modifierNode instanceof FocusPropertiesModifierNode)) {
            FocusPropertiesModifierNode focusPropertiesNode = (FocusPropertiesModifierNode) modifierNode;
            // Cleared first so that a non-null result can only come from this applyFocusProperties
            // call, not a leftover from an earlier one.
            FocusPropertiesCollector.result = null;
            focusPropertiesNode.applyFocusProperties(FocusPropertiesCollector.SCOPE);
            if (FocusPropertiesCollector.result != null) {
                // The focus properties changed: invalidate every focus target below this node.
                ModifierNode start = (ModifierNode) focusPropertiesNode;
                if (!start.node.isAttached) {
                    ErrorUtils.throwIllegalState("visitChildren called on an unattached node");
                }
                // Depth-first walk with an explicit stack. It starts from the node's own child if
                // it has one; otherwise addChildrenOf seeds the stack.
                MutableVector branches = new MutableVector(new ModifierNode[16]);
                ModifierNode self = start.node;
                ModifierNode child = self.child;
                if (child == null) {
                    LayoutNodeUtilsKt.addChildrenOf(branches, self);
                } else {
                    branches.add(child);
                }
                while (true) {
                    int size = branches.size;
                    if (size == 0) {
                        break;
                    }
                    size--;
                    ModifierNode branch = (ModifierNode) branches.removeAt(size);
                    // Bit 0x400 is the FocusTargetNode bit from nodeKindOf. A branch with no focus
                    // target anywhere in its aggregate is skipped straight to its children.
                    if ((branch.aggregateChildKindSet & 0x400) == 0) {
                        LayoutNodeUtilsKt.addChildrenOf(branches, branch);
                        continue;
                    }
                    // Walks down the chain to the first node carrying the focus-target bit. The
                    // break after it means nodes deeper in the same chain are not visited.
                    for (; branch != null; branch = branch.child) {
                        if ((branch._kindSet & 0x400) != 0) {
                            MutableVector stack = null;
                            // Resolves delegates. A single matching delegate replaces branch
                            // without allocating; with two or more, all pending ones go onto a
                            // lazily created stack.
                            while (branch != null) {
                                if (branch instanceof FocusTargetNode) {
                                    FocusTargetNode target = (FocusTargetNode) branch;
                                    FocusInvalidationManager manager = ((FocusOwnerImpl) ((OwnerView) LayoutNodeUtilsKt.requireOwner(target)).getFocusOwner()).focusInvalidationManager;
                                    // add returns true only for a newly added target, so
                                    // invalidation is scheduled once per target.
                                    if (manager.focusTargets.add(target)) {
                                        manager.scheduleInvalidation();
                                    }
                                } else if ((branch._kindSet & 0x400) != 0 && branch instanceof DelegatingNode) {
                                    ModifierNode delegate = ((DelegatingNode) branch).delegate;
                                    int count = 0;
                                    for (; delegate != null; delegate = delegate.child) {
                                        if ((delegate._kindSet & 0x400) != 0) {
                                            if (++count == 1) {
                                                branch = delegate;
                                            } else {
                                                if (stack == null) {
                                                    stack = new MutableVector(new ModifierNode[16]);
                                                }
                                                if (branch != null) {
                                                    stack.add(branch);
                                                    branch = null;
                                                }
                                                stack.add(delegate);
                                            }
                                        }
                                    }
                                    if (count == 1) {
                                        continue;
                                    }
                                }
                                // Takes the next pending delegate. Null ends this branch.
                                branch = LayoutNodeUtilsKt.popOrNull(stack);
                            }
                            break;
                        }
                    }
                }
            }
        }
        if ((mask & 4096) != 0 && (modifierNode instanceof FocusEventModifierNode)) {
            FocusEventModifierNode focusEventNode = (FocusEventModifierNode) modifierNode;
            FocusInvalidationManager manager = ((FocusOwnerImpl) ((OwnerView) LayoutNodeUtilsKt.requireOwner(focusEventNode)).getFocusOwner()).focusInvalidationManager;
            // Same dedup rule as focus targets: only a newly added event node schedules
            // invalidation.
            if (manager.focusEventNodes.add(focusEventNode)) {
                manager.scheduleInvalidation();
            }
        }
    }

    /**
     * Kind mask for a non-node Modifier. Bit 0x1 is always set, and layout adds 0x2. Example: a
     * modifier that is both Layout and Draw gives 0x1 | 0x2 | 0x4 = 0x7.
     */
    public static final int nodeKindMask(Modifier modifier) {
        int structuredMask = modifier instanceof LayoutModifier ? 0x3 : 0x1;
        if (modifier instanceof DrawModifier) {
            structuredMask |= 0x4;
        }

        if (modifier instanceof SemanticsModifier) {
            structuredMask |= 0x8;
        }

        if (modifier instanceof PointerInputModifier) {
            structuredMask |= 0x10;
        }

        if (modifier instanceof ParentDataModifier) {
            structuredMask |= 0x40;
        }

        if (modifier instanceof BringIntoViewTarget) {
            structuredMask |= 0x80000;
        }
        return structuredMask;
    }

    /**
     * A non-zero _kindSet is returned as is; 0 means not yet computed. Example: a class that is a
     * LayoutModifierNode and a DrawModifierNode yields 0x7.
     */
    public static final int nodeKindOf(ModifierNode modifierNode) {
        int mask = modifierNode._kindSet;
        if (mask != 0) {
            return mask;
        }
        Class<? extends ModifierNode> nodeClass = modifierNode.getClass();
        NodeKindCache kindCache = NodeChainKt.kindCache; {
            int cachedIndex = kindCache.findKeyIndex(nodeClass);
            if (cachedIndex >= 0) {
                return kindCache.values[cachedIndex];
            }
        }
        int kindMask = 0x1;
        if(modifierNode instanceof LayoutModifierNode) {
            kindMask |= 0x1 | 0x2;
        } 
        if(modifierNode instanceof DrawModifierNode) {
            kindMask |= 0x4;
        }
        if(modifierNode instanceof SemanticsModifierNode) {
            kindMask |= 0x8;
        }
        if(modifierNode instanceof PointerInputModifierNode) {
            kindMask |= 0x10;
        } 
        if(modifierNode instanceof ModifierLocalModifierNode) {
            kindMask |= 0x20;
        }
        if(modifierNode instanceof ParentDataModifierNode) {
            kindMask |= 0x40;
        }
        if(modifierNode instanceof LayoutAwareModifierNode) {
            // Layout-aware nodes add only 0x80. Because of the else-if, a class that is both
            // layout-aware and placement-aware never gets 0x400000.
            kindMask |= 0x80 | 0x00;
        } else if(modifierNode instanceof PlacementAwareModifierNode) {
            kindMask |= 0x80;
            kindMask |= 0x400000;
        }
        if(modifierNode instanceof GlobalPositionAwareModifierNode) {
            kindMask |= 0x100;
        }
        if(modifierNode instanceof FocusTargetNode) {
            kindMask |= 0x400;
        }
        if(modifierNode instanceof FocusPropertiesModifierNode) {
            kindMask |= 0x800;
        }
        if(modifierNode instanceof FocusEventModifierNode) {
            kindMask |= 0x1000;
        }
        if(modifierNode instanceof KeyInputModifierNode) {
            kindMask |= 0x2000;
        }
        if(modifierNode instanceof RotaryInputModifierNode) {
            kindMask |= 0x4000;
        }
        if(modifierNode instanceof CompositionLocalConsumerModifierNode) {
            kindMask |= 0x8000;
        }
        if(modifierNode instanceof TraversableNode) {
            kindMask |= 0x40000;
        }
        if(modifierNode instanceof BringIntoViewTarget) {
            kindMask |= 0x80000;
        }
        if(modifierNode instanceof IndirectTouchInputNode) {
            kindMask |= 0x200000;
        }
        if(modifierNode instanceof VisibilityChangedNode) {
            kindMask |= 0x800000;
        }
        // Stored per class, so later nodes of the same class hit the cache above.
        kindCache.set(kindMask, nodeClass);
        return kindMask;
    }

    /**
     * For a delegating node, this is the union of its own kinds and, recursively, every delegate's
     * kinds. Delegates are linked through child.
     */
    public static final int aggregateKindMask(ModifierNode modifierNode) {
        if (modifierNode instanceof DelegatingNode) {
            DelegatingNode delegatingNode = (DelegatingNode) modifierNode;
            int mask = delegatingNode.selfKindSet;
            ModifierNode delegate = delegatingNode.delegate;
            while (delegate != null) {
                mask |= aggregateKindMask(delegate);
                delegate = delegate.child;
            }
            return mask;
        }

        else {
            return nodeKindOf(modifierNode);
        }
    }

    /**
     * Each kind bit is dispatched on one node only. The delegating node handles its own kinds, and
     * its delegates get the rest. Example: with selfKindSet 0x4 and mask -1, the node dispatches
     * 0x4 and the delegates receive every bit except 0x4.
     */
    public static final void propagateMask(ModifierNode modifierNode, int mask, int propagationType) {
        if (modifierNode instanceof DelegatingNode) {
            DelegatingNode delegatingNode = (DelegatingNode) modifierNode;
            int delegatingMask = delegatingNode.selfKindSet;
            // kinds of the delegating node itself that are in mask
            dispatchNodeEffects(modifierNode, delegatingMask & mask, propagationType);
            // for delegates, mask = &~ delegating
            int delegateMask = ~delegatingMask & mask;
            ModifierNode delegate = delegatingNode.delegate;
            while (delegate != null) {
                propagateMask(delegate, delegateMask, propagationType);
                delegate = delegate.child;
            }
        } else {
            // A plain node dispatches only the requested kinds it actually has.
            dispatchNodeEffects(modifierNode, mask & modifierNode._kindSet, propagationType);
        }
    }

    /**
     * The node must be attached. Mask -1 selects every kind, and type 0 (update) means the
     * shouldAutoInvalidate gate applies.
     */
    public static final void autoInvalidateNode(ModifierNode modifierNode) {
        if (!modifierNode.isAttached) {
            ErrorUtils.throwIllegalState("autoInvalidateUpdatedNode called on unattached node");
        }
        propagateMask(modifierNode, -1, 0);
    }
}
