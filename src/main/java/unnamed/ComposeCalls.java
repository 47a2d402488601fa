/*
 * Exposes Jetpack Compose, material3, lifecycle and activity-result calls as plain static Java
 * methods that take the composer and the changed and defaults ints as ordinary trailing arguments.
 * Most wrappers forward straight to the library; those whose target carries a hashed JVM name go
 * through a MethodHandle resolved once in a static field and invoked with MethodHandle.invoke.
 * Every handled call funnels failures through rethrow, so callers see the target's own exception
 * unwrapped. Colours, offsets and sizes cross as packed longs and Dp values as floats, with small
 * helpers to box and unbox them. Colour getters named at run time are looked up lazily and kept in
 * two ConcurrentHashMap caches keyed by property name.
 */
package unnamed;

import android.app.Activity;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.LocalActivityKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.material3.AndroidAlertDialog_androidKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardDefaults;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.window.DialogProperties;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavBackStackEntry;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.reflect.KClass;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The library composables that UiUtils.kt and the home and settings screens call, one static method each, named
 * after the real function and taking its lowered signature (the composer and the changed and
 * default ints last). The Kotlin of UiUtils.kt is built without the Compose compiler, so it sees a
 * library composable only by its source signature and cannot call it; it calls these instead.
 * A composable whose JVM name carries a value-class hash (Text--4IGK_g, Scaffold-TvnljyQ, ...)
 * cannot be named in Java either: those few go through a method handle looked up once by that
 * name, as do the hashed Modifier and Color helpers the Java home and settings composables need.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ComposeCalls {
    // Only static members are used; the private constructor keeps the class from being
    // instantiated.
    private ComposeCalls() {
    }

    // Method handles for the names Java cannot spell.
    private static final MethodHandle TEXT = handle(TextKt.class, "Text--4IGK_g", void.class,
            String.class, Modifier.class, long.class, long.class, FontStyle.class, FontWeight.class, FontFamily.class,
            long.class, TextDecoration.class, TextAlign.class, long.class, int.class, boolean.class, int.class, int.class,
            Function1.class, TextStyle.class, Composer.class, int.class, int.class, int.class);
    // Each handle's parameter list must match the JVM descriptor exactly: the source parameters in
    // order, colours as long and Dp as float, then the Composer and the trailing changed and
    // defaults ints. A single mismatched slot makes findStatic fail during class initialisation.
    private static final MethodHandle SCAFFOLD = handle(ScaffoldKt.class, "Scaffold-TvnljyQ", void.class,
            Modifier.class, Function2.class, Function2.class, Function2.class, Function2.class, int.class, long.class,
            long.class, WindowInsets.class, Function3.class, Composer.class, int.class, int.class);
    // Fourteen source parameters, followed by the Composer and three ints: two changed ints and
    // one defaults mask. The AlertDialog wrapper further down relies on tonalElevation being at
    // index 12 of that list.
    private static final MethodHandle ALERT_DIALOG = handle(AndroidAlertDialog_androidKt.class, "AlertDialog-Oix01E0", void.class,
            Function0.class, Function2.class, Modifier.class, Function2.class, Function2.class, Function2.class,
            Function2.class, Shape.class, long.class, long.class, long.class, long.class, float.class,
            DialogProperties.class, Composer.class, int.class, int.class, int.class);
    // strokeCap crosses as an int and both colours as packed longs; the lookup fails if the int
    // slot is typed as anything else.
    private static final MethodHandle CIRCULAR_PROGRESS_INDICATOR = handle(ProgressIndicatorKt.class,
            "CircularProgressIndicator-LxG7B9w", void.class,
            Modifier.class, long.class, float.class, long.class, int.class, Composer.class, int.class, int.class);
    // Bound to CardDefaults.INSTANCE, so callers pass only the declared arguments and never the
    // receiver.
    private static final MethodHandle CARD_COLORS = virtualHandle(CardDefaults.class, CardDefaults.INSTANCE,
            "cardColors-ro_MJ88", CardColors.class,
            long.class, long.class, long.class, long.class, Composer.class, int.class, int.class);
    // Plain modifier extensions need no composer: the receiver Modifier comes first, then the Dp
    // value or values as floats.
    private static final MethodHandle PADDING = handle(androidx.compose.foundation.layout.PaddingKt.class,
            "padding-3ABfNKs", Modifier.class, Modifier.class, float.class);
    private static final MethodHandle PADDING_HV = handle(androidx.compose.foundation.layout.PaddingKt.class,
            "padding-VpY3zN4", Modifier.class, Modifier.class, float.class, float.class);
    private static final MethodHandle HEIGHT = handle(androidx.compose.foundation.layout.SizeKt.class,
            "height-3ABfNKs", Modifier.class, Modifier.class, float.class);
    // Left unbound, so the Color being unboxed is the first argument of each invocation.
    private static final MethodHandle COLOR_VALUE = virtualHandle(Color.class, null, "unbox-impl", long.class);

    // Uses publicLookup, so only public members resolve. Because every handle is built in a static
    // initialiser, a name that does not resolve throws its LinkageError while the class is being
    // initialised. That leaves every method of this class unusable, not just the one wrapper.
    private static MethodHandle handle(Class<?> owner, String name, Class<?> returnType, Class<?>... parameters) {
        try {
            // findStatic needs the exact return and parameter types, so the caller's returnType
            // and parameters must spell the lowered descriptor.
            return MethodHandles.publicLookup().findStatic(owner, name, MethodType.methodType(returnType, parameters));
        } catch (ReflectiveOperationException e) {
            // The owner and member name go in the message so a missing symbol can be identified
            // from the error alone.
            throw new LinkageError(owner.getName() + "." + name, e);
        }
    }

    // findVirtual yields a handle whose first parameter is the receiver. Binding a non-null
    // receiver, such as CardDefaults.INSTANCE or Arrangement.INSTANCE, removes that slot. Passing
    // null keeps it, so each call supplies its own receiver.
    private static MethodHandle virtualHandle(Class<?> owner, Object receiver, String name, Class<?> returnType, Class<?>... parameters) {
        try {
            MethodHandle handle = MethodHandles.publicLookup().findVirtual(owner, name, MethodType.methodType(returnType, parameters));
            // bindTo checks the receiver against owner, so a receiver of the wrong type fails
            // here, during initialisation, rather than at call time.
            return receiver == null ? handle : handle.bindTo(receiver);
        } catch (ReflectiveOperationException e) {
            throw new LinkageError(owner.getName() + "." + name, e);
        }
    }

    /** Rethrows what a method handle threw, unchecked. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable failure) throws T {
        // T is inferred as RuntimeException at each call site, and the generic cast is erased, so
        // the original Throwable, checked or not, propagates without wrapping. The declared
        // RuntimeException return lets callers write "throw rethrow(t)", which tells javac the
        // catch block never completes normally.
        throw (T) failure;
    }

    // material3's Icon(ImageVector) and TopAppBar carry a value-class hash in their JVM names
    // (Java cannot spell them), and TopAppBar's plain overload is hidden, so both go through a
    // method handle looked up once, as Text is.
    private static final MethodHandle ICON = handle(IconKt.class, "Icon-ww6aTOc", void.class,
            ImageVector.class, String.class, Modifier.class, long.class, Composer.class, int.class, int.class);
    // Nine source parameters, then the Composer, one changed int and one defaults mask.
    // expandedHeight is a Dp float.
    private static final MethodHandle TOP_APP_BAR = handle(AppBarKt.class, "TopAppBar-GHTll3U", void.class,
            Function2.class, Modifier.class, Function2.class, Function3.class, float.class, WindowInsets.class,
            TopAppBarColors.class, TopAppBarScrollBehavior.class, Composer.class, int.class, int.class);

    /** material3 Icon(imageVector, contentDescription, modifier, tint); defaults 12 leave modifier and tint. */
    public static void Icon(ImageVector imageVector, String contentDescription, Modifier modifier, long tint, Composer composer,
            int changed, int defaults) {
        // The arguments go to ICON in the order of its descriptor. invoke adapts the call site's
        // static types to the handle's, so the Composer and int arguments pass without casts.
        try {
            ICON.invoke(imageVector, contentDescription, modifier, tint, composer, changed, defaults);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // The caller supplies the defaults mask, so any null or zero slot whose bit is set takes the
    // library default instead.
    public static void TopAppBar(Function2 title, Modifier modifier, Function2 navigationIcon, Function3 actions, float expandedHeight,
            WindowInsets windowInsets, TopAppBarColors colors, TopAppBarScrollBehavior scrollBehavior, Composer composer,
            int changed, int defaults) {
        try {
            TOP_APP_BAR.invoke(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors, scrollBehavior,
                    composer, changed, defaults);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // stringResource and collectAsState keep the call shape of the minified code, which passes
    // no changed bits (0) and, for collectAsState, the default context (mask 1).

    public static String stringResource(int id, Composer composer) {
        // The trailing 0 means no changed bits are passed, so the composer compares the id itself
        // on recomposition.
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    // As above, but formatArgs are applied to the resource string; an empty array leaves it
    // unformatted.
    public static String stringResource(int id, Object[] formatArgs, Composer composer) {
        return StringResources_androidKt.stringResource(id, formatArgs, composer, 0);
    }

    // Direct calls need no handle because these JVM names carry no hash and Java can name them.
    public static void Spacer(Modifier modifier, Composer composer, int changed) {
        SpacerKt.Spacer(modifier, composer, changed);
    }

    // Returns the MeasurePolicy a Row would use for this arrangement and alignment, for callers
    // that lay out rows themselves.
    public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal horizontalArrangement, Alignment.Vertical verticalAlignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, changed);
    }

    public static void Card(Modifier modifier, Shape shape, CardColors colors, CardElevation elevation, BorderStroke border,
            Function3 content, Composer composer, int changed, int defaults) {
        // The defaults mask decides which of shape, colors, elevation and border are replaced by
        // CardDefaults values; a set bit overrides whatever object is passed in that slot.
        CardKt.Card(modifier, shape, colors, elevation, border, content, composer, changed, defaults);
    }

    /** CardDefaults.cardColors(containerColor, contentColor, disabledContainerColor, disabledContentColor). */
    public static CardColors cardColors(long containerColor, long contentColor, long disabledContainerColor, long disabledContentColor,
            Composer composer, int changed, int defaults) {
        try {
            // The handle is bound to CardDefaults.INSTANCE, so the first argument here is already
            // the container colour. The cast is needed because invoke returns Object at this call
            // site.
            return (CardColors) CARD_COLORS.invoke(containerColor, contentColor, disabledContainerColor, disabledContentColor, composer, changed, defaults);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** material3 Text(String, ...), the one with minLines. */
    public static void Text(String text, Modifier modifier, long color, long fontSize, FontStyle fontStyle, FontWeight fontWeight,
            FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, long lineHeight,
            int overflow, boolean softWrap, int maxLines, int minLines, Function1<?, Unit> onTextLayout, TextStyle style,
            Composer composer, int changed, int changed1, int defaults) {
        try {
            // All 21 arguments are forwarded in descriptor order: 17 source parameters, the
            // Composer, changed, changed1 and defaults. overflow crosses as an int, and colour,
            // fontSize, letterSpacing and lineHeight cross as packed longs.
            TEXT.invoke(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
                    lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, defaults);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** The indeterminate CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap). */
    public static void CircularProgressIndicator(Modifier modifier, long color, float strokeWidth, long trackColor, int strokeCap,
            Composer composer, int changed, int defaults) {
        try {
            // strokeCap is forwarded unchanged as an int; the defaults mask chooses which of the
            // other arguments are ignored in favour of library values.
            CIRCULAR_PROGRESS_INDICATOR.invoke(modifier, color, strokeWidth, trackColor, strokeCap, composer, changed, defaults);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static void AlertDialog(Function0<Unit> onDismissRequest, Function2 confirmButton,
            Modifier modifier, Function2 dismissButton,
            Function2 icon, Function2 title,
            Function2 text, Shape shape, long containerColor, long iconContentColor,
            long titleContentColor, long textContentColor, float tonalElevation, DialogProperties properties,
            Composer composer, int changed, int changed1, int defaults) {
        // This is the full-signature form; the shorter AlertDialog overload below calls into it
        // after adding the tonalElevation default bit.
        try {
            ALERT_DIALOG.invoke(onDismissRequest, confirmButton, modifier, dismissButton, icon, title, text, shape, containerColor,
                    iconContentColor, titleContentColor, textContentColor, tonalElevation, properties, composer, changed, changed1, defaults);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static void Scaffold(Modifier modifier, Function2 topBar,
            Function2 bottomBar, Function2 snackbarHost,
            Function2 floatingActionButton, int floatingActionButtonPosition,
            long containerColor, long contentColor, WindowInsets contentWindowInsets,
            Function3 content, Composer composer, int changed, int defaults) {
        try {
            // floatingActionButtonPosition stays an int and both colours stay packed longs;
            // content receives the inner padding as a Function3.
            SCAFFOLD.invoke(modifier, topBar, bottomBar, snackbarHost, floatingActionButton, floatingActionButtonPosition, containerColor,
                    contentColor, contentWindowInsets, content, composer, changed, defaults);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static <S> void AnimatedContent(S targetState, Modifier modifier, Function1 transitionSpec, Alignment contentAlignment,
            String label, Function1<? super S, ?> contentKey, Function4 content, Composer composer, int changed, int defaults) {
        // Not hashed, so AnimatedContentKt is called directly. contentKey decides whether a new
        // targetState counts as different content, and with it whether a transition runs.
        AnimatedContentKt.AnimatedContent(targetState, modifier, transitionSpec, contentAlignment, label, contentKey, content, composer, changed, defaults);
    }

    public static <T> State<T> collectAsState(StateFlow<? extends T> flow, Composer composer) {
        // null selects the default coroutine context, and mask 1 makes the library substitute its
        // own default for that slot.
        return SnapshotStateKt.collectAsState(flow, null, composer, 0, 1);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object rememberSaveable(Object[] inputs, Saver saver, String key, Function0<?> init, Composer composer, int changed, int defaults) {
        // The raw Saver and Function0 are cast to the generic types the Kotlin signature declares.
        // The casts are unchecked, so a saver whose types do not fit fails only when state is
        // saved or restored.
        return RememberSaveableKt.rememberSaveable(inputs, (Saver<Object, ? extends Object>) saver, key, (Function0<? extends Object>) init, composer, changed, defaults);
    }

    public static <I, O> ManagedActivityResultLauncher<I, O> rememberLauncherForActivityResult(ActivityResultContract<I, O> contract,
            Function1<? super O, Unit> onResult, Composer composer, int changed) {
        // The launcher is remembered across recompositions; onResult receives the contract's
        // output type O.
        return ActivityResultRegistryKt.rememberLauncherForActivityResult(contract, onResult, composer, changed);
    }

    public static void SideEffect(Function0<Unit> effect, Composer composer, int changed) {
        // The effect runs after each successful composition of the calling scope.
        EffectsKt.SideEffect(effect, composer, changed);
    }

    public static void DisposableEffect(Object key1, Function1 effect, Composer composer, int changed) {
        // key1 controls restarting: when it changes, the previous effect's DisposableEffectResult
        // is disposed before effect runs again.
        EffectsKt.DisposableEffect(key1, effect, composer, changed);
    }

    /** LocalViewModelStoreOwner.current. */
    public static ViewModelStoreOwner currentViewModelStoreOwner(Composer composer, int changed) {
        // Reads the CompositionLocal through the composer; the result can be null where no owner
        // is provided.
        return LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, changed);
    }

    public static <VM extends ViewModel> VM viewModel(KClass<VM> modelClass, ViewModelStoreOwner viewModelStoreOwner, String key,
            ViewModelProvider.Factory factory, CreationExtras extras, Composer composer, int changed, int defaults) {
        // A null viewModelStoreOwner, key, factory or extras is only replaced by a library default
        // when the matching bit is set in defaults.
        return ViewModelKt.viewModel(modelClass, viewModelStoreOwner, key, factory, extras, composer, changed, defaults);
    }

    /**
     * Stand-in for hilt-navigation-compose's createHiltViewModelFactory, which is not on the class
     * path: for a navigation back-stack entry it is the activity's view-model factory (the app
     * container's, MainActivity.getDefaultViewModelProviderFactory); for any other owner null, so
     * the owner's own factory is used.
     */
    public static ViewModelProvider.Factory createHiltViewModelFactory(ViewModelStoreOwner viewModelStoreOwner, Composer composer, int changed) {
        // For any owner other than a back-stack entry, null leaves viewModel to fall back on the
        // owner's own default factory.
        if (!(viewModelStoreOwner instanceof NavBackStackEntry)) {
            return null;
        }
        // consume reads LocalActivity at the current composition position, so this must run during
        // composition.
        Activity activity = composer.consume(LocalActivityKt.getLocalActivity());
        // An activity that does not implement HasDefaultViewModelProviderFactory also yields null,
        // which has the same effect as the non-back-stack case.
        return activity instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) activity).getDefaultViewModelProviderFactory() : null;
    }

    public static Typography getTypography(Composer composer, int changed) {
        // Both theme getters read MaterialTheme's composition locals, so the values reflect the
        // nearest enclosing MaterialTheme.
        return MaterialTheme.INSTANCE.getTypography(composer, changed);
    }

    public static ColorScheme getColorScheme(Composer composer, int changed) {
        return MaterialTheme.INSTANCE.getColorScheme(composer, changed);
    }

    public static void SaveableStateProvider(SaveableStateHolder holder, Object key, Function2 content,
            Composer composer, int changed) {
        // Content composed under the same key keeps its saveable state when it leaves and
        // re-enters composition.
        holder.SaveableStateProvider(key, content, composer, changed);
    }

    public static void Item(LazyLayoutItemProvider provider, int index, Object key, Composer composer, int changed) {
        // Composes the item at index under key; the provider decides the content.
        provider.Item(index, key, composer, changed);
    }

    // The hashed non-composable helpers the Java home composables use.

    /** Modifier.padding(all) with a Dp value. */
    public static Modifier padding(Modifier modifier, float all) {
        try {
            // Non-composable handles take no composer; the float is a Dp value and the result is a
            // new Modifier chained onto the one passed in.
            return (Modifier) PADDING.invoke(modifier, all);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** Modifier.padding(horizontal, vertical) with Dp values. */
    public static Modifier padding(Modifier modifier, float horizontal, float vertical) {
        try {
            // horizontal is applied to start and end, and vertical to top and bottom.
            return (Modifier) PADDING_HV.invoke(modifier, horizontal, vertical);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** Modifier.height with a Dp value. */
    public static Modifier height(Modifier modifier, float height) {
        try {
            // Sets the exact height in Dp, chained after the given modifier.
            return (Modifier) HEIGHT.invoke(modifier, height);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** The packed value of a boxed Color. */
    public static long colorValue(Object color) {
        try {
            // The cast to Color matters: a non-Color object fails here with ClassCastException
            // rather than inside the handle.
            return (long) COLOR_VALUE.invoke((Color) color);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // VmSettingsUiKt: the hashed helpers its settings sections need.

    private static final MethodHandle PADDING_EACH_DEFAULT = handle(androidx.compose.foundation.layout.PaddingKt.class,
            "padding-qDBjuR0$default", Modifier.class, Modifier.class, float.class, float.class, float.class, float.class,
            int.class, Object.class);
    // Bound to Arrangement.INSTANCE. The returned arrangement works for both Row and Column.
    private static final MethodHandle SPACED_BY = virtualHandle(Arrangement.class, Arrangement.INSTANCE, "spacedBy-0680j_4",
            Arrangement.HorizontalOrVertical.class, float.class);
    // The non-default entry point: each of the four arguments after the receiver is used exactly
    // as passed.
    private static final MethodHandle CLICKABLE = handle(androidx.compose.foundation.ClickableKt.class, "clickable-XHw0xAI",
            Modifier.class, Modifier.class, boolean.class, String.class, androidx.compose.ui.semantics.Role.class, Function0.class);
    // Unbound, so the ColorScheme whose error colour is read comes first in each call.
    private static final MethodHandle ERROR_COLOR = virtualHandle(ColorScheme.class, null, "getError-0d7_KjU", long.class);
    // copy has 24 parameters after the receiver TextStyle. The int that follows is the defaults
    // mask, one bit per parameter, so 0xFFFFFF would keep every field. The trailing Object is
    // always passed as null.
    private static final MethodHandle TEXT_STYLE_COPY_DEFAULT = handle(TextStyle.class, "copy-p1EtxEg$default", TextStyle.class,
            TextStyle.class, long.class, long.class, FontWeight.class, FontStyle.class,
            androidx.compose.ui.text.font.FontSynthesis.class, FontFamily.class, String.class, long.class,
            androidx.compose.ui.text.style.BaselineShift.class, androidx.compose.ui.text.style.TextGeometricTransform.class,
            androidx.compose.ui.text.intl.LocaleList.class, long.class, TextDecoration.class, androidx.compose.ui.graphics.Shadow.class,
            androidx.compose.ui.graphics.drawscope.DrawStyle.class, int.class, int.class, long.class,
            androidx.compose.ui.text.style.TextIndent.class, androidx.compose.ui.text.PlatformTextStyle.class,
            androidx.compose.ui.text.style.LineHeightStyle.class, int.class, int.class, androidx.compose.ui.text.style.TextMotion.class,
            int.class, Object.class);

    /** Modifier.padding(start, top, end, bottom) with Dp values; mask is Kotlin's defaults mask (bit n: side n is 0). */
    public static Modifier paddingDefault(Modifier modifier, float start, float top, float end, float bottom, int mask) {
        try {
            // Bits 0 to 3 of mask cover start, top, end and bottom. For example, mask 5 (0b0101)
            // gives start and end 0 dp and ignores the values passed for them.
            return (Modifier) PADDING_EACH_DEFAULT.invoke(modifier, start, top, end, bottom, mask, (Object) null);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** Arrangement.spacedBy(space) with a Dp value. */
    public static Arrangement.HorizontalOrVertical spacedBy(float space) {
        try {
            // The space is a Dp float; a negative value reaches the library unchanged.
            return (Arrangement.HorizontalOrVertical) SPACED_BY.invoke(space);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** Modifier.clickable(onClick = onClick), enabled, no label, no role. */
    public static Modifier clickable(Modifier modifier, Function0<Unit> onClick) {
        try {
            // enabled is fixed at true, and onClickLabel and role are null. This handle is not the
            // $default variant, so those values are used as passed.
            return (Modifier) CLICKABLE.invoke(modifier, true, (String) null, (androidx.compose.ui.semantics.Role) null, onClick);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** The packed value of colorScheme.error. */
    public static long errorColor(ColorScheme colorScheme) {
        try {
            // The packed long can be handed straight to the colour slots of Text, Card or border.
            return (long) ERROR_COLOR.invoke(colorScheme);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** TextStyle.copy(fontFamily = fontFamily), the other fields kept (copy's defaults mask 0xFFFFDF). */
    public static TextStyle copyFontFamily(TextStyle style, FontFamily fontFamily) {
        try {
            // fontFamily is copy's parameter at index 5, so its bit is 0x20, and 0xFFFFFF with
            // 0x20 cleared is 0xFFFFDF. All other slots have their bits set, so the zeros and
            // nulls passed there are ignored and the receiver's values are kept.
            return (TextStyle) TEXT_STYLE_COPY_DEFAULT.invoke(style, 0L, 0L, (FontWeight) null, (FontStyle) null,
                    (androidx.compose.ui.text.font.FontSynthesis) null, fontFamily, (String) null, 0L,
                    (androidx.compose.ui.text.style.BaselineShift) null, (androidx.compose.ui.text.style.TextGeometricTransform) null,
                    (androidx.compose.ui.text.intl.LocaleList) null, 0L, (TextDecoration) null, (androidx.compose.ui.graphics.Shadow) null,
                    (androidx.compose.ui.graphics.drawscope.DrawStyle) null, 0, 0, 0L, (androidx.compose.ui.text.style.TextIndent) null,
                    (androidx.compose.ui.text.PlatformTextStyle) null, (androidx.compose.ui.text.style.LineHeightStyle) null, 0, 0,
                    (androidx.compose.ui.text.style.TextMotion) null, 0xFFFFDF, (Object) null);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }


    // VmSettingsUiKt's settings rows and dialogs: the hashed helpers Java cannot spell.
    private static final MethodHandle COLOR_BOX = handle(Color.class, "box-impl", Color.class, long.class);
    // A $default entry: the receiver colour, then alpha, red, green and blue, followed by the mask
    // and an unused Object.
    private static final MethodHandle COLOR_COPY = handle(Color.class, "copy-wmQWz5c$default", long.class,
            long.class, float.class, float.class, float.class, float.class, int.class, Object.class);
    // Reads the style's colour as a packed long; an unset colour comes back as the Unspecified
    // sentinel rather than null.
    private static final MethodHandle TEXT_STYLE_COLOR = virtualHandle(TextStyle.class, null, "getColor-0d7_KjU", long.class);
    // An internal material3 composable, reached by handle because its name is hashed; it provides
    // both the content colour and the text style to content.
    private static final MethodHandle PROVIDE_CONTENT_COLOR_TEXT_STYLE = handle(
            androidx.compose.material3.internal.ProvideContentColorTextStyleKt.class, "ProvideContentColorTextStyle-3J-VO9M",
            void.class, long.class, TextStyle.class, Function2.class, Composer.class, int.class);
    // Thickness is a Dp float and color a packed long; the caller's defaults mask decides which of
    // them take the DividerDefaults values.
    private static final MethodHandle HORIZONTAL_DIVIDER = handle(androidx.compose.material3.DividerKt.class,
            "HorizontalDivider-9IZ8Weo", void.class, Modifier.class, float.class, long.class, Composer.class, int.class,
            int.class);

    /** A packed colour boxed as a Color (for a CompositionLocal such as LocalContentColor). */
    public static Color colorBox(long color) {
        // Boxes a packed colour into a Color object, for APIs such as CompositionLocal providers
        // that need an object rather than a long.
        try {
            return (Color) COLOR_BOX.invoke(color);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** Color.copy(alpha = alpha): the colour with its alpha replaced. */
    public static long colorWithAlpha(long color, float alpha) {
        try {
            // Mask 14 is 0b1110: bit 0 (alpha) is clear, so the given alpha is used, while red,
            // green and blue have bits set and keep the colour's own channels. That is why the
            // 0.0F values passed for them have no effect.
            return (long) COLOR_COPY.invoke(color, alpha, 0.0F, 0.0F, 0.0F, 14, (Object) null);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** TextStyle.color, packed. */
    public static long textStyleColor(TextStyle style) {
        try {
            // Unbound handle, so the style is the first argument of each call.
            return (long) TEXT_STYLE_COLOR.invoke(style);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** material3's internal ProvideContentColorTextStyle(contentColor, textStyle, content). */
    public static void ProvideContentColorTextStyle(long contentColor, TextStyle textStyle, Function2 content,
            Composer composer, int changed) {
        try {
            // Sets content colour and text style together for content; changed is forwarded as
            // given.
            PROVIDE_CONTENT_COLOR_TEXT_STYLE.invoke(contentColor, textStyle, content, composer, changed);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** material3 HorizontalDivider(modifier, thickness, color). */
    public static void HorizontalDivider(Modifier modifier, float thickness, long color, Composer composer, int changed,
            int defaults) {
        try {
            // defaults is forwarded untouched, so callers pick which of modifier, thickness and
            // color are defaulted.
            HORIZONTAL_DIVIDER.invoke(modifier, thickness, color, composer, changed, defaults);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // These three are static helpers taking the packed long rather than instance methods, which is
    // why handle and not virtualHandle is used for them.
    private static final MethodHandle COLOR_SPACE = handle(Color.class, "getColorSpace-impl",
            androidx.compose.ui.graphics.colorspace.ColorSpace.class, long.class);
    private static final MethodHandle SIZE_BOX = handle(androidx.compose.ui.geometry.Size.class, "box-impl",
            androidx.compose.ui.geometry.Size.class, long.class);
    private static final MethodHandle SIZE_VALUE = virtualHandle(androidx.compose.ui.geometry.Size.class, null, "unbox-impl",
            long.class);
    // Caches one getter handle per TextFieldColors property name; entries are added on first use
    // and never removed.
    private static final java.util.Map<String, MethodHandle> TEXT_FIELD_COLORS = new java.util.concurrent.ConcurrentHashMap<>();

    /** Color.colorSpace of a packed colour. */
    public static androidx.compose.ui.graphics.colorspace.ColorSpace colorSpace(long color) {
        try {
            // Returns the colour space encoded in the packed long.
            return (androidx.compose.ui.graphics.colorspace.ColorSpace) COLOR_SPACE.invoke(color);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** A packed Size boxed. */
    public static Object sizeBox(long size) {
        try {
            // Returns Object, so callers that need a Size must cast.
            return SIZE_BOX.invoke(size);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** The packed value of a boxed Size. */
    public static long sizeValue(Object size) {
        try {
            // A non-Size argument fails at the cast with ClassCastException before the handle
            // runs.
            return (long) SIZE_VALUE.invoke((androidx.compose.ui.geometry.Size) size);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** style.copy(color = color). */
    public static TextStyle textStyleWithColor(TextStyle style, long color) {
        try {
            // Same copy entry as copyFontFamily, but with mask 0xFFFFFE: only bit 0, the colour
            // slot, is clear. The passed colour replaces the style's, and the other 23 fields keep
            // the style's values.
            return (TextStyle) TEXT_STYLE_COPY_DEFAULT.invoke(style, color, 0L, (FontWeight) null, (FontStyle) null,
                    (androidx.compose.ui.text.font.FontSynthesis) null, (FontFamily) null, (String) null, 0L,
                    (androidx.compose.ui.text.style.BaselineShift) null,
                    (androidx.compose.ui.text.style.TextGeometricTransform) null,
                    (androidx.compose.ui.text.intl.LocaleList) null, 0L, (TextDecoration) null,
                    (androidx.compose.ui.graphics.Shadow) null, (androidx.compose.ui.graphics.drawscope.DrawStyle) null, 0,
                    0, 0L, (androidx.compose.ui.text.style.TextIndent) null,
                    (androidx.compose.ui.text.PlatformTextStyle) null,
                    (androidx.compose.ui.text.style.LineHeightStyle) null, 0, 0,
                    (androidx.compose.ui.text.style.TextMotion) null, 0xFFFFFE, (Object) null);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * A TextFieldColors colour by its property name (focusedLabelColor, disabledPlaceholderColor,
     * unfocusedSupportingTextColor, ...): the getters carry a value-class hash.
     */
    public static long textFieldColor(androidx.compose.material3.TextFieldColors colors, String name) {
        // The handle name is built from the property name, so "focusedLabelColor" becomes
        // "getFocusedLabelColor-0d7_KjU". An empty name throws StringIndexOutOfBoundsException,
        // and an unknown one throws LinkageError from inside computeIfAbsent, which stores
        // nothing, so a later call retries the lookup.
        MethodHandle getter = TEXT_FIELD_COLORS.computeIfAbsent(name, n -> virtualHandle(
                androidx.compose.material3.TextFieldColors.class, null,
                "get" + Character.toUpperCase(n.charAt(0)) + n.substring(1) + "-0d7_KjU", long.class));
        try {
            // The cached handle is unbound, so the colours object supplies the receiver.
            return (long) getter.invoke(colors);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Added for VmSettingsUiKt.trackPointer: the pointer positions, Offset.plus and VelocityTracker.addPosition carry a
    // value-class hash in their JVM names.
    private static final MethodHandle CHANGE_POSITION = virtualHandle(androidx.compose.ui.input.pointer.PointerInputChange.class,
            null, "getPosition-F1C5BW0", long.class);
    // HistoricalChange needs its own handle even though the getter name is the same, because
    // findVirtual resolves against one owner class.
    private static final MethodHandle HISTORICAL_POSITION = virtualHandle(androidx.compose.ui.input.pointer.HistoricalChange.class,
            null, "getPosition-F1C5BW0", long.class);
    // A static helper adding two packed offsets: the receiver's packed value first, then the other
    // offset.
    private static final MethodHandle OFFSET_PLUS = handle(androidx.compose.ui.geometry.Offset.class, "plus-MK-Hz9U", long.class,
            long.class, long.class);
    // Unbound: the tracker comes first, then the time in milliseconds and the packed position.
    private static final MethodHandle ADD_POSITION = virtualHandle(androidx.compose.ui.input.pointer.util.VelocityTracker.class,
            null, "addPosition-Uv8p0NA", void.class, long.class, long.class);

    /** PointerInputChange.position, a packed Offset. */
    public static long position(androidx.compose.ui.input.pointer.PointerInputChange change) {
        // Returns the change's current position as a packed Offset long; use offsetPlus to combine
        // it with another offset without boxing.
        try {
            return (long) CHANGE_POSITION.invoke(change);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** HistoricalChange.position, a packed Offset. */
    public static long position(androidx.compose.ui.input.pointer.HistoricalChange change) {
        // Historical positions come from changes batched between frames; feeding each one to
        // addPosition gives the tracker more samples.
        try {
            return (long) HISTORICAL_POSITION.invoke(change);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** Offset a + Offset b, both packed. */
    public static long offsetPlus(long a, long b) {
        // Adds component-wise and returns a new packed offset; neither argument is changed.
        try {
            return (long) OFFSET_PLUS.invoke(a, b);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** VelocityTracker.addPosition(timeMillis, position). */
    public static void addPosition(androidx.compose.ui.input.pointer.util.VelocityTracker tracker, long timeMillis, long position) {
        try {
            // The call returns nothing, so nothing is cast; a failure inside the tracker
            // propagates through rethrow.
            ADD_POSITION.invoke(tracker, timeMillis, position);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // ForwardingScreen, SettingsScreenContent, SettingsLayout.
    private static final MethodHandle WIDTH_IN = handle(androidx.compose.foundation.layout.SizeKt.class,
            "widthIn-VpY3zN4", Modifier.class, Modifier.class, float.class, float.class);
    // Unbound getter, read per ColorScheme; see also schemeColor for other colour names.
    private static final MethodHandle ON_SURFACE_VARIANT = virtualHandle(ColorScheme.class, null,
            "getOnSurfaceVariant-0d7_KjU", long.class);

    /** Modifier.widthIn(min, max) with Dp values (Float.NaN = Dp.Unspecified). */
    public static Modifier widthIn(Modifier modifier, float min, float max) {
        // Passing Float.NaN for min or max leaves that bound unconstrained.
        try {
            return (Modifier) WIDTH_IN.invoke(modifier, min, max);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** The packed value of colorScheme.onSurfaceVariant. */
    public static long onSurfaceVariantColor(ColorScheme colorScheme) {
        // Kept as a fixed handle, unlike schemeColor, so it needs no map lookup.
        try {
            return (long) ON_SURFACE_VARIANT.invoke(colorScheme);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // The app theme (d8 kind 11).
    private static final MethodHandle DARK_COLOR_SCHEME;

    static {
        // darkColorScheme$default takes 39 arguments: 36 packed colours, then two int masks
        // because 36 defaults bits do not fit in one int, then an unused Object.
        Class<?>[] parameters = new Class<?>[39];
        java.util.Arrays.fill(parameters, 0, 36, long.class);
        parameters[36] = int.class;
        parameters[37] = int.class;
        parameters[38] = Object.class;
        // Resolved inside this static block, after the handle fields declared above it, so a
        // failure here also fails class initialisation.
        DARK_COLOR_SCHEME = handle(androidx.compose.material3.ColorSchemeKt.class, "darkColorScheme-C-Xl9yA$default",
                ColorScheme.class, parameters);
    }

    /** material3's darkColorScheme() with every colour at its default. */
    public static ColorScheme darkColorScheme() {
        // The argument array must match the 39 slots built in the static block.
        Object[] arguments = new Object[39];
        // The elements are boxed Longs, which invokeWithArguments unboxes to the long slots; the
        // values are ignored because every mask bit is set below.
        java.util.Arrays.fill(arguments, 0, 36, 0L);
        // -1 sets all 32 bits of each mask, so every one of the 36 colours, including those
        // covered by the second mask, takes its default.
        arguments[36] = -1;
        arguments[37] = -1;
        try {
            // invokeWithArguments spreads the Object array over the handle's parameters, since a
            // 39-slot call is not written out inline.
            return (ColorScheme) DARK_COLOR_SCHEME.invokeWithArguments(arguments);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Another fixed getter, resolved at class initialisation like the others.
    private static final MethodHandle ON_BACKGROUND = virtualHandle(ColorScheme.class, null, "getOnBackground-0d7_KjU", long.class);

    /** The packed value of colorScheme.onBackground. */
    public static long onBackgroundColor(ColorScheme colorScheme) {
        try {
            // Returns the packed long for direct use in colour slots.
            return (long) ON_BACKGROUND.invoke(colorScheme);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // AppUtils: the terminal appearance sheet, its lists and tiles (and the key of a key event).
    private static final MethodHandle CLICKABLE_DEFAULT = handle(androidx.compose.foundation.ClickableKt.class,
            "clickable-XHw0xAI$default", Modifier.class, Modifier.class, boolean.class, String.class,
            androidx.compose.ui.semantics.Role.class, Function0.class, int.class, Object.class);
    // A $default entry with eight parameters after the receiver, followed by the mask and an
    // unused Object.
    private static final MethodHandle COMBINED_CLICKABLE_DEFAULT = handle(androidx.compose.foundation.ClickableKt.class,
            "combinedClickable-f5TDLPQ$default", Modifier.class, Modifier.class, boolean.class, String.class,
            androidx.compose.ui.semantics.Role.class, String.class, Function0.class, Function0.class, boolean.class, Function0.class,
            int.class, Object.class);
    // Sets width and height in Dp, chained after the given modifier.
    private static final MethodHandle SIZE = handle(androidx.compose.foundation.layout.SizeKt.class, "size-VpY3zN4",
            Modifier.class, Modifier.class, float.class, float.class);
    // One Dp radius for all four corners.
    private static final MethodHandle ROUNDED_CORNER_SHAPE = handle(androidx.compose.foundation.shape.RoundedCornerShapeKt.class,
            "RoundedCornerShape-0680j_4", androidx.compose.foundation.shape.RoundedCornerShape.class, float.class);
    // Width is Dp, the colour is packed and shape is required; no defaults mask is involved.
    private static final MethodHandle BORDER = handle(androidx.compose.foundation.BorderKt.class, "border-xT4_qwU",
            Modifier.class, Modifier.class, float.class, long.class, Shape.class);
    // Packed colour and a shape; the background is drawn clipped to that shape.
    private static final MethodHandle BACKGROUND = handle(androidx.compose.foundation.BackgroundKt.class, "background-bw27NRU",
            Modifier.class, Modifier.class, long.class, Shape.class);
    // A static extension on android.view.KeyEvent, so the event is the only argument.
    private static final MethodHandle KEY = handle(androidx.compose.ui.input.key.KeyEvent_androidKt.class, "getKey-ZmokQxo",
            long.class, android.view.KeyEvent.class);
    // Fourteen source parameters, the Composer, two changed ints and a defaults mask;
    // tonalElevation is the slot at index 8.
    private static final MethodHandle MODAL_BOTTOM_SHEET = handle(androidx.compose.material3.ModalBottomSheetKt.class,
            "ModalBottomSheet-YbuCTN8", void.class, Function0.class, Modifier.class, androidx.compose.material3.SheetState.class,
            float.class, boolean.class, Shape.class, long.class, long.class, float.class, long.class, Function2.class, Function2.class,
            androidx.compose.material3.ModalBottomSheetProperties.class, Function3.class, Composer.class, int.class, int.class, int.class);
    // Caches ColorScheme getters by property name, in the same way TEXT_FIELD_COLORS caches
    // TextFieldColors getters.
    private static final java.util.Map<String, MethodHandle> SCHEME_COLORS = new java.util.concurrent.ConcurrentHashMap<>();

    /** What rememberCoroutineScope remembers: the composition's scope, cancelled when it leaves. */
    public static androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller createCoroutineScope(Composer composer) {
        // Ties the scope to the current composition through the composer; the returned canceller
        // must be remembered by the caller so the scope outlives one recomposition.
        return new androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller(
                EffectsKt.createCompositionCoroutineScope(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, composer));
    }

    /** Modifier.clickable(enabled, onClickLabel, role, onClick); mask is Kotlin's defaults mask (bit 0: enabled). */
    public static Modifier clickable(Modifier modifier, boolean enabled, String onClickLabel, androidx.compose.ui.semantics.Role role,
            Function0<Unit> onClick, int mask) {
        try {
            // Unlike the two-argument clickable, this is the $default entry. With mask 1, enabled
            // takes its default and the boolean passed for it is ignored.
            return (Modifier) CLICKABLE_DEFAULT.invoke(modifier, enabled, onClickLabel, role, onClick, mask, (Object) null);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** Modifier.combinedClickable(onLongClick = onLongClick, onClick = onClick), the rest at their defaults. */
    public static Modifier combinedClickable(Function0<Unit> onLongClick, Function0<Unit> onClick) {
        try {
            // The chain starts from Modifier.Companion rather than a passed modifier, so callers
            // have to attach the result to their own chain. Mask 111 is 0b1101111: the bits for
            // enabled, both labels, role, onDoubleClick and the haptic flag are set, while bits 4
            // (onLongClick) and 7 (onClick) are clear, so only those two lambdas are used as
            // passed.
            return (Modifier) COMBINED_CLICKABLE_DEFAULT.invoke(Modifier.Companion, false, (String) null,
                    (androidx.compose.ui.semantics.Role) null, (String) null, onLongClick, (Function0) null, false, onClick, 111, (Object) null);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** Modifier.size(width, height) with Dp values. */
    public static Modifier size(Modifier modifier, float width, float height) {
        try {
            // Width and height are Dp floats.
            return (Modifier) SIZE.invoke(modifier, width, height);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** RoundedCornerShape(size) with a Dp value. */
    public static androidx.compose.foundation.shape.RoundedCornerShape RoundedCornerShape(float size) {
        try {
            // Returns the concrete RoundedCornerShape, which can be used wherever a Shape is
            // expected.
            return (androidx.compose.foundation.shape.RoundedCornerShape) ROUNDED_CORNER_SHAPE.invoke(size);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** Modifier.border(width, color, shape) with a Dp width and a packed colour. */
    public static Modifier border(Modifier modifier, float width, long color, Shape shape) {
        try {
            // Non-default entry: width, colour and shape are all used as passed.
            return (Modifier) BORDER.invoke(modifier, width, color, shape);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** Modifier.background(color, shape) with a packed colour. */
    public static Modifier background(Modifier modifier, long color, Shape shape) {
        try {
            // The packed colour is drawn as passed; a transparent value draws nothing visible.
            return (Modifier) BACKGROUND.invoke(modifier, color, shape);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** The packed Key of a key event (its key code in the high 32 bits). */
    public static long key(android.view.KeyEvent event) {
        try {
            // Compare the packed result against known Key values rather than against raw Android
            // key codes.
            return (long) KEY.invoke(event);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** A ColorScheme colour by its property name (primary, outlineVariant, surfaceContainerHigh, ...). */
    public static long schemeColor(ColorScheme colorScheme, String name) {
        // The getter name is built from the property name, so "outlineVariant" becomes
        // "getOutlineVariant-0d7_KjU". An empty name throws StringIndexOutOfBoundsException, and
        // an unknown one throws LinkageError without caching anything.
        MethodHandle getter = SCHEME_COLORS.computeIfAbsent(name, n -> virtualHandle(ColorScheme.class, null,
                "get" + Character.toUpperCase(n.charAt(0)) + n.substring(1) + "-0d7_KjU", long.class));
        // Every cached handle is unbound, so the same handle works for light and dark schemes.
        try {
            return (long) getter.invoke(colorScheme);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * material3's ModalBottomSheet(onDismissRequest, content) in the minified call's shape: the other
     * arguments (modifier, sheet state, width, gestures, shape, colours, drag handle, insets,
     * properties) come as zeros and nulls and take the library's defaults.
     */
    public static void ModalBottomSheet(Function0<Unit> onDismissRequest, Modifier modifier, androidx.compose.material3.SheetState sheetState,
            float sheetMaxWidth, boolean sheetGesturesEnabled, Shape shape, long containerColor, long contentColor, long scrimColor,
            Function2 dragHandle, Function2 contentWindowInsets, androidx.compose.material3.ModalBottomSheetProperties properties,
            Function3 content, Composer composer, int changed) {
        try {
            // tonalElevation is passed as 0.0F and changed1 as 0. Mask 0x1FFE sets bits 1 to 12,
            // so everything between onDismissRequest (bit 0) and content (bit 13) takes its
            // default, and the values passed in those slots are ignored.
            MODAL_BOTTOM_SHEET.invoke(onDismissRequest, modifier, sheetState, sheetMaxWidth, sheetGesturesEnabled, shape, containerColor,
                    contentColor, 0.0F, scrimColor, dragHandle, contentWindowInsets, properties, content, composer, changed, 0, 0x1FFE);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** AlertDialog in the minified call's shape: no tonal elevation argument (its default), one changed int. */
    public static void AlertDialog(Function0<Unit> onDismissRequest, Function2 confirmButton, Modifier modifier, Function2 dismissButton,
            Function2 icon, Function2 title, Function2 text, Shape shape, long containerColor, long iconContentColor,
            long titleContentColor, long textContentColor, DialogProperties properties, Composer composer, int changed, int defaults) {
        // tonalElevation is the AlertDialog parameter at index 12. OR-ing in 0x1000 (bit 12) makes
        // it default whatever the caller's mask holds, and changed1 is fixed at 0.
        AlertDialog(onDismissRequest, confirmButton, modifier, dismissButton, icon, title, text, shape, containerColor, iconContentColor,
                titleContentColor, textContentColor, 0.0F, properties, composer, changed, 0, defaults | 0x1000);
    }

    // requestFocus takes the focus direction as an int and returns whether focus moved.
    private static final MethodHandle REQUEST_FOCUS = virtualHandle(androidx.compose.ui.focus.FocusRequester.class, null,
            "requestFocus-3ESFkO8", boolean.class, int.class);

    /** requester.requestFocus(): focus entering (FocusDirection.Enter, 7). */
    public static void requestFocus(androidx.compose.ui.focus.FocusRequester requester) {
        try {
            // The boolean result is read only to satisfy the handle's return type, and is then
            // dropped; a request that finds no focusable target fails silently.
            boolean ignored = (boolean) REQUEST_FOCUS.invoke(requester, 7);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
}
