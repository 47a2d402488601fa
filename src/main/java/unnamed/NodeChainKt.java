/*
 * Computes bit masks that describe which capabilities a modifier or modifier node has, and sends
 * the matching invalidations when a node is updated, inserted or removed. nodeKindOf derives a
 * node's mask from the interfaces it implements and caches it per class in kindCache.
 * aggregateKindMask and propagateMask walk a DelegatingNode's delegate chain; propagateMask gives
 * each bit to the delegating node first and passes only the remaining bits to its delegates.
 * dispatchNodeEffects then acts on each set bit: measurement, semantics, position observers, draw,
 * parent data, focus targets and focus events.
 */
package unnamed;

import androidx.collection.MutableObjectIntMap;
import androidx.collection.ObjectIntMap;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifier;
import androidx.compose.ui.focus.FocusEventModifierNode;
import androidx.compose.ui.focus.FocusPropertiesModifierNode;
import androidx.compose.ui.focus.FocusTargetNode;
import androidx.compose.ui.input.indirect.IndirectTouchInputModifierNode;
import androidx.compose.ui.input.key.KeyInputModifierNode;
import androidx.compose.ui.input.pointer.PointerInputModifier;
import androidx.compose.ui.input.rotary.RotaryInputModifierNode;
import androidx.compose.ui.internal.InlineClassHelperKt;
import androidx.compose.ui.layout.LayoutModifier;
import androidx.compose.ui.layout.ParentDataModifier;
import androidx.compose.ui.modifier.ModifierLocalModifierNode;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.node.DelegatingNode;
import androidx.compose.ui.node.DrawModifierNode;
import androidx.compose.ui.node.DrawModifierNodeKt;
import androidx.compose.ui.node.GlobalPositionAwareModifierNode;
import androidx.compose.ui.node.LayoutAwareModifierNode;
import androidx.compose.ui.node.LayoutModifierNode;
import androidx.compose.ui.node.LayoutModifierNodeKt;
import androidx.compose.ui.node.Owner;
import androidx.compose.ui.node.ParentDataModifierNode;
import androidx.compose.ui.node.PointerInputModifierNode;
import androidx.compose.ui.node.SemanticsModifierNode;
import androidx.compose.ui.node.TraversableNode;
import androidx.compose.ui.semantics.SemanticsModifier;

import unnamed.NodeChainKtLibraryTypes.AndroidComposeView;
import unnamed.NodeChainKtLibraryTypes.BringIntoViewTarget;
import unnamed.NodeChainKtLibraryTypes.CanFocusChecker;
import unnamed.NodeChainKtLibraryTypes.FocusInvalidationManager;
import unnamed.NodeChainKtLibraryTypes.FocusOwnerImpl;
import unnamed.NodeChainKtLibraryTypes.LayoutNode;
import unnamed.NodeChainKtLibraryTypes.LookaheadPassDelegate;
import unnamed.NodeChainKtLibraryTypes.NodeUtils;
import unnamed.NodeChainKtLibraryTypes.ObjectIntMapKt;
import unnamed.NodeChainKtLibraryTypes.OnPositionedDispatcher;
import unnamed.NodeChainKtLibraryTypes.PlacementAwareModifierNode;
import unnamed.NodeChainKtLibraryTypes.VisibilityChangedNode;

public abstract class NodeChainKt {

    /**
     * Maps a node class to its computed kind mask, so the long instanceof chain in nodeKindOf runs
     * once per class. It is static and shared by all nodes.
     */
    public static final MutableObjectIntMap kindCache;

    static {
        ObjectIntMap emptyCache = ObjectIntMapKt.EmptyObjectIntMap;
        kindCache = new MutableObjectIntMap();
    }

    /**
     * Uses the non-short-circuit | so both tests are evaluated. Example: 128 gives true, 4 gives
     * false.
     */
    public static final boolean needsAutoInvalidate(int i) {
        return ((i & 128) != 0) | ((i & 4194304) != 0);
    }

