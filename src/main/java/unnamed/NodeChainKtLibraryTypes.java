package unnamed;

import androidx.collection.MutableScatterSet;
import androidx.collection.ObjectIntMap;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusProperties;
import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.DelegatingNode;
import androidx.compose.ui.node.Owner;

import java.lang.invoke.MethodHandle;

/**
 * What NodeChainKt (a copy of Compose UI's NodeKind.kt, from a Compose later than the served 1.9.0)
 * reaches that Compose UI keeps private or internal, or that 1.9.0 does not have: the layout
 * node's position observers, semantics info and pass delegates, the compose view's positioned
 * dispatcher, the focus owner's invalidation manager, NodeKind.kt's CanFocusChecker, the later
 * node kinds, and DelegatableNode.kt's private helpers. Each type holds only the members the copy
 * touches, under the library's names where 1.9.0 has them. Nothing in this build calls NodeChainKt
 * (Compose UI runs its own NodeKind.kt), so these types only let the file compile.
 */
final class NodeChainKtLibraryTypes {
    private NodeChainKtLibraryTypes() {
    }

    /** ObjectIntMapKt's private EmptyObjectIntMap. */
    static final class ObjectIntMapKt {
        static final ObjectIntMap EmptyObjectIntMap = (ObjectIntMap) LibraryHandles.call(LibraryHandles.getter(
                androidx.collection.ObjectIntMapKt.class, "EmptyObjectIntMap"));

        private ObjectIntMapKt() {
        }
    }

    /** DelegatableNode.kt's helpers the copy calls, and DelegatingNode's private selfKindSet. */
    static final class NodeUtils {
        private static final MethodHandle ADD_LAYOUT_NODE_CHILDREN = LibraryHandles.method(androidx.compose.ui.node.DelegatableNodeKt.class,
                "addLayoutNodeChildren", MutableVector.class, Modifier.Node.class, boolean.class);
        private static final MethodHandle POP = LibraryHandles.method(androidx.compose.ui.node.DelegatableNodeKt.class, "pop", MutableVector.class);
        private static final MethodHandle SELF_KIND_SET = LibraryHandles.getter(DelegatingNode.class, "selfKindSet");

        private NodeUtils() {
        }

        /** requireLayoutNode, on the later Compose's LayoutNode. */
        static LayoutNode requireLayoutNode(DelegatableNode node) {
            throw LibraryHandles.onlyCompiled("requireLayoutNode");
        }

        /** LayoutNode's requireOwner, on the later Compose's LayoutNode. */
        static Owner requireOwner(LayoutNode layoutNode) {
            throw LibraryHandles.onlyCompiled("requireOwner");
        }

        /** The private addLayoutNodeChildren, not in z-order. */
        static void addLayoutNodeChildren(MutableVector stack, Modifier.Node node) {
            LibraryHandles.call(ADD_LAYOUT_NODE_CHILDREN, stack, node, false);
        }

        /** The private pop of a stack that may not exist yet: null then. */
        static Modifier.Node pop(MutableVector stack) {
            return stack == null ? null : (Modifier.Node) LibraryHandles.call(POP, stack);
        }

        static int selfKindSet(DelegatingNode node) {
            return (int) LibraryHandles.call(SELF_KIND_SET, node);
        }
    }

    /** The later Compose's LayoutNode: what the copy reads and sets. */
    abstract static class LayoutNode {
        int positionObserverCount;
        boolean positionCallbackRegistered;
        boolean needsSemanticsUpdate;
        LayoutNodeLayoutDelegate layoutDelegate;

        abstract void invalidateSemantics();

        abstract void invalidateSemanticsInfo(boolean force);

        abstract void setPositionObserverCount(int count);

        abstract boolean isMeasurePending();

        abstract boolean isLayoutPending();
    }

    /** LayoutNodeLayoutDelegate's pass delegates. */
    abstract static class LayoutNodeLayoutDelegate {
        MeasurePassDelegate measurePassDelegate;
        LookaheadPassDelegate lookaheadPassDelegate;
    }

    /** MeasurePassDelegate's parent data flag. */
    abstract static class MeasurePassDelegate {
        boolean parentDataDirty;
    }

    /** LookaheadPassDelegate's parent data flag. */
    abstract static class LookaheadPassDelegate {
        boolean parentDataDirty;
    }

    /** AndroidComposeView's layout delegate and its scheduling. */
    abstract static class AndroidComposeView {
        MeasureAndLayoutDelegate measureAndLayoutDelegate;

        abstract void scheduleMeasureAndLayout(LayoutNode layoutNode);
    }

    /** MeasureAndLayoutDelegate's positioned dispatcher. */
    abstract static class MeasureAndLayoutDelegate {
        OnPositionedDispatcher onPositionedDispatcher;
    }

    /** OnPositionedDispatcher's pending layout nodes. */
    abstract static class OnPositionedDispatcher {
        MutableVector pendingNodes;
    }

    /** FocusOwnerImpl's private invalidation manager. */
    abstract static class FocusOwnerImpl {
        FocusInvalidationManager focusInvalidationManager;
    }

    /** FocusInvalidationManager's private node sets. */
    abstract static class FocusInvalidationManager {
        MutableScatterSet focusTargetNodes;
        MutableScatterSet focusEventNodes;

        abstract void scheduleInvalidation();
    }

    /** NodeKind.kt's private CanFocusChecker: the focus properties scope and what it was told. */
    static final class CanFocusChecker {
        static FocusProperties INSTANCE;
        static Boolean canFocusValue;

        private CanFocusChecker() {
        }
    }

    /** The later Compose's node kinds that 1.9.0 does not have. */
    interface PlacementAwareModifierNode {
    }

    interface BringIntoViewTarget {
    }

    interface VisibilityChangedNode {
    }
}
