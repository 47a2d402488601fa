package unnamed;

import androidx.compose.foundation.gestures.DragEvent;
import androidx.compose.foundation.gestures.DragGestureNode;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.CrossAxisAlignment;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.Placeable;

import java.lang.invoke.MethodHandle;

import kotlin.coroutines.Continuation;

/**
 * The compose-foundation members that the first commit's copies of that library call and that Java
 * cannot name (a value-class hash or a synthetic accessor in the JVM name, a private or internal
 * member): one static method each, named after the real member, taking the copy's argument order,
 * through a method handle looked up once. Nothing in the running app calls these copies.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class FoundationCalls {
    private FoundationCalls() {
    }

    private static final MethodHandle PROCESS_DRAG_START = LibraryHandles.method(DragGestureNode.class, "processDragStart",
            DragEvent.DragStarted.class, Continuation.class);
    private static final MethodHandle HORIZONTAL_ALIGNMENT = LibraryHandles.getter(ColumnMeasurePolicy.class, "horizontalAlignment");

    /** DragGestureNode's private suspend processDragStart(event). */
    public static Object processDragStart(DragGestureNode node, DragEvent.DragStarted event, Continuation continuation) {
        return LibraryHandles.call(PROCESS_DRAG_START, node, event, continuation);
    }

    /** The cross-axis alignment of a Column's children that set none: its private horizontalAlignment. */
    public static CrossAxisAlignment crossAxisAlignment(ColumnMeasurePolicy policy) {
        return CrossAxisAlignment.Companion.horizontal$foundation_layout((Alignment.Horizontal) LibraryHandles.call(HORIZONTAL_ALIGNMENT, policy));
    }

    /** PlacementScope.place(placeable, x, y), no z-index. */
    public static void place(Placeable.PlacementScope scope, Placeable placeable, int x, int y) {
        scope.place(placeable, x, y, 0.0f);
    }
}
