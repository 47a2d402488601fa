package unnamed;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.AnimationState;
import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.AnimationStateKt;
import androidx.compose.animation.core.RepeatMode;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec;
import androidx.compose.animation.core.VectorizedInfiniteRepeatableSpec;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.gestures.ScrollScope;
import androidx.compose.foundation.gestures.snapping.SnapFlingBehaviorKt;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.KeyboardActionHandler;
import androidx.compose.foundation.text.input.OutputTransformation;
import androidx.compose.foundation.text.input.TextFieldDecorator;
import androidx.compose.foundation.text.input.TextFieldLineLimits;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.BottomSheetDefaults;
import androidx.compose.material3.OutlinedTextFieldDefaults;
import androidx.compose.material3.SnackbarKt;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.material3.TabKt;
import androidx.compose.material3.tokens.PrimaryNavigationTabTokens;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.BuildDrawCacheParams;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.Ruler;
import androidx.compose.ui.layout.RulerKt;
import androidx.compose.ui.input.pointer.util.VelocityTracker;
import androidx.compose.ui.input.pointer.util.VelocityTracker1D;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Velocity;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import java.lang.invoke.MethodHandle;
import java.util.WeakHashMap;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * The material3, animation and ripple members that the first commit's copies of those libraries
 * call and that Java cannot name (a value-class hash or a synthetic accessor in the JVM name, a
 * private or internal member), and the composables whose minified call dropped an argument R8 found
 * constant: one static method each, named after the real member, taking the copy's argument order,
 * through a method handle looked up once. Nothing in the running app calls these copies.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class Material3Calls {
    private Material3Calls() {
    }

    // What the minified code reads as static fields and the libraries as getters of Kotlin objects.
    static final ProvidableCompositionLocal LocalDensity = CompositionLocalsKt.getLocalDensity();
    static final ProvidableCompositionLocal LocalColorScheme = androidx.compose.material3.ColorSchemeKt.getLocalColorScheme();
    static final ProvidableCompositionLocal LocalTypography = androidx.compose.material3.TypographyKt.getLocalTypography();
    static final Alignment TopStart = Alignment.Companion.getTopStart();

    // The tab's private placement constants (TabKt) and its indicator token, as the minified tab placement reads them.
    static final float SingleLineTextBaselineWithIcon = (float) tabConstant("SingleLineTextBaselineWithIcon");
    static final float DoubleLineTextBaselineWithIcon = (float) tabConstant("DoubleLineTextBaselineWithIcon");
    static final long IconDistanceFromBaseline = (long) tabConstant("IconDistanceFromBaseline");
    static final float HorizontalTextPadding = (float) tabConstant("HorizontalTextPadding");
    static final float ActiveIndicatorHeight = (float) LibraryHandles.call(bound(PrimaryNavigationTabTokens.INSTANCE,
            "getActiveIndicatorHeight-D9Ej5fM"));

    /** The empty int array of animation-core's vectorized specs (VectorizedAnimationSpecKt, private). */
    static final int[] EmptyIntArray = (int[]) LibraryHandles.call(LibraryHandles.getter(
            "androidx.compose.animation.core.VectorizedAnimationSpecKt", "EmptyIntArray"));

    /** CacheDrawScope's first cache parameters, Compose UI's package-private EmptyBuildDrawCacheParams. */
    static final BuildDrawCacheParams EmptyBuildDrawCacheParams = (BuildDrawCacheParams) LibraryHandles.call(
            LibraryHandles.getter("androidx.compose.ui.draw.EmptyBuildDrawCacheParams", "INSTANCE"));

    /** WindowInsetsHolder's private map of the holders by view, which its Companion.current reads. */
    static final WeakHashMap viewMap = (WeakHashMap) LibraryHandles.call(LibraryHandles.getter(WindowInsetsHolder.class, "viewMap"));

    // The members Java cannot name, looked up once.
    private static final MethodHandle INFINITE_REPEATABLE = LibraryHandles.constructor(VectorizedInfiniteRepeatableSpec.class,
            VectorizedDurationBasedAnimationSpec.class, RepeatMode.class, long.class);
    private static final MethodHandle CONTAINER = bound(OutlinedTextFieldDefaults.INSTANCE, "Container-4EFweAY", boolean.class,
            boolean.class, InteractionSource.class, Modifier.class, TextFieldColors.class, Shape.class, float.class, float.class,
            Composer.class, int.class, int.class);
    private static final MethodHandle ONE_ROW_SNACKBAR = LibraryHandles.method(SnackbarKt.class, "access$OneRowSnackbar-kKq0p4A",
            Function2.class, Function2.class, Function2.class, TextStyle.class, long.class, long.class, Composer.class, int.class);
    private static final MethodHandle MERGE_RULER_VALUES = LibraryHandles.method(RulerKt.class, "mergeRulerValues",
            Placeable.PlacementScope.class, boolean.class, Ruler[].class, float.class);
    private static final MethodHandle DRAG_HANDLE = bound(BottomSheetDefaults.INSTANCE, "DragHandle-lgZ2HuY", Modifier.class,
            float.class, float.class, Shape.class, long.class, Composer.class, int.class, int.class);
    private static final MethodHandle ONLY = LibraryHandles.method(WindowInsetsKt.class, "only-bOOhFvg", WindowInsets.class, int.class);
    private static final MethodHandle TO_ARGB = LibraryHandles.method(ColorKt.class, "toArgb-8_81llA", long.class);
    private static final MethodHandle SURFACE_COLOR_AT_ELEVATION = LibraryHandles.method(SurfaceKt.class,
            "surfaceColorAtElevation-CLU3JFs", long.class, float.class, Composer.class, int.class);
    private static final MethodHandle SURFACE = LibraryHandles.method(SurfaceKt.class, "surface-XO-JAsU", Modifier.class,
            Shape.class, long.class, BorderStroke.class, float.class);
    private static final MethodHandle ROUND_TO_PX = LibraryHandles.method(Density.class, "roundToPx-0680j_4", float.class);
    private static final MethodHandle ROUND_TO_PX_SP = LibraryHandles.method(Density.class, "roundToPx--R2X_6o", long.class);
    private static final MethodHandle LAYER_SIZE = LibraryHandles.method(GraphicsLayerScope.class, "getSize-NH-jbRc");
    private static final MethodHandle SET_TRANSFORM_ORIGIN = LibraryHandles.method(GraphicsLayerScope.class,
            "setTransformOrigin-__ExYCQ", long.class);
    private static final MethodHandle ANIMATE_WITH_TARGET = LibraryHandles.method(SnapFlingBehaviorKt.class, "animateWithTarget",
            ScrollScope.class, float.class, float.class, AnimationState.class, AnimationSpec.class,
            Function1.class, Continuation.class);
    private static final MethodHandle VELOCITY_X = LibraryHandles.method(Velocity.class, "getX-impl", long.class);
    private static final MethodHandle VELOCITY_Y = LibraryHandles.method(Velocity.class, "getY-impl", long.class);
    private static final MethodHandle VELOCITY_STRING = LibraryHandles.method(Velocity.class, "toString-impl", long.class);
    private static final MethodHandle X_VELOCITY_TRACKER = LibraryHandles.getter(VelocityTracker.class, "xVelocityTracker");
    private static final MethodHandle Y_VELOCITY_TRACKER = LibraryHandles.getter(VelocityTracker.class, "yVelocityTracker");
    private static final MethodHandle TEXT = LibraryHandles.method(androidx.compose.material3.TextKt.class, "Text-Nvy7gAk", String.class,
            Modifier.class, long.class, androidx.compose.foundation.text.TextAutoSize.class, long.class, androidx.compose.ui.text.font.FontStyle.class,
            androidx.compose.ui.text.font.FontWeight.class, androidx.compose.ui.text.font.FontFamily.class, long.class,
            androidx.compose.ui.text.style.TextDecoration.class, androidx.compose.ui.text.style.TextAlign.class, long.class, int.class, boolean.class,
            int.class, int.class, Function1.class, TextStyle.class, Composer.class, int.class, int.class, int.class);

    /** The named method of receiver's class, bound to receiver. */
    private static MethodHandle bound(Object receiver, String name, Class<?>... parameters) {
        return LibraryHandles.method(receiver.getClass(), name, parameters).bindTo(receiver);
    }

    private static Object tabConstant(String name) {
        return LibraryHandles.call(LibraryHandles.getter(TabKt.class, name));
    }

    /** VectorizedInfiniteRepeatableSpec(animation, RepeatMode.Restart), no start offset. */
    public static VectorizedInfiniteRepeatableSpec VectorizedInfiniteRepeatableSpec(VectorizedDurationBasedAnimationSpec animation) {
        return (VectorizedInfiniteRepeatableSpec) LibraryHandles.call(INFINITE_REPEATABLE, animation, RepeatMode.Restart, 0L);
    }

    /** AnimatedContent(targetState, modifier, transitionSpec, contentAlignment, label, contentKey, content), no defaults. */
    public static void AnimatedContent(Object targetState, Modifier modifier, Function1 transitionSpec, Alignment contentAlignment,
            String label, Function1 contentKey, Function4 content, Composer composer, int changed) {
        AnimatedContentKt.AnimatedContent(targetState, modifier, transitionSpec, contentAlignment, label, contentKey, content, composer, changed, 0);
    }

    /**
     * OutlinedTextFieldDefaults.Container(enabled, isError, interactionSource, modifier, colors, shape,
     * focusedBorderThickness, unfocusedBorderThickness): the minified call passes no isError (false).
     */
    public static void Container(boolean enabled, InteractionSource interactionSource, Modifier modifier, TextFieldColors colors,
            Shape shape, float focusedBorderThickness, float unfocusedBorderThickness, Composer composer, int changed, int defaults) {
        LibraryHandles.call(CONTAINER, enabled, false, interactionSource, modifier, colors, shape, focusedBorderThickness,
                unfocusedBorderThickness, composer, changed, defaults);
    }

    /** Snackbar's private OneRowSnackbar(text, action, dismissAction, actionTextStyle, actionContentColor, dismissActionContentColor). */
    public static void OneRowSnackbar(Function2 text, Function2 action, Function2 dismissAction, TextStyle actionTextStyle,
            long actionContentColor, long dismissActionContentColor, Composer composer, int changed) {
        LibraryHandles.call(ONE_ROW_SNACKBAR, text, action, dismissAction, actionTextStyle, actionContentColor,
                dismissActionContentColor, composer, changed);
    }

    /** LazyColumn(modifier, state, contentPadding, reverseLayout, ...): the minified call passes no reverseLayout (false) and no defaults. */
    public static void LazyColumn(Modifier modifier, LazyListState state, PaddingValues contentPadding, Arrangement.Vertical verticalArrangement,
            Alignment.Horizontal horizontalAlignment, FlingBehavior flingBehavior, boolean userScrollEnabled, OverscrollEffect overscrollEffect,
            Function1 content, Composer composer, int changed) {
        LazyDslKt.LazyColumn(modifier, state, contentPadding, false, verticalArrangement, horizontalAlignment, flingBehavior,
                userScrollEnabled, overscrollEffect, content, composer, changed, 0);
    }

    /** Compose UI's private mergeRulerValues(scope, useGreater, rulers, defaultValue), behind the rulers' maxOf and minOf. */
    public static float mergeRulerValues(Placeable.PlacementScope scope, boolean useGreater, Ruler[] rulers, float defaultValue) {
        return (float) LibraryHandles.call(MERGE_RULER_VALUES, scope, useGreater, rulers, defaultValue);
    }

    /**
     * BottomSheetDefaults.DragHandle(modifier, width, height, shape, color) with every argument left to its
     * default: the minified call passes no default mask, and its arguments in another order.
     */
    public static void DragHandle(float width, float height, int changed, long color, Composer composer, Modifier modifier, Shape shape) {
        LibraryHandles.call(DRAG_HANDLE, modifier, width, height, shape, color, composer, changed, 31);
    }

    /** WindowInsets.only(sides). */
    public static WindowInsets only(WindowInsets insets, int sides) {
        return (WindowInsets) LibraryHandles.call(ONLY, insets, sides);
    }

    /** Color.toArgb() of a packed colour value. */
    public static int toArgb(long color) {
        return (int) LibraryHandles.call(TO_ARGB, color);
    }

    /** currentCompositeKeyHash, which the minified code reads with no changed bits. */
    public static int currentCompositeKeyHash(Composer composer) {
        return ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
    }

    /**
     * The minifier's outline of a layout node's key-hash update (Updater.set of SetCompositeKeyHash,
     * once its caller has found the node inserted or the hash changed).
     */
    public static void setCompositeKeyHash(int keyHash, Composer composer, int value, Function2 setter) {
        composer.updateRememberedValue(keyHash);
        composer.apply(value, setter);
    }

    /** Surface's private surfaceColorAtElevation(color, elevation), with no changed bits. */
    public static long surfaceColorAtElevation(long color, float elevation, Composer composer) {
        return (long) LibraryHandles.call(SURFACE_COLOR_AT_ELEVATION, color, elevation, composer, 0);
    }

    /** Surface's private Modifier.surface(shape, backgroundColor, border, shadowElevation). */
    public static Modifier surface(Modifier modifier, Shape shape, long backgroundColor, BorderStroke border, float shadowElevation) {
        return (Modifier) LibraryHandles.call(SURFACE, modifier, shape, backgroundColor, border, shadowElevation);
    }

    /** rememberComposableLambda(key, tracked, block), tracked, as the minified code calls it. */
    public static ComposableLambda rememberComposableLambda(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }

    /**
     * BasicTextField(value, onValueChange, modifier, enabled, readOnly, textStyle, keyboardOptions, keyboardActions, singleLine,
     * maxLines, minLines, visualTransformation, onTextLayout, interactionSource, cursorBrush, decorationBox): the minified call
     * passes no readOnly, singleLine or cursorBrush (left to their defaults), no second changed word and no default mask.
     */
    public static void BasicTextField(TextFieldValue value, Function1 onValueChange, Modifier modifier, boolean enabled, TextStyle textStyle,
            KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, int maxLines, int minLines,
            VisualTransformation visualTransformation, Function1 onTextLayout, MutableInteractionSource interactionSource,
            Object decorationBox, Composer composer, int changed) {
        BasicTextFieldKt.BasicTextField(value, onValueChange, modifier, enabled, false, textStyle, keyboardOptions, keyboardActions,
                false, maxLines, minLines, visualTransformation, onTextLayout, interactionSource, null, (Function3) decorationBox,
                composer, changed, 0, (1 << 4) | (1 << 8) | (1 << 14));
    }

    /**
     * BasicTextField(state, modifier, enabled, readOnly, inputTransformation, textStyle, keyboardOptions, onKeyboardAction,
     * lineLimits, onTextLayout, interactionSource, cursorBrush, outputTransformation, decorator, scrollState), the state-based
     * core: the minified call passes the modifier first and no readOnly, onTextLayout, interactionSource or scrollState (left
     * to their defaults), and no default mask.
     */
    public static void BasicTextField(Modifier modifier, TextFieldState state, InputTransformation inputTransformation,
            TextStyle textStyle, boolean enabled, KeyboardOptions keyboardOptions, KeyboardActionHandler onKeyboardAction,
            TextFieldLineLimits lineLimits, Brush cursorBrush, OutputTransformation outputTransformation, TextFieldDecorator decorator,
            Composer composer, int changed, int changed1) {
        BasicTextFieldKt.BasicTextField(state, modifier, enabled, false, inputTransformation, textStyle, keyboardOptions,
                onKeyboardAction, lineLimits, null, null, cursorBrush, outputTransformation, decorator, null, composer, changed,
                changed1, (1 << 3) | (1 << 9) | (1 << 10) | (1 << 14));
    }

    /** Transition.AnimatedContent(modifier, transitionSpec, contentAlignment, contentKey, content), no defaults. */
    public static void AnimatedContent(Transition transition, Modifier modifier, Function1 transitionSpec, Alignment contentAlignment,
            Function1 contentKey, Function4 content, Composer composer, int changed) {
        AnimatedContentKt.AnimatedContent(transition, modifier, transitionSpec, contentAlignment, contentKey, content, composer, changed, 0);
    }

    /** Transition.AnimatedVisibility(visible, modifier, enter, exit, content), no defaults. */
    public static void AnimatedVisibility(Transition transition, Function1 visible, Modifier modifier, EnterTransition enter,
            ExitTransition exit, Function3 content, Composer composer, int changed) {
        AnimatedVisibilityKt.AnimatedVisibility(transition, visible, modifier, enter, exit, content, composer, changed, 0);
    }

    /** Density.roundToPx(dp). */
    public static int roundToPx(Density density, float dp) {
        return (int) LibraryHandles.call(ROUND_TO_PX, density, dp);
    }

    /** Density.roundToPx(sp), of a packed TextUnit. */
    public static int roundToPx(Density density, long sp) {
        return (int) LibraryHandles.call(ROUND_TO_PX_SP, density, sp);
    }

    /** PlacementScope.placeRelative(placeable, x, y), no z-index. */
    public static void placeRelative(Placeable.PlacementScope scope, Placeable placeable, int x, int y) {
        scope.placeRelative(placeable, x, y, 0.0f);
    }

    /** GraphicsLayerScope.size, packed. */
    public static long getSize(GraphicsLayerScope scope) {
        return (long) LibraryHandles.call(LAYER_SIZE, scope);
    }

    /** GraphicsLayerScope.transformOrigin = origin, packed. */
    public static void setTransformOrigin(GraphicsLayerScope scope, long origin) {
        LibraryHandles.call(SET_TRANSFORM_ORIGIN, scope, origin);
    }

    /** The snap fling's private suspend animateWithTarget(targetOffset, cancelOffset, animationState, snapAnimationSpec, onAnimationStep). */
    public static Object animateWithTarget(ScrollScope scope, float targetOffset, float cancelOffset,
            AnimationState animationState, AnimationSpec snapAnimationSpec, Function1 onAnimationStep,
            Continuation continuation) {
        return LibraryHandles.call(ANIMATE_WITH_TARGET, scope, targetOffset, cancelOffset, animationState, snapAnimationSpec,
                onAnimationStep, continuation);
    }

    /** AnimationState(initialValue, initialVelocity) of floats; the minified call passes the default mask of the rest. */
    public static AnimationState<Float, AnimationVector1D> AnimationState(float initialValue, float initialVelocity, int defaults) {
        return AnimationStateKt.AnimationState(initialValue, initialVelocity, Long.MIN_VALUE, Long.MIN_VALUE, false);
    }

    /** Velocity.x of a packed velocity. */
    public static float getX(long velocity) {
        return (float) LibraryHandles.call(VELOCITY_X, velocity);
    }

    /** Velocity.y of a packed velocity. */
    public static float getY(long velocity) {
        return (float) LibraryHandles.call(VELOCITY_Y, velocity);
    }

    /** Velocity.toString() of a packed velocity. */
    public static String velocityToString(long velocity) {
        return (String) LibraryHandles.call(VELOCITY_STRING, velocity);
    }

    /** VelocityTracker's private tracker of the x axis. */
    public static VelocityTracker1D xVelocityTracker(VelocityTracker tracker) {
        return (VelocityTracker1D) LibraryHandles.call(X_VELOCITY_TRACKER, tracker);
    }

    /** VelocityTracker's private tracker of the y axis. */
    public static VelocityTracker1D yVelocityTracker(VelocityTracker tracker) {
        return (VelocityTracker1D) LibraryHandles.call(Y_VELOCITY_TRACKER, tracker);
    }

    // The app's own lowered calls in the minified shape (arguments R8 found constant dropped).

    /**
     * Text(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, lineHeight, overflow,
     * softWrap, maxLines, minLines, style): the minified call passes no autoSize, fontStyle, textAlign or onTextLayout
     * (defaults keeps their bits).
     */
    public static void Text(String text, Modifier modifier, long color, long fontSize, androidx.compose.ui.text.font.FontWeight fontWeight,
            androidx.compose.ui.text.font.FontFamily fontFamily, long letterSpacing, androidx.compose.ui.text.style.TextDecoration textDecoration,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyle style, Composer composer, int changed,
            int changed1, int defaults) {
        LibraryHandles.call(TEXT, text, modifier, color, null, fontSize, null, fontWeight, fontFamily, letterSpacing, textDecoration, null,
                lineHeight, overflow, softWrap, maxLines, minLines, null, style, composer, changed, changed1, defaults);
    }

    /** The minifier's outline of a label: stringResource(id) in its own replace group (key). */
    public static String stringResource(Composer composer, int key, int id, Composer resources, boolean node) {
        composer.startReplaceGroup(key);
        String text = androidx.compose.ui.res.StringResources_androidKt.stringResource(id, resources, 0);
        composer.endReplaceGroup();
        return text;
    }

    /** FilterChip(selected, onClick, label, modifier, enabled, shape, colors, elevation, border): no icons or interaction source. */
    public static void FilterChip(boolean selected, Function0 onClick, Function2 label, Modifier modifier, boolean enabled, Shape shape,
            androidx.compose.material3.SelectableChipColors colors, androidx.compose.material3.SelectableChipElevation elevation,
            BorderStroke border, Composer composer, int changed, int defaults) {
        androidx.compose.material3.ChipKt.FilterChip(selected, onClick, label, modifier, enabled, null, null, shape, colors, elevation, border,
                null, composer, changed, 0, defaults);
    }

    /** FilterChipDefaults.filterChipColors(). */
    public static androidx.compose.material3.SelectableChipColors filterChipColors(Composer composer) {
        return androidx.compose.material3.FilterChipDefaults.INSTANCE.filterChipColors(composer, 6);
    }

    /** Switch(checked, onCheckedChange, modifier, enabled): defaults' bit 3 is enabled's; no thumb, colours or interaction source. */
    public static void Switch(boolean checked, Function1 onCheckedChange, Modifier modifier, boolean enabled, Composer composer, int changed,
            int defaults) {
        androidx.compose.material3.SwitchKt.Switch(checked, onCheckedChange, modifier, null, enabled, null, null, composer, changed,
                defaults & 4 | (defaults & 8) << 1 | 104);
    }

    /** Spacer(modifier). */
    public static void Spacer(Composer composer, Modifier modifier) {
        androidx.compose.foundation.layout.SpacerKt.Spacer(modifier, composer, 0);
    }
}
