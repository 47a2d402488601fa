package unnamed;

import androidx.compose.foundation.gestures.DragEvent;
import androidx.compose.foundation.gestures.DragGestureNode;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.CrossAxisAlignment;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo;
import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator;
import androidx.compose.foundation.text.ValidatingOffsetMappingKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.node.DrawModifierNode;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.util.ListUtilsKt;

import java.util.List;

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
    private static final MethodHandle VALIDATE_ORIGINAL_TO_TRANSFORMED = LibraryHandles.method(ValidatingOffsetMappingKt.class,
            "validateOriginalToTransformed", int.class, int.class, int.class);
    private static final MethodHandle VALIDATE_TRANSFORMED_TO_ORIGINAL = LibraryHandles.method(ValidatingOffsetMappingKt.class,
            "validateTransformedToOriginal", int.class, int.class, int.class);
    private static final MethodHandle DP_EQUALS = LibraryHandles.method(Dp.class, "equals-impl0", float.class, float.class);
    private static final MethodHandle COLOR_EQUALS = LibraryHandles.method(Color.class, "equals-impl0", long.class, long.class);
    private static final MethodHandle COLOR_STRING = LibraryHandles.method(Color.class, "toString-impl", long.class);
    private static final MethodHandle GRID_VIEWPORT_SIZE = LibraryHandles.method(LazyGridLayoutInfo.class, "getViewportSize-YbymL2g");
    private static final MethodHandle GRID_ITEM_SIZE = LibraryHandles.method(LazyGridItemInfo.class, "getSize-YbymL2g");
    private static final MethodHandle SET_DISPLAYING_NODE = LibraryHandles.setter(LazyLayoutItemAnimator.class, "displayingNode");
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

    /** mutableStateOf(value), structural equality. */
    public static MutableState mutableStateOf(Object value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    /** The private check that an offset mapping's original-to-transformed result lies in the text. */
    public static void validateOriginalToTransformed(int transformedOffset, int transformedTextLength, int offset) {
        LibraryHandles.call(VALIDATE_ORIGINAL_TO_TRANSFORMED, transformedOffset, transformedTextLength, offset);
    }

    /** The private check that an offset mapping's transformed-to-original result lies in the text. */
    public static void validateTransformedToOriginal(int originalOffset, int originalTextLength, int offset) {
        LibraryHandles.call(VALIDATE_TRANSFORMED_TO_ORIGINAL, originalOffset, originalTextLength, offset);
    }

    /** Dp's equality of two dp values. */
    public static boolean dpEquals(float a, float b) {
        return (boolean) LibraryHandles.call(DP_EQUALS, a, b);
    }

    /** Color's equality of two packed colours. */
    public static boolean colorEquals(long a, long b) {
        return (boolean) LibraryHandles.call(COLOR_EQUALS, a, b);
    }

    /** Color.toString() of a packed colour. */
    public static String colorToString(long color) {
        return (String) LibraryHandles.call(COLOR_STRING, color);
    }

    /** The minifier's outline of a toString's end: appends the colour, then the next field's label. */
    public static void appendColor(long color, StringBuilder sb, String label) {
        sb.append(colorToString(color));
        sb.append(label);
    }

    /** The minifier's outline of a toString's end: appends the last value and the closing character. */
    public static String appendAndBuild(StringBuilder sb, int value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    /** The minifier's outline of one step of a generated hashCode over a packed long. */
    public static int hashWithLong(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** The minifier's outline of one step of a generated hashCode over a boolean. */
    public static int hashWithBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /**
     * fastJoinToString(separator, prefix) with the rest left to their defaults (the minified call
     * passes their default mask); no prefix when it passes none.
     */
    public static String fastJoinToString(List list, CharSequence separator, CharSequence prefix, int defaults) {
        return ListUtilsKt.fastJoinToString(list, separator, prefix == null ? "" : prefix, "", -1, "...", null);
    }

    /** LazyGridLayoutInfo.viewportSize, packed. */
    public static long getViewportSize(LazyGridLayoutInfo layoutInfo) {
        return (long) LibraryHandles.call(GRID_VIEWPORT_SIZE, layoutInfo);
    }

    /** LazyGridItemInfo.size, packed. */
    public static long getSize(LazyGridItemInfo item) {
        return (long) LibraryHandles.call(GRID_ITEM_SIZE, item);
    }

    /** LazyLayoutItemAnimator's private displayingNode = node. */
    public static void setDisplayingNode(LazyLayoutItemAnimator animator, DrawModifierNode node) {
        LibraryHandles.call(SET_DISPLAYING_NODE, animator, node);
    }
}
