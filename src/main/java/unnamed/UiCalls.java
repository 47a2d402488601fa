package unnamed;

import androidx.compose.ui.focus.FocusDirection;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.input.pointer.PointerId;
import androidx.compose.ui.input.pointer.PointerType;
import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.node.NodeCoordinator;
import androidx.compose.ui.text.ParagraphStyle;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.style.Hyphens;
import androidx.compose.ui.text.style.LineBreak;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDirection;
import androidx.compose.ui.unit.ConstraintsKt;
import androidx.compose.ui.unit.TextUnit;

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
    private static final MethodHandle TEXT_ALIGN = LibraryHandles.method(ParagraphStyle.class, "getTextAlign-buA522U");
    private static final MethodHandle TEXT_DIRECTION = LibraryHandles.method(ParagraphStyle.class, "getTextDirection-mmuk1to");
    private static final MethodHandle LINE_HEIGHT = LibraryHandles.method(ParagraphStyle.class, "getLineHeight-XSAIIZE");
    private static final MethodHandle LINE_BREAK = LibraryHandles.method(ParagraphStyle.class, "getLineBreak-LgCVezo");
    private static final MethodHandle HYPHENS = LibraryHandles.method(ParagraphStyle.class, "getHyphens-EaSxIns");
    private static final MethodHandle COLOR = LibraryHandles.method(SpanStyle.class, "getColor-0d7_KjU");
    private static final MethodHandle FONT_SIZE = LibraryHandles.method(SpanStyle.class, "getFontSize-XSAIIZE");
    private static final MethodHandle FONT_STYLE = LibraryHandles.method(SpanStyle.class, "getFontStyle-4Lr2A7w");
    private static final MethodHandle FONT_SYNTHESIS = LibraryHandles.method(SpanStyle.class, "getFontSynthesis-ZQGJjVo");
    private static final MethodHandle LETTER_SPACING = LibraryHandles.method(SpanStyle.class, "getLetterSpacing-XSAIIZE");
    private static final MethodHandle BASELINE_SHIFT = LibraryHandles.method(SpanStyle.class, "getBaselineShift-5SSeXJ0");
    private static final MethodHandle BACKGROUND = LibraryHandles.method(SpanStyle.class, "getBackground-0d7_KjU");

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

    /** ParagraphStyle.getTextAlign-buA522U: the text align, boxed (null when unspecified). */
    static TextAlign getTextAlign(ParagraphStyle style) {
        return (TextAlign) LibraryHandles.call(TEXT_ALIGN, style);
    }

    /** ParagraphStyle.getTextDirection-mmuk1to: the text direction, boxed. */
    static TextDirection getTextDirection(ParagraphStyle style) {
        return (TextDirection) LibraryHandles.call(TEXT_DIRECTION, style);
    }

    /** ParagraphStyle.getLineHeight-XSAIIZE: the line height, boxed. */
    static TextUnit getLineHeight(ParagraphStyle style) {
        return ValueConverterLibraryTypes.box(TextUnit.class, (long) LibraryHandles.call(LINE_HEIGHT, style));
    }

    /** ParagraphStyle.getLineBreak-LgCVezo: the line break, boxed. */
    static LineBreak getLineBreak(ParagraphStyle style) {
        return (LineBreak) LibraryHandles.call(LINE_BREAK, style);
    }

    /** ParagraphStyle.getHyphens-EaSxIns: the hyphens, boxed. */
    static Hyphens getHyphens(ParagraphStyle style) {
        return (Hyphens) LibraryHandles.call(HYPHENS, style);
    }

    /** SpanStyle.getColor-0d7_KjU: the text colour, boxed. */
    static Color getColor(SpanStyle style) {
        return ValueConverterLibraryTypes.box(Color.class, (long) LibraryHandles.call(COLOR, style));
    }

    /** SpanStyle.getFontSize-XSAIIZE: the font size, boxed. */
    static TextUnit getFontSize(SpanStyle style) {
        return ValueConverterLibraryTypes.box(TextUnit.class, (long) LibraryHandles.call(FONT_SIZE, style));
    }

    /** SpanStyle.getFontStyle-4Lr2A7w: the font style, boxed (null when unset). */
    static FontStyle getFontStyle(SpanStyle style) {
        return (FontStyle) LibraryHandles.call(FONT_STYLE, style);
    }

    /** SpanStyle.getFontSynthesis-ZQGJjVo: the font synthesis, boxed (null when unset). */
    static FontSynthesis getFontSynthesis(SpanStyle style) {
        return (FontSynthesis) LibraryHandles.call(FONT_SYNTHESIS, style);
    }

    /** SpanStyle.getLetterSpacing-XSAIIZE: the letter spacing, boxed. */
    static TextUnit getLetterSpacing(SpanStyle style) {
        return ValueConverterLibraryTypes.box(TextUnit.class, (long) LibraryHandles.call(LETTER_SPACING, style));
    }

    /** SpanStyle.getBaselineShift-5SSeXJ0: the baseline shift, boxed (null when unset). */
    static BaselineShift getBaselineShift(SpanStyle style) {
        return (BaselineShift) LibraryHandles.call(BASELINE_SHIFT, style);
    }

    /** SpanStyle.getBackground-0d7_KjU: the background colour, boxed. */
    static Color getBackground(SpanStyle style) {
        return ValueConverterLibraryTypes.box(Color.class, (long) LibraryHandles.call(BACKGROUND, style));
    }
}