    // propagationType: 0 = node updated, 1 = node inserted, 2 = node removed.
    public static final void dispatchNodeEffects(Modifier.Node modifierNode, int mask, int propagationType) {
        // For an update (type 0), nothing happens unless the node asks for auto invalidation;
        // inserts and removals always go on.
        if (propagationType == 0 && !modifierNode.getShouldAutoInvalidate()) return;

        // Bit 2 marks a layout node. Its measurement is always invalidated, and on removal its
        // coordinator is also released.
        if ((mask & 2) != 0 && (modifierNode instanceof LayoutModifierNode)) {
            LayoutModifierNodeKt.invalidateMeasurement((LayoutModifierNode) modifierNode);
            if (propagationType == 2) {
                UiCalls.requireCoordinator(modifierNode, 2).onRelease();
            }
        }
        // The semantics bits 128 and 4194304 are ignored on removal.
        if ((mask & 128) != 0 && propagationType != 2) {
            LayoutNode layout = NodeUtils.requireLayoutNode(modifierNode);
            layout.invalidateSemantics();
        }
        if ((mask & 4194304) != 0 && propagationType != 2) {
            NodeUtils.requireLayoutNode(modifierNode).invalidateSemanticsInfo(false);
        }
        // The position-observer count goes up on insert, down on removal, and stays the same on
        // update.
        if ((mask & 256) != 0 && modifierNode instanceof GlobalPositionAwareModifierNode) {
            LayoutNode layout = NodeUtils.requireLayoutNode(modifierNode);
            if (propagationType == 1) {
                layout.setPositionObserverCount(layout.positionObserverCount + 1);
            } else if (propagationType == 2) {
                layout.setPositionObserverCount(layout.positionObserverCount - 1);
            }
            if (propagationType != 2) {
                // Register the layout node for position callbacks once it is measured and laid out.
                if (layout.positionObserverCount != 0 && !layout.isMeasurePending() && !layout.isLayoutPending() && !layout.positionCallbackRegistered) {
                    AndroidComposeView owner = (AndroidComposeView) NodeUtils.requireOwner(layout);
                    OnPositionedDispatcher dispatcher = owner.measureAndLayoutDelegate.onPositionedDispatcher;
                    // The node is added to the pending list only when the count is positive, and
                    // the positionCallbackRegistered flag stops it from being added twice. A
                    // measure and layout pass is scheduled in either case.
                    if (layout.positionObserverCount > 0) {
                        ((MutableVector) dispatcher.pendingNodes).add(layout);
                        layout.positionCallbackRegistered = true;
                    }
                    owner.scheduleMeasureAndLayout(null);
                }
            }
        }
        if ((mask & 4) != 0 && (modifierNode instanceof DrawModifierNode)) {
            DrawModifierNodeKt.invalidateDraw((DrawModifierNode) modifierNode);
        }
        if ((mask & 8) != 0 && (modifierNode instanceof SemanticsModifierNode)) {
            NodeUtils.requireLayoutNode(modifierNode).needsSemanticsUpdate = true;
        }
        // Parent data is marked dirty on the measure pass delegate, and also on the lookahead
        // delegate when one exists.
        if ((mask & 64) != 0 && (modifierNode instanceof ParentDataModifierNode)) {
            NodeUtils.requireLayoutNode((ParentDataModifierNode) modifierNode).layoutDelegate.measurePassDelegate.parentDataDirty = true;
            LookaheadPassDelegate lookahead = NodeUtils.requireLayoutNode((ParentDataModifierNode) modifierNode).layoutDelegate.lookaheadPassDelegate;
            if (lookahead != null) {
                lookahead.parentDataDirty = true;
            }
        }
        if ((mask & 2048) != 0 && (modifierNode instanceof FocusPropertiesModifierNode)) {
            FocusPropertiesModifierNode focusPropertiesNode = (FocusPropertiesModifierNode) modifierNode;
            // The checker's static value is cleared first, so a non-null value afterwards can only
            // come from this node's applyFocusProperties call.
            CanFocusChecker.canFocusValue = null;
            focusPropertiesNode.applyFocusProperties(CanFocusChecker.INSTANCE);
            if (CanFocusChecker.canFocusValue != null) {
                // The focus properties changed: invalidate every focus target below this node.
                Modifier.Node start = (Modifier.Node) focusPropertiesNode;
                if (!start.getNode().isAttached()) {
                    InlineClassHelperKt.throwIllegalStateException("visitChildren called on an unattached node");
                }
                // This is a stack of branches to visit. It starts at the node's child, or at the
                // child layout nodes' chains when the node has no child.
                MutableVector branches = new MutableVector(new Modifier.Node[16], 0);
                Modifier.Node self = start.getNode();
                Modifier.Node child = self.getChild$ui_release();
                if (child == null) {
                    NodeUtils.addLayoutNodeChildren(branches, self);
                } else {
                    branches.add(child);
                }
                while (true) {
                    int size = branches.getSize();
                    if (size == 0) {
                        break;
                    }
                    size--;
                    Modifier.Node branch = (Modifier.Node) branches.removeAt(size);
                    // 0x400 is the FocusTargetNode bit set in nodeKindOf. A branch whose aggregate
                    // mask lacks it is skipped, and only its child layout nodes are pushed.
                    if ((branch.getAggregateChildKindSet$ui_release() & 0x400) == 0) {
                        NodeUtils.addLayoutNodeChildren(branches, branch);
                        continue;
                    }
                    // Walks the child chain to the first node whose own mask has 0x400, handles
                    // that node, then stops this branch.
                    for (; branch != null; branch = branch.getChild$ui_release()) {
                        if ((branch.getKindSet$ui_release() & 0x400) != 0) {
                            MutableVector stack = null;
                            while (branch != null) {
                                if (branch instanceof FocusTargetNode) {
                                    FocusTargetNode target = (FocusTargetNode) branch;
                                    FocusInvalidationManager manager = ((FocusOwnerImpl) ((Owner) DelegatableNodeKt.requireOwner(target)).getFocusOwner()).focusInvalidationManager;
                                    // The manager's set ignores duplicates, so
                                    // scheduleInvalidation runs only for a target that was not
                                    // already pending.
                                    if (manager.focusTargetNodes.add(target)) {
                                        manager.scheduleInvalidation();
                                    }
                                } else if ((branch.getKindSet$ui_release() & 0x400) != 0 && branch instanceof DelegatingNode) {
                                    Modifier.Node delegate = ((DelegatingNode) branch).getDelegate$ui_release();
                                    int count = 0;
                                    for (; delegate != null; delegate = delegate.getChild$ui_release()) {
                                        if ((delegate.getKindSet$ui_release() & 0x400) != 0) {
                                            if (++count == 1) {
                                                branch = delegate;
                                            } else {
                                                if (stack == null) {
                                                    stack = new MutableVector(new Modifier.Node[16], 0);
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
                                // Takes the next pending delegate; the inner loop ends when branch
                                // becomes null.
                                branch = NodeUtils.pop(stack);
                            }
                            break;
                        }
                    }
                }
            }
        }
        // Focus event nodes register with the same manager, and scheduling happens only on the
        // first add.
        if ((mask & 4096) != 0 && (modifierNode instanceof FocusEventModifierNode)) {
            FocusEventModifierNode focusEventNode = (FocusEventModifierNode) modifierNode;
            FocusInvalidationManager manager = ((FocusOwnerImpl) ((Owner) DelegatableNodeKt.requireOwner(focusEventNode)).getFocusOwner()).focusInvalidationManager;
            if (manager.focusEventNodes.add(focusEventNode)) {
                manager.scheduleInvalidation();
            }
        }
    }

    /**
     * Kind mask for plain Modifier elements. Every modifier gets bit 1 and a LayoutModifier also
     * gets bit 2. Example: a modifier that is both a LayoutModifier and a DrawModifier gives 0x7.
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

    public static final int nodeKindOf(Modifier.Node modifierNode) {
        int mask = modifierNode.getKindSet$ui_release();
        // A non-zero kind set is returned as is; zero means it has not been computed yet, so the
        // class cache or the instanceof checks decide.
        if (mask != 0) {
            return mask;
        }
        Class<? extends Modifier.Node> nodeClass = modifierNode.getClass();
        MutableObjectIntMap kindCache = NodeChainKt.kindCache; {
            int cachedIndex = kindCache.findKeyIndex(nodeClass);
            if (cachedIndex >= 0) {
                return kindCache.values[cachedIndex];
            }
        }
        // The mask always starts at 0x1, so a computed or cached mask is never zero.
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
        // A LayoutAwareModifierNode gets only 0x80. A PlacementAwareModifierNode that is not
        // layout-aware gets 0x80 and 0x400000.
        if(modifierNode instanceof LayoutAwareModifierNode) {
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
        if(modifierNode instanceof IndirectTouchInputModifierNode) {
            kindMask |= 0x200000;
        }
        if(modifierNode instanceof VisibilityChangedNode) {
            kindMask |= 0x800000;
        }
        // The result is stored per class, so later nodes of the same class return at the cache
        // lookup above.
        kindCache.set(nodeClass, kindMask);
        return kindMask;
    }

    /**
     * ORs the delegating node's own bits with the recursive masks of every delegate along the
     * child chain; a node that does not delegate falls back to nodeKindOf.
     */
    public static final int aggregateKindMask(Modifier.Node modifierNode) {
        if (modifierNode instanceof DelegatingNode) {
            DelegatingNode delegatingNode = (DelegatingNode) modifierNode;
            int mask = NodeUtils.selfKindSet(delegatingNode);
            Modifier.Node delegate = delegatingNode.getDelegate$ui_release();
            while (delegate != null) {
                mask |= aggregateKindMask(delegate);
                delegate = delegate.getChild$ui_release();
            }
            return mask;
        }

        else {
            return nodeKindOf(modifierNode);
        }
    }

    public static final void propagateMask(Modifier.Node modifierNode, int mask, int propagationType) {
        if (modifierNode instanceof DelegatingNode) {
            DelegatingNode delegatingNode = (DelegatingNode) modifierNode;
            int delegatingMask = NodeUtils.selfKindSet(delegatingNode);
            // kinds of the delegating node itself that are in mask
            dispatchNodeEffects(modifierNode, delegatingMask & mask, propagationType);
            // for delegates, mask = &~ delegating
            int delegateMask = ~delegatingMask & mask;
            Modifier.Node delegate = delegatingNode.getDelegate$ui_release();
            while (delegate != null) {
                propagateMask(delegate, delegateMask, propagationType);
                delegate = delegate.getChild$ui_release();
            }
        } else {
            // A leaf node acts only on the requested bits that its own kind set also has.
            dispatchNodeEffects(modifierNode, mask & modifierNode.getKindSet$ui_release(), propagationType);
        }
    }

    /**
     * Requires an attached node and sends every bit (-1) as an update (type 0).
     */
    public static final void autoInvalidateNode(Modifier.Node modifierNode) {
        if (!modifierNode.isAttached()) {
            InlineClassHelperKt.throwIllegalStateException("autoInvalidateUpdatedNode called on unattached node");
        }
        propagateMask(modifierNode, -1, 0);
    }
}
