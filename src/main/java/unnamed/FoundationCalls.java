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
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.node.DrawModifierNode;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.util.ListUtilsKt;
import androidx.compose.foundation.lazy.grid.LazyGridSlotsProvider;
import androidx.compose.foundation.lazy.grid.LazyGridDslKt;
import androidx.compose.foundation.lazy.grid.LazyGridKt;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.foundation.gestures.TapGestureDetectorKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Latch;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.key.KeyEvent_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.AnnotatedStringKt;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.input.ImeOptions;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.TextInputService;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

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

    // What the minified code reads as static fields and the libraries keep private or as value-class getters.
    static final AnnotatedString EmptyAnnotatedString = AnnotatedStringKt.emptyAnnotatedString();
    static final long TextRangeZero = (long) LibraryHandles.call(LibraryHandles.method(TextRange.Companion.class, "getZero-d9O1mEE"),
            TextRange.Companion);
    static final long Unspecified = (long) LibraryHandles.call(LibraryHandles.method(Color.Companion.class, "getUnspecified-0d7_KjU"),
            Color.Companion);
    static final long Transparent = (long) LibraryHandles.call(LibraryHandles.method(Color.Companion.class, "getTransparent-0d7_KjU"),
            Color.Companion);
    static final long Black = (long) LibraryHandles.call(LibraryHandles.method(Color.Companion.class, "getBlack-0d7_KjU"), Color.Companion);
    static final SnapshotMutationPolicy StructuralEqualityPolicy = SnapshotStateKt.structuralEqualityPolicy();
    /** The tap detectors' private onPress that does nothing (TapGestureDetectorKt). */
    static final Function3 NoPressGesture = (Function3) LibraryHandles.call(LibraryHandles.getter(TapGestureDetectorKt.class, "NoPressGesture"));
    /** The snapshot system's global lock. */
    static final Object SnapshotLock = SnapshotKt.getLock();
    static final Arrangement.Horizontal AbsoluteLeft = Arrangement.Absolute.INSTANCE.getLeft();
    static final Arrangement.Horizontal AbsoluteRight = Arrangement.Absolute.INSTANCE.getRight();
    static final Alignment.Vertical Top = Alignment.Companion.getTop();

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
    private static final MethodHandle START_INPUT_SESSION = LibraryHandles.method(CoreTextFieldKt.class, "startInputSession",
            TextInputService.class, LegacyTextFieldState.class, TextFieldValue.class, ImeOptions.class, OffsetMapping.class);
    private static final MethodHandle END_INPUT_SESSION = LibraryHandles.method(CoreTextFieldKt.class, "endInputSession",
            LegacyTextFieldState.class);
    private static final MethodHandle NOTIFY_FOCUSED_RECT = LibraryHandles.method(CoreTextFieldKt.class, "notifyFocusedRect",
            LegacyTextFieldState.class, TextFieldValue.class, OffsetMapping.class);
    private static final MethodHandle DESELECT = LibraryHandles.method(TextFieldSelectionManager.class,
            "deselect-_kEHs6E$foundation_release", Offset.class);
    private static final MethodHandle SELECTION = LibraryHandles.method(TextFieldValue.class, "getSelection-d9O1mEE");
    private static final MethodHandle COLLAPSED = LibraryHandles.method(TextRange.class, "getCollapsed-impl", long.class);
    private static final MethodHandle TEXT_RANGE = LibraryHandles.method(TextRange.class, "box-impl", long.class);
    private static final MethodHandle DP = LibraryHandles.method(Dp.class, "box-impl", float.class);
    private static final MethodHandle TEXT_FIELD_VALUE = LibraryHandles.constructor(TextFieldValue.class, AnnotatedString.class, long.class,
            TextRange.class, DefaultConstructorMarker.class);
    private static final MethodHandle KEY_TYPE = LibraryHandles.method(KeyEvent_androidKt.class, "getType-ZmokQxo",
            android.view.KeyEvent.class);
    private static final MethodHandle MOVE_FOCUS = LibraryHandles.method(FocusManager.class, "moveFocus-3ESFkO8", int.class);
    private static final MethodHandle LATCH_LOCK = LibraryHandles.getter(Latch.class, "lock");
    private static final MethodHandle LATCH_AWAITERS = LibraryHandles.getter(Latch.class, "awaiters");
    private static final MethodHandle NEXT_SNAPSHOT_ID = LibraryHandles.getter(SnapshotKt.class, "nextSnapshotId");
    private static final MethodHandle SET_NEXT_SNAPSHOT_ID = LibraryHandles.setter(SnapshotKt.class, "nextSnapshotId");
    private static final MethodHandle COERCE_IN_PAGE_RANGE = LibraryHandles.method(PagerState.class, "coerceInPageRange", int.class);
    private static final MethodHandle LAUNCH_AWAITING_RESET = LibraryHandles.method(TapGestureDetectorKt.class, "launchAwaitingReset",
            CoroutineScope.class, Job.class, CoroutineStart.class, Function2.class);
    private static final MethodHandle REQUIRED_SIZE_IN = LibraryHandles.method(SizeKt.class, "requiredSizeIn-qDBjuR0$default", Modifier.class,
            float.class, float.class, float.class, float.class, int.class, Object.class);
    private static final MethodHandle SCROLL_VALUE = LibraryHandles.getter(ScrollState.class, "value$delegate");
    private static final MethodHandle SCROLL_ACCUMULATOR = LibraryHandles.getter(ScrollState.class, "accumulator");
    private static final MethodHandle SET_SCROLL_ACCUMULATOR = LibraryHandles.setter(ScrollState.class, "accumulator");
    private static final MethodHandle HORIZONTAL_ALIGNMENT = LibraryHandles.getter(ColumnMeasurePolicy.class, "horizontalAlignment");

    /** DragGestureNode's private suspend processDragStart(event). */
    public static Object processDragStart(DragGestureNode node, DragEvent.DragStarted event, Continuation continuation) {
        return LibraryHandles.call(PROCESS_DRAG_START, node, event, continuation);
    }

    /** The cross-axis alignment of a Column's children that set none: its private horizontalAlignment. */
    public static CrossAxisAlignment crossAxisAlignment(ColumnMeasurePolicy policy) {
        return CrossAxisAlignment.Companion.horizontal$foundation_layout((Alignment.Horizontal) LibraryHandles.call(HORIZONTAL_ALIGNMENT, policy));
    }

    /** modifier.requiredSizeIn(minWidth, minHeight, maxWidth, maxHeight), the ones in defaults' bits at their defaults. */
    public static Modifier requiredSizeIn(Modifier modifier, float minWidth, float minHeight, float maxWidth, float maxHeight, int defaults) {
        return (Modifier) LibraryHandles.call(REQUIRED_SIZE_IN, modifier, minWidth, minHeight, maxWidth, maxHeight, defaults, null);
    }

    /** ScrollState's private scroll position state. */
    public static MutableIntState value(ScrollState state) {
        return (MutableIntState) LibraryHandles.call(SCROLL_VALUE, state);
    }

    /** ScrollState's private accumulator: the fraction of a pixel its last deltas left over. */
    public static float accumulator(ScrollState state) {
        return (float) LibraryHandles.call(SCROLL_ACCUMULATOR, state);
    }

    /** ScrollState's private accumulator = value. */
    public static void setAccumulator(ScrollState state, float value) {
        LibraryHandles.call(SET_SCROLL_ACCUMULATOR, state, value);
    }

    /** PlacementScope.place(placeable, x, y), no z-index. */
    public static void place(Placeable.PlacementScope scope, Placeable placeable, int x, int y) {
        scope.place(placeable, x, y, 0.0f);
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

    /** TextFieldValue(annotatedString, selection, composition), of a packed selection. */
    public static TextFieldValue TextFieldValue(AnnotatedString annotatedString, long selection, TextRange composition) {
        return (TextFieldValue) LibraryHandles.call(TEXT_FIELD_VALUE, annotatedString, selection, composition, null);
    }

    /** A packed text range, boxed. */
    public static TextRange TextRange(long range) {
        return (TextRange) LibraryHandles.call(TEXT_RANGE, range);
    }

    /** A dp value, boxed. */
    public static Dp Dp(float value) {
        return (Dp) LibraryHandles.call(DP, value);
    }

    /** Whether value's selection is collapsed (a cursor). */
    public static Boolean selectionCollapsed(TextFieldValue value) {
        return (boolean) LibraryHandles.call(COLLAPSED, (long) LibraryHandles.call(SELECTION, value));
    }

    /** CoreTextField's private startInputSession(textInputService, state, value, imeOptions, offsetMapping). */
    public static void startInputSession(TextInputService textInputService, LegacyTextFieldState state, TextFieldValue value,
            ImeOptions imeOptions, OffsetMapping offsetMapping) {
        LibraryHandles.call(START_INPUT_SESSION, textInputService, state, value, imeOptions, offsetMapping);
    }

    /** CoreTextField's private endInputSession(state). */
    public static void endInputSession(LegacyTextFieldState state) {
        LibraryHandles.call(END_INPUT_SESSION, state);
    }

    /** CoreTextField's private notifyFocusedRect(state, value, offsetMapping). */
    public static void notifyFocusedRect(LegacyTextFieldState state, TextFieldValue value, OffsetMapping offsetMapping) {
        LibraryHandles.call(NOTIFY_FOCUSED_RECT, state, value, offsetMapping);
    }

    /** TextFieldSelectionManager.deselect(position). */
    public static void deselect(TextFieldSelectionManager manager, Offset position) {
        LibraryHandles.call(DESELECT, manager, position);
    }

    /** The Compose key event type of a platform key event (KeyDown 2, KeyUp 1). */
    public static int getKeyAction(android.view.KeyEvent keyEvent) {
        return (int) LibraryHandles.call(KEY_TYPE, keyEvent);
    }

    /** The minifier's outline of a key test: whether keyEvent is of keyCode. */
    public static boolean hasKeyCode(int keyCode, android.view.KeyEvent keyEvent) {
        return keyEvent.getKeyCode() == keyCode;
    }

    /** FocusManager.moveFocus(focusDirection). */
    public static boolean moveFocus(FocusManager focusManager, int focusDirection) {
        return (boolean) LibraryHandles.call(MOVE_FOCUS, focusManager, focusDirection);
    }

    /** Latch's private lock. */
    public static Object lock(Latch latch) {
        return LibraryHandles.call(LATCH_LOCK, latch);
    }

    /** Latch's private list of awaiting continuations. */
    public static Object awaiters(Latch latch) {
        return LibraryHandles.call(LATCH_AWAITERS, latch);
    }

    /** The snapshot system's private nextSnapshotId++, under SnapshotLock. */
    public static long nextSnapshotId() {
        long id = (long) LibraryHandles.call(NEXT_SNAPSHOT_ID);
        LibraryHandles.call(SET_NEXT_SNAPSHOT_ID, id + 1);
        return id;
    }

    /** LazyVerticalGrid(columns, modifier, state, contentPadding, reverseLayout, ...): the minified call passes no reverseLayout (false) and no defaults. */
    public static void LazyVerticalGrid(GridCells columns, Modifier modifier, LazyGridState state, PaddingValues contentPadding,
            Arrangement.Vertical verticalArrangement, Arrangement.Horizontal horizontalArrangement, FlingBehavior flingBehavior,
            boolean userScrollEnabled, OverscrollEffect overscrollEffect, Function1 content, Composer composer, int changed) {
        LazyGridDslKt.LazyVerticalGrid(columns, modifier, state, contentPadding, false, verticalArrangement, horizontalArrangement,
                flingBehavior, userScrollEnabled, overscrollEffect, content, composer, changed, 0, 0);
    }

    /** LazyGrid(modifier, state, slots, contentPadding, reverseLayout, isVertical, ...): the minified call passes no reverseLayout (false) or isVertical (true). */
    public static void LazyGrid(Modifier modifier, LazyGridState state, LazyGridSlotsProvider slots, PaddingValues contentPadding,
            FlingBehavior flingBehavior, boolean userScrollEnabled, OverscrollEffect overscrollEffect, Arrangement.Vertical verticalArrangement,
            Arrangement.Horizontal horizontalArrangement, Function1 content, Composer composer, int changed, int changed1) {
        LazyGridKt.LazyGrid(modifier, state, slots, contentPadding, false, true, flingBehavior, userScrollEnabled, overscrollEffect,
                verticalArrangement, horizontalArrangement, content, composer, changed, changed1, 0);
    }

    /** PagerState's private coerceInPageRange(page). */
    public static int coerceInPageRange(PagerState state, int page) {
        return (int) LibraryHandles.call(COERCE_IN_PAGE_RANGE, state, page);
    }

    /** The tap detectors' private CoroutineScope.launchAwaitingReset(resetJob, block), started undispatched. */
    public static Job launchAwaitingReset(CoroutineScope scope, Job resetJob, Function2 block) {
        return (Job) LibraryHandles.call(LAUNCH_AWAITING_RESET, scope, resetJob, CoroutineStart.UNDISPATCHED, block);
    }
}
