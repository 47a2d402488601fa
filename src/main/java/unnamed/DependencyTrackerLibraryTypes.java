package unnamed;

import androidx.collection.LongSparseArray;
import androidx.collection.MutableObjectList;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function0;

/**
 * What DependencyTracker (a copy of Compose UI's HitPathTracker) reaches of Compose UI's internal
 * pointer-input classes, whose state is private: the hit path's NodeParent and Node, the node's
 * PointerIdArray, the InternalPointerEvent, and the merged lambda that removes a detached node.
 * Each type holds only the members the copy touches, under the library's names. Nothing in this
 * build creates a DependencyTracker (Compose UI runs its own HitPathTracker), so these types only
 * let the file compile.
 */
final class DependencyTrackerLibraryTypes {
    private DependencyTrackerLibraryTypes() {
    }

    /** NodeParent: the children of a hit path's node and its private removal stack. */
    static class NodeParent {
        MutableVector children;
        MutableObjectList removeMatchingPointerInputModifierNodeList;

        boolean buildCache(LongSparseArray changes, LayoutCoordinates parentCoordinates, InternalPointerEvent event, boolean isInBounds) {
            throw LibraryHandles.onlyCompiled("NodeParent.buildCache");
        }

        void cleanUpHits(InternalPointerEvent event) {
            throw LibraryHandles.onlyCompiled("NodeParent.cleanUpHits");
        }
    }

    /** Node: a modifier node on the hit path, the pointers that hit it and its private isIn flag. */
    static final class Node extends NodeParent {
        Modifier.Node modifierNode;
        PointerIdArray pointerIds;
        boolean isIn;

        Node(Modifier.Node modifierNode) {
        }

        void removeInvalidPointerIdsAndChanges(long pointerId, MutableObjectList hitNodes) {
            throw LibraryHandles.onlyCompiled("Node.removeInvalidPointerIdsAndChanges");
        }

        boolean dispatchMainEventPass(InternalPointerEvent event, boolean isInBounds) {
            throw LibraryHandles.onlyCompiled("Node.dispatchMainEventPass");
        }

        boolean dispatchFinalEventPass(InternalPointerEvent event) {
            throw LibraryHandles.onlyCompiled("Node.dispatchFinalEventPass");
        }

        void dispatchCancel() {
            throw LibraryHandles.onlyCompiled("Node.dispatchCancel");
        }
    }

    /** PointerIdArray (its add-0FcD4WY). */
    abstract static class PointerIdArray {
        abstract boolean add(long pointerId);
    }

    /** InternalPointerEvent: the changes of one event, by pointer id. */
    abstract static class InternalPointerEvent {
        LongSparseArray changes;
    }

    /** The merged lambda (kind 6) that removes a detached modifier node from the tracker. */
    static final class RemoveNodeLambda implements Function0 {
        RemoveNodeLambda(int kind, DependencyTracker tracker, Modifier.Node node) {
        }

        @Override
        public Object invoke() {
            throw LibraryHandles.onlyCompiled("RemoveNodeLambda");
        }
    }
}
