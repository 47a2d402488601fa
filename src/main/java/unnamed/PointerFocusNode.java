/*
 * Tracks whether a pointer claimed by this node is in progress and pushes a scope into subclasses
 * through applyScope. On a Main-pass event for a matching pointer, action state 4 sets pending and
 * reapplies focus, and action state 5 clears it; focus loss and focus resume also clear it.
 * Clearing passes control to an ancestor PointerFocusNode if one is found and otherwise applies
 * null. Reapplying uses the ancestor's scope, or this node's own scope when there is none.
 */
package unnamed;

import java.util.List;

public abstract class PointerFocusNode extends ModifierNode implements PointerInputHandler, TraversableHandler, LayoutAwareNode {
    public BoundsConfig config;
    public DefaultNodeScope scope;
    /**
     * Set only by onPointerEvent; clearPending acts only while it is true, so repeated clears do
     * nothing.
     */
    public boolean pending;

    public PointerFocusNode(DefaultNodeScope scope, BoundsConfig config) {
        this.config = config;
        this.scope = scope;
    }

    public abstract boolean matchesPointer(int pointerId);

    public abstract void applyScope(NodeScope scope);

    @Override
    public final void onResumeFocus() {
        clearPending();
    }

    @Override
    public final void onPointerEvent(MotionStateTracker state, DispatcherType pass, long bounds) {
        if (pass == DispatcherType.Main) {
            List<Deadline> pointers = state.pointers;
            int size = pointers.size();
            for (int i = 0; i < size; i++) {
                // Only the first matching pointer is examined; the method returns after it
                // whatever the action state is.
                if (matchesPointer(pointers.get(i).pointerId)) {
                    int action = state.actionState;
                    if (action == 4) {
                        this.pending = true;
                        reapplyFocus();
                        return;
                    }
                    if (action == 5) {
                        clearPending();
                        return;
                    }
                    return;
                }
            }
        }
    }

    @Override
    public final long measureSize() {
        // Without a config the node reports TouchBoundsDefaults.NONE; with one it packs 10 and 40,
        // each converted to pixels by the layout node's density.
        if (this.config != null) {
            DensityScope density = LayoutNodeUtilsKt.requireLayoutNode(this).density;
            return TouchBounds.pack(density.toPixels(10.0f), density.toPixels(40.0f), density.toPixels(10.0f), density.toPixels(40.0f));
        }
        return TouchBoundsDefaults.NONE;
    }

    @Override
    public final void onFocusLost() {
        clearPending();
    }

    public final void applyInheritedScope() {
        Ref ref = new Ref(0);
        pr1.traverseAncestors(this, new AncestorScopeVisitor(ref));
        PointerFocusNode focusNode = (PointerFocusNode) ref.value;
        DefaultNodeScope inherited = focusNode != null ? focusNode.scope : null;
        if (inherited == null) {
            inherited = this.scope;
        }
        applyScope(inherited);
    }

    public final void reapplyFocus() {
        // Starts true; the inherited scope is applied only if the descendant walk leaves it true.
        CompletionFlag completionFlag = new CompletionFlag();
        completionFlag.value = true;
        pr1.traverseDescendants(this, new DescendantVisitor(completionFlag));
        if (completionFlag.value) {
            applyInheritedScope();
        }
    }

    public final void clearPending() {
        if (this.pending) {
            this.pending = false;
            // A detached node only drops the flag and skips both the ancestor walk and any scope
            // change.
            if (this.isAttached) {
                Ref ref = new Ref(0);
                pr1.traverseAncestors(this, new NodeVisitor(ref, 1));
                PointerFocusNode focusNode = (PointerFocusNode) ref.value;
                if (focusNode != null) {
                    focusNode.applyInheritedScope();
                    return;
                }
                applyScope(null);
            }
        }
    }
}
