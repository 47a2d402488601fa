package unnamed;

import androidx.compose.ui.focus.FocusDirection;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerId;
import androidx.compose.ui.input.pointer.PointerType;
import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.node.NodeCoordinator;
import androidx.compose.ui.unit.ConstraintsKt;

import java.lang.invoke.MethodHandle;

/**
 * The Compose UI members that the first commit's copies of Compose UI call and Java cannot name:
 * members of value classes and functions whose JVM names carry a hash or "-impl"
 * (requireCoordinator-64DMado, equals-impl0), and synthetic ones. One static method each, named
 * after the real member, taking the copy's arguments in the copy's order, through a method handle
 * looked up once.
 */
final class UiCalls {
    private UiCalls() {
    }

    private static final MethodHandle CONSTRAINTS = LibraryHandles.method(ConstraintsKt.class, "Constraints$default",
            int.class, int.class, int.class, int.class, int.class, Object.class);
    private static final MethodHandle FOCUS_DIRECTION = LibraryHandles.method(FocusDirection.class, "box-impl", int.class);
    private static final MethodHandle OFFSET_EQUALS = LibraryHandles.method(Offset.class, "equals-impl0", long.class, long.class);
    private static final MethodHandle OFFSET_TO_STRING = LibraryHandles.method(Offset.class, "toString-impl", long.class);
    private static final MethodHandle POINTER_ID_EQUALS = LibraryHandles.method(PointerId.class, "equals-impl0", long.class, long.class);
    private static final MethodHandle POINTER_ID_TO_STRING = LibraryHandles.method(PointerId.class, "toString-impl", long.class);
    private static final MethodHandle REQUIRE_COORDINATOR = LibraryHandles.method(DelegatableNodeKt.class, "requireCoordinator-64DMado", DelegatableNode.class, int.class);
    private static final MethodHandle POINTER_TYPE_TO_STRING = LibraryHandles.method(PointerType.class, "toString-impl", int.class);

    /** DelegatableNodeKt.requireCoordinator-64DMado: the coordinator of node for the node kind kind. */
    static NodeCoordinator requireCoordinator(DelegatableNode node, int kind) {
        return (NodeCoordinator) LibraryHandles.call(REQUIRE_COORDINATOR, node, kind);
    }

    /**
     * ConstraintsKt.Constraints$default (synthetic): the packed constraints with maxWidth and
     * maxHeight, each taking its default (0 for the minimums, Infinity for the maximums) where its
     * bit in mask is set (bit 0 minWidth, 1 maxWidth, 2 minHeight, 3 maxHeight).
     */
    static long Constraints(int maxWidth, int maxHeight, int mask) {
        return (long) LibraryHandles.call(CONSTRAINTS, 0, maxWidth, 0, maxHeight, mask, null);
    }

    /** FocusDirection.box-impl: the focus direction of value (1 Next to 8 Exit). */
    static FocusDirection focusDirection(int value) {
        return (FocusDirection) LibraryHandles.call(FOCUS_DIRECTION, value);
    }

    /** Offset.equals-impl0: the packed offsets are the same. */
    static boolean offsetEquals(long offset, long other) {
        return (boolean) LibraryHandles.call(OFFSET_EQUALS, offset, other);
    }

    /** Offset.toString-impl. */
    static String offsetToString(long offset) {
        return (String) LibraryHandles.call(OFFSET_TO_STRING, offset);
    }

    /** PointerId.equals-impl0. */
    static boolean pointerIdEquals(long id, long other) {
        return (boolean) LibraryHandles.call(POINTER_ID_EQUALS, id, other);
    }

    /** PointerId.toString-impl. */
    static String pointerIdToString(long id) {
        return (String) LibraryHandles.call(POINTER_ID_TO_STRING, id);
    }

    /** PointerType.toString-impl. */
    static String pointerTypeToString(int type) {
        return (String) LibraryHandles.call(POINTER_TYPE_TO_STRING, type);
    }
}
