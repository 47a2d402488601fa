package unnamed;

import android.graphics.Typeface;

import androidx.compose.foundation.gestures.snapping.PagerSnapLayoutInfoProviderKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;

import java.lang.invoke.MethodHandle;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * What DisplaySettingsContent's library kinds (1, 2, 4 and 5) reach of library internals that the
 * served libraries (Compose foundation and UI 1.9.0) keep private or package-private. Kinds 1, 2
 * and 5 reach the library's own private functions and lambda classes, which these helpers look up
 * by name; kind 4 reads AndroidParagraphIntrinsics' private state and its file-private typeface
 * tracker, which the types below copy. Nothing in this build creates a DisplaySettingsContent of
 * a library kind (the real libraries run their own lambdas), so kind 4's types only let the file
 * compile. The app kinds (3, add a port forward, and the default one, the X11 display settings)
 * use none of this.
 */
final class DisplaySettingsContentLibraryTypes {
    private DisplaySettingsContentLibraryTypes() {
    }

    /** Kind 1: PagerSnapLayoutInfoProvider.kt's private PagerState extensions. */
    static final class PagerSnapping {
        private static final Method IS_SCROLLING_FORWARD = find("isScrollingForward", PagerState.class, float.class);
        private static final Method DRAG_GESTURE_DELTA = find("dragGestureDelta", PagerState.class);

        private PagerSnapping() {
        }

        private static Method find(String name, Class<?>... parameters) {
            try {
                Method method = PagerSnapLayoutInfoProviderKt.class.getDeclaredMethod(name, parameters);
                method.setAccessible(true);
                return method;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("foundation 1.9.0's PagerState." + name + " is missing", e);
            }
        }

        static boolean isScrollingForward(PagerState state, float velocity) {
            return (Boolean) call(IS_SCROLLING_FORWARD, state, velocity);
        }

        static float dragGestureDelta(PagerState state) {
            return (Float) call(DRAG_GESTURE_DELTA, state);
        }
    }

    /**
     * Kinds 2 and 5: the library's lambda classes (package-private, so built through their
     * constructors): the magnifier's follow effect and center provider (SelectionMagnifier.kt), and
     * the text field's press effect and pointer handler (TextFieldPressGestureFilter.kt).
     */
    static final class LibraryLambdas {
        static final String MAGNIFIER_FOLLOW =
                "androidx.compose.foundation.text.selection.SelectionMagnifierKt$rememberAnimatedMagnifierPosition$1$1";
        static final String MAGNIFIER_CENTER =
                "androidx.compose.foundation.text.selection.SelectionMagnifierKt$animatedSelectionMagnifier$1$1$1";
        static final String PRESS_DISPOSE =
                "androidx.compose.foundation.text.TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$1$1";
        static final String PRESS_HANDLER =
                "androidx.compose.foundation.text.TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1";

        private LibraryLambdas() {
        }
    }

    /** Kinds 1, 2 and 4: the members whose JVM names carry a value-class hash or that box a value class. */
    static final class Calls {
        private static final MethodHandle OFFSET_BOX = LibraryHandles.method(Offset.class, "box-impl", long.class);
        private static final MethodHandle OFFSET_VALUE = LibraryHandles.method(Offset.class, "unbox-impl");
        private static final MethodHandle FONT_STYLE = LibraryHandles.method(SpanStyle.class, "getFontStyle-4Lr2A7w");
        private static final MethodHandle FONT_SYNTHESIS = LibraryHandles.method(SpanStyle.class, "getFontSynthesis-ZQGJjVo");
        private static final MethodHandle SYNTHESIS_VALUE = LibraryHandles.method(FontSynthesis.class, "unbox-impl");
        private static final MethodHandle RESOLVE = LibraryHandles.method(FontFamily.Resolver.class, "resolve-DPcqOEQ", FontFamily.class,
                FontWeight.class, int.class, int.class);

        private Calls() {
        }

        static Object offsetBox(long offset) {
            return LibraryHandles.call(OFFSET_BOX, offset);
        }

        static long offsetValue(Object offset) {
            return (long) LibraryHandles.call(OFFSET_VALUE, offset);
        }

        static FontStyle fontStyle(SpanStyle style) {
            return (FontStyle) LibraryHandles.call(FONT_STYLE, style);
        }

        static FontSynthesis fontSynthesis(SpanStyle style) {
            return (FontSynthesis) LibraryHandles.call(FONT_SYNTHESIS, style);
        }

        static int fontSynthesisValue(FontSynthesis synthesis) {
            return (int) LibraryHandles.call(SYNTHESIS_VALUE, synthesis);
        }

        static State resolve(FontFamily.Resolver resolver, FontFamily family, FontWeight weight, int style, int synthesis) {
            return (State) LibraryHandles.call(RESOLVE, resolver, family, weight, style, synthesis);
        }
    }

    /** Kind 4: AndroidParagraphIntrinsics' resolveTypeface lambda, which holds its intrinsics. */
    abstract static class TypefaceResolver {
        ParagraphIntrinsics intrinsics;
    }

    /** Kind 4: AndroidParagraphIntrinsics' font resolver and its private resolvedTypefaces. */
    abstract static class ParagraphIntrinsics {
        FontFamily.Resolver fontFamilyResolver;
        TypefaceDirtyTracker resolvedTypefaces;
    }

    /** Kind 4: the file-private TypefaceDirtyTrackerLinkedList (a resolve result, the previous one). */
    static final class TypefaceDirtyTracker {
        final State<?> resolveResult;
        final TypefaceDirtyTracker next;
        final Object initial;

        TypefaceDirtyTracker(State<?> resolveResult, TypefaceDirtyTracker next) {
            this.resolveResult = resolveResult;
            this.next = next;
            this.initial = resolveResult.getValue();
        }

        Typeface getTypeface() {
            return (Typeface) initial;
        }
    }

    private static Object call(Method method, Object... arguments) {
        try {
            return method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(method.getName(), e);
        }
    }

    private static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
        }
        if (t instanceof Error) {
            throw (Error) t;
        }
        throw new IllegalStateException(t);
    }
}
