/*
 * One Function3 implementation holds several unrelated bodies. The int kind, fixed at
 * construction, picks which body invoke runs, and first and second hold the captured values that
 * body casts them to. Two bodies belong to the app: case 3 checks a port-forward request and
 * launches it, and the default branch emits the X11 display settings column of chips, a slider and
 * switches, which write back through an X11ViewModel. The other cases build a context menu, pick a
 * pager snap offset, animate a magnifier position, set typeface spans on a Spannable, and attach
 * press handling to a Modifier. The composable bodies depend on the Composer's slot order:
 * rememberedValue and changed calls must run in the same sequence on every recomposition, and each
 * start call needs its matching end.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.Spannable;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimationState;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.text.selection.SelectionMagnifierKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.android.style.TypefaceSpan;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.TypefaceResult;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.lifecycle.ViewModelKt;

import com.misatro.podroid.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import unnamed.DisplaySettingsContentLibraryTypes.Calls;
import unnamed.DisplaySettingsContentLibraryTypes.LibraryLambdas;
import unnamed.DisplaySettingsContentLibraryTypes.PagerSnapping;
import unnamed.DisplaySettingsContentLibraryTypes.ParagraphIntrinsics;
import unnamed.DisplaySettingsContentLibraryTypes.TypefaceDirtyTracker;
import unnamed.DisplaySettingsContentLibraryTypes.TypefaceResolver;

/**
 * Several merged lambda bodies; {@code kind} selects which one runs.
 *
 * <p>R8 merged the app's and the libraries' Function3 lambdas into this class. App cases: 3 (the
 * settings screen's add-port-forward action) and the default one (the X11 display settings). The
 * others are copies of library lambdas (foundation's context menu, pager snapping, selection
 * magnifier and text-field press gestures, Compose UI's span typefaces); the real libraries run
 * their own. What those reach of library internals stands in {@link DisplaySettingsContentLibraryTypes}.
 */
public final class DisplaySettingsContent implements Function3 {
    /**
     * Values 0 to 5 select a case in invoke. Any other value runs the display settings body in the
     * default branch.
     */
    public final int kind;
    /**
     * First captured value, cast according to kind: the menu builder in case 0, the PagerState in
     * case 1, the modifier factory in case 2, the SettingsViewModel in case 3, the Spannable in
     * case 4, the event callback in case 5, and the X11ViewModel in the default branch.
     */
    public final Object first;
    /**
     * Second captured value: the ContextMenuColors in case 0, the LayoutDirection in case 1, the
     * position provider in case 2, the dialog-visibility MutableState in case 3, the
     * TypefaceResolver in case 4, the MutableInteractionSource in case 5, and the settings State
     * in the default branch.
     */
    public final Object second;

    /**
     * Builds only the magnifier case. The parameters arrive as (second, first), the reverse of the
     * field order, so case 2 reads the Function0 as its position provider and the Function1 as its
     * modifier factory.
     */
    public DisplaySettingsContent(Function0 second, Function1 first) {
        kind = 2;
        this.second = second;
        this.first = first;
    }

    /**
     * The meaning of the three arguments and of the return value depends on kind. Case 1 returns a
     * Float, case 3 a Boolean, cases 2 and 5 a Modifier, and the others Unit. Arguments a case does
     * not read are ignored.
     */
    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2) {
        // The fields are copied into locals once, so every case reads the same kind, first and
        // second values for the whole call.
        int kind = this.kind;
        // Case 1 returns this value. Each of its three fling directions assigns it before the
        // return, so the 0 seen here is never what case 1 returns.
        float snapOffset = 0.0F;
        // The empty modifier. Case 5 and the default branch build their modifier chains on top of
        // it.
        Modifier modifier = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        // The identity-compared marker that rememberedValue returns for a slot that has not been
        // filled yet. Each remember block below tests against it with ==.
        Object empty = Defaults.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    // The menu builder receives the reused scope and adds this composition's
                    // entries to it.
                    Function1 menuBuilder = (Function1) first;
                    ContextMenuColors colors = (ContextMenuColors) second;
                    // arg0 is not read here. arg1 is the Composer and arg2 holds the changed bits
                    // that decide whether the body may be skipped.
                    Composer composer = (Composer) arg1;
                    int changed = (Integer) arg2;
                    // The body runs only when shouldExecute approves. (changed & 0x11) != 16 is false only
                    // when, of bits 0 and 4, exactly bit 4 is set: changed = 16 gives false, while
                    // 0 or 17 give true.
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        // Every rememberedValue() read consumes the next remembered slot in call order. Its
                        // result is reused unless it equals the empty marker, and then a new value
                        // is built and stored with updateRememberedValue. Reordering these reads shifts which value
                        // each one gets.
                        Object remembered = composer.rememberedValue();
                        if (remembered == empty) {
                            // Created only on the first composition. Later passes get this same
                            // instance back from the slot.
                            remembered = new ContextMenuScope();
                            composer.updateRememberedValue(remembered);
                        }
                        ContextMenuScope builder = (ContextMenuScope) remembered;
                        // The reset runs before menuBuilder fills the reused scope again, and
                        // Content then renders it with colors. Keep these three calls in this
                        // order.
                        builder.clear$foundation_release();
                        menuBuilder.invoke(builder);
                        builder.Content$foundation_release(colors, composer, 0);
                    } else {
                        // When skipping, the composer jumps past this group and keeps the nodes
                        // from the previous pass.
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    // arg0 is the fling velocity, and arg1 and arg2 are the two snap candidates.
                    // The result is one of those two candidates.
                    PagerState snapInfo = (PagerState) first;
                    LayoutDirection layoutDirection = (LayoutDirection) second;
                    float velocity = (Float) arg0;
                    float lowerOffset = (Float) arg1;
                    float upperOffset = (Float) arg2;
                    // Gives the raw direction from the pager state and the velocity. The layout
                    // check below may invert it.
                    boolean forward = PagerSnapping.isScrollingForward(snapInfo, velocity);
                    // Horizontal right-to-left layouts scroll the other way
                    if (snapInfo.getLayoutInfo().getOrientation() != Orientation.Vertical && layoutDirection != LayoutDirection.Ltr) {
                        // Inverts forward. For example, a forward fling on a horizontal
                        // right-to-left pager becomes backward.
                        if (!forward) {
                            forward = true;
                        } else {
                            forward = false;
                        }
                    }
                    int pageSize = snapInfo.getLayoutInfo().getPageSize();
                    float pageOffset;
                    // A page size of 0 would make the division below divide by zero, so the offset
                    // is taken as 0. The nearer-bound rule then decides.
                    if (pageSize == 0) {
                        pageOffset = 0.0F;
                    } else {
                        // Dividing by the page size turns the drag delta into a fraction of a
                        // page. A delta of 250 on a page size of 1000 gives 0.25.
                        pageOffset = PagerSnapping.dragGestureDelta(snapInfo) / pageSize;
                    }
                    // Casting to int truncates toward zero, so the sign is kept. A pageOffset of
                    // 1.7 gives about 0.7 and -1.3 gives about -0.3; only the absolute value is
                    // compared below.
                    float offsetFraction = pageOffset - (int) pageOffset;
                    // Used to convert 400 dp into pixels. The threshold in pixels therefore grows
                    // with screen density.
                    Density density = snapInfo.getDensity$foundation_release();
                    int direction;
                    // Speeds under 400 dp in either sign count as no fling (direction 0).
                    // Otherwise a positive velocity gives 1, which snaps to upperOffset, and a
                    // negative one gives 2, which snaps to lowerOffset, whatever the current
                    // offset.
                    if (Math.abs(velocity) < FoundationCallsKt.toPx(density, 400.0F)) {
                        direction = 0;
                    } else if (velocity > 0.0F) {
                        direction = 1;
                    } else {
                        direction = 2;
                    }
                    if (direction == 0) {
                        // More than half a page dragged without a fling carries on in the scroll
                        // direction. A fraction of 0.7 while scrolling forward snaps to
                        // upperOffset.
                        if (Math.abs(offsetFraction) > 0.5F) {
                            if (!forward) {
                                snapOffset = lowerOffset;
                            } else {
                                snapOffset = upperOffset;
                            }
                        } else {
                            // The whole pageOffset is compared here, not the fraction, against a
                            // threshold that is itself a fraction of a page.
                            float absOffset = Math.abs(pageOffset);
                            Density thresholdDensity = snapInfo.getDensity$foundation_release();
                            // Past the distance threshold the fling direction decides; below it
                            // the nearer bound wins. The threshold is a fraction of a page:
                            // min(56 dp, size/2) / size, where size is the page size with spacing,
                            // so it never exceeds 0.5. With a size of 1000 and 56 dp = 150 pixels
                            // it is 0.15, and a pageOffset of 0.1 snaps to
                            // whichever of lowerOffset and upperOffset has the smaller absolute
                            // value.
                            if (absOffset >= Math.abs(Math.min(FoundationCallsKt.toPx(thresholdDensity, 56.0F), snapInfo.getPageSizeWithSpacing$foundation_release() / 2.0F) / snapInfo.getPageSizeWithSpacing$foundation_release())
                                    ? forward
                                    : Math.abs(lowerOffset) < Math.abs(upperOffset)) {
                                snapOffset = lowerOffset;
                            } else {
                                snapOffset = upperOffset;
                            }
                        }
                    } else if (direction != 1) {
                        if (direction == 2) {
                            snapOffset = lowerOffset;
                        }
                    } else {
                        snapOffset = upperOffset;
                    }
                    // The float is boxed to a Float as the Function3 result.
                    return snapOffset;
                }
            case 2:
                {
                    // Read through a derived state, so only changes to the snapshot state it reads
                    // make the target move.
                    Function0 positionProvider = (Function0) second;
                    Function1 modifierFactory = (Function1) first;
                    Composer composer = (Composer) arg1;
                    // Opens a group that endReplaceGroup() closes before returning. Both must stay paired
                    // on every path.
                    composer.startReplaceGroup(759876635);
                    // Remembered once. derivedStateOf recomputes its value when the state read by
                    // positionProvider changes, without recomposing this body.
                    Object derived = composer.rememberedValue();
                    if (derived == empty) {
                        derived = SnapshotStateKt.derivedStateOf(positionProvider);
                        composer.updateRememberedValue(derived);
                    }
                    State targetState = (State) derived;
                    Object animatableValue = composer.rememberedValue();
                    if (animatableValue == empty) {
                        // The start value is taken from the target only when the Animatable is
                        // first created. Later target changes reach it only through the launched
                        // effect.
                        long initial = Calls.offsetValue(targetState.getValue());
                        Object initialValue = Calls.offsetBox(initial);
                        TwoWayConverter converter = SelectionMagnifierKt.getUnspecifiedSafeOffsetVectorConverter();
                        long threshold = SelectionMagnifierKt.getOffsetDisplacementThreshold();
                        Object visibilityThreshold = Calls.offsetBox(threshold);
                        animatableValue = new Animatable(initialValue, converter, visibilityThreshold, "Animatable");
                        composer.updateRememberedValue(animatableValue);
                    }
                    Animatable animatable = (Animatable) animatableValue;
                    // If the slot holds a different Animatable instance, the follow lambda is
                    // rebuilt so it captures the current one.
                    boolean animatableChanged = composer.changedInstance(animatable);
                    Object effect = composer.rememberedValue();
                    if (animatableChanged || effect == empty) {
                        effect = LibraryHandles.create(LibraryLambdas.MAGNIFIER_FOLLOW, targetState, animatable, null);
                        composer.updateRememberedValue(effect);
                    }
                    // Keyed on Unit, so the effect starts when this group enters the composition
                    // and is not restarted when a rebuilt lambda is passed on a later pass.
                    EffectsKt.LaunchedEffect(unit, (Function2) effect, composer, 6);
                    // The provider is given the Animatable's internal AnimationState, so the
                    // position it returns is the animated one rather than the raw target.
                    AnimationState animatedValue = animatable.getInternalState$animation_core();
                    // A changed AnimationState instance forces a new provider. Otherwise the
                    // remembered one is reused across recompositions.
                    boolean valueChanged = composer.changed(animatedValue);
                    Object provider = composer.rememberedValue();
                    if (valueChanged || provider == empty) {
                        provider = LibraryHandles.create(LibraryLambdas.MAGNIFIER_CENTER, animatedValue);
                        composer.updateRememberedValue(provider);
                    }
                    // The factory decides how the animated position is used. Its Modifier becomes
                    // this case's return value.
                    Modifier result = (Modifier) modifierFactory.invoke((Function0) provider);
                    // Closes the group opened at the start. The factory call above must finish
                    // first, so that anything it composes stays inside the group.
                    composer.endReplaceGroup();
                    return result;
                }
            case 3:
                {
                    SettingsViewModel viewModel = (SettingsViewModel) first;
                    MutableState dialogVisible = (MutableState) second;
                    // Kept boxed so RESERVED_PORTS can be searched with the Integer. arg0 and arg1
                    // are unboxed and arg2 is dereferenced, so all three must be non-null or this
                    // throws NullPointerException.
                    Integer boxedPort = (Integer) arg0;
                    int port = boxedPort;
                    int targetPort = (Integer) arg1;
                    String protocol = (String) arg2;
                    boolean added;
                    // A reserved port returns false at once. Nothing is launched and the dialog
                    // flag is not touched.
                    if (!PortForwarder.RESERVED_PORTS.contains(boxedPort)) {
                        // The string "both" expands to tcp and udp. Any other string is used as a
                        // single protocol unchanged, so letter case must match the stored rules.
                        Iterable protocols = protocol.equals("both") ? CollectionsKt.listOf(new String[]{"tcp", "udp"}) : CollectionsKt.listOf(protocol);
                        // Takes a snapshot of the current rules when the call is made. Rules added
                        // by a launch that has not finished yet are not seen.
                        Set existing = CollectionsKt.toSet((Iterable) viewModel.usbState.getValue());
                        ArrayList missing = new ArrayList<>();
                        // Keep only the protocols not yet forwarded on this port
                        outer: for (Object item : protocols) {
                            String name = (String) item;
                            Iterable rules = (Iterable) existing;
                            // An empty collection skips the inner scan, so every requested
                            // protocol counts as missing.
                            if (!(rules instanceof Collection) || !((Collection) rules).isEmpty()) {
                                for (PortForward rule : (Iterable<PortForward>) rules) {
                                    // A protocol counts as already forwarded when a rule has the
                                    // same port and the same protocol. targetPort is not
                                    // compared, so an existing rule with another target still
                                    // suppresses the new one.
                                    if (rule.localPort == port && Intrinsics.areEqual(rule.protocol, name)) {
                                        continue outer;
                                    }
                                }
                            }
                            // Only protocols with no matching rule reach this line. "both" on port
                            // 8080 with an existing tcp rule leaves just udp.
                            missing.add(item);
                        }
                        // If every requested protocol already exists, nothing is launched and
                        // false is returned, which keeps the dialog open.
                        if (!missing.isEmpty()) {
                            // The work runs in the view model's scope, so it can outlive this call
                            // and the dialog. added = true only means the coroutine was started,
                            // not that it succeeded.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    PortForwardActionsKt.addPortForwards(viewModel, targetPort, port, missing));
                            added = true;
                        } else {
                            added = false;
                        }
                    } else {
                        added = false;
                    }
                    // Hides the dialog only after a launch, so a rejected or duplicate request
                    // leaves it open for correction.
                    if (added) {
                        dialogVisible.setValue(Boolean.FALSE);
                    }
                    // Returned as a boxed Boolean, the same value that decided whether the dialog
                    // was hidden.
                    return added;
                }
            case 4:
                {
                    // The spannable is changed in place. The positions passed in arg1 and arg2
                    // must lie within its length.
                    Spannable spannable = (Spannable) first;
                    TypefaceResolver resolver = (TypefaceResolver) second;
                    SpanStyle spanStyle = (SpanStyle) arg0;
                    int start = (Integer) arg1;
                    int end = (Integer) arg2;
                    // A null family is passed on as is, and the resolver handles it.
                    FontFamily fontFamily = spanStyle.getFontFamily();
                    FontWeight weight = spanStyle.getFontWeight();
                    // Absent style fields fall back to defaults before resolving: weight Normal,
                    // style 0 (Normal), synthesis 65535 (All).
                    FontWeight fontWeight = weight == null ? FontWeight.Companion.getNormal() : weight;
                    FontStyle style = Calls.fontStyle(spanStyle);
                    int fontStyle = style != null ? style.getValue() : 0;
                    FontSynthesis synthesis = Calls.fontSynthesis(spanStyle);
                    int fontSynthesis = synthesis != null ? Calls.fontSynthesisValue(synthesis) : 65535;
                    ParagraphIntrinsics intrinsics = resolver.intrinsics;
                    // Returns a State. Its concrete type decides below whether the typeface can
                    // change later.
                    State resolved = Calls.resolve(intrinsics.fontFamilyResolver, fontFamily, fontWeight, fontStyle, fontSynthesis);
                    Typeface typeface;
                    // A result that is not Immutable is wrapped in a new tracker chained onto the
                    // previous resolvedTypefaces. It is stored back before its typeface is read.
                    // An Immutable result supplies its Typeface directly.
                    if (!(resolved instanceof TypefaceResult.Immutable)) {
                        TypefaceDirtyTracker previous = intrinsics.resolvedTypefaces;
                        // Assigning inside the expression updates resolvedTypefaces before
                        // getTypeface is read. Each call adds one link to the chain on intrinsics.
                        Object value = (intrinsics.resolvedTypefaces = new TypefaceDirtyTracker(resolved, previous)).getTypeface();
                        typeface = (Typeface) value;
                    } else {
                        Object value = ((TypefaceResult.Immutable) resolved).getValue();
                        typeface = (Typeface) value;
                    }
                    // Attaches the resolved typeface from start to end. setSpan treats end as
                    // exclusive, so the characters at start through end minus one get it.
                    spannable.setSpan(new TypefaceSpan(typeface), start, end, 33);
                    return unit;
                }
            case 5:
                {
                    // onEvent is read through rememberUpdatedState below, so a new callback takes
                    // effect without rebuilding the pointer handler.
                    Function1 onEvent = (Function1) first;
                    MutableInteractionSource state = (MutableInteractionSource) second;
                    Composer composer = (Composer) arg1;
                    composer.startReplaceGroup(-102778667);
                    Object scopeValue = composer.rememberedValue();
                    if (scopeValue == empty) {
                        // Created once and tied to this composition, so coroutines launched from
                        // the handler are cancelled when this group leaves the composition.
                        scopeValue = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                        composer.updateRememberedValue(scopeValue);
                    }
                    CoroutineScope scope = (CoroutineScope) scopeValue;
                    Object holderValue = composer.rememberedValue();
                    if (holderValue == empty) {
                        // Starts as null with structural equality. The dispose lambda and the
                        // pointer handler both receive this same holder.
                        holderValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                        composer.updateRememberedValue(holderValue);
                    }
                    MutableState holder = (MutableState) holderValue;
                    // Always returns the same State object, updated to the newest onEvent on each
                    // pass, so the handler sees the latest callback.
                    State latestCallback = SnapshotStateKt.rememberUpdatedState(onEvent, composer, 0);
                    boolean stateChanged = composer.changed(state);
                    Object disposable = composer.rememberedValue();
                    // Keyed on state only, so a new state replaces the effect passed to DisposableEffect.
                    if (stateChanged || disposable == empty) {
                        disposable = LibraryHandles.create(LibraryLambdas.PRESS_DISPOSE, holder, state);
                        composer.updateRememberedValue(disposable);
                    }
                    ComposeCalls.DisposableEffect(state, (Function1) disposable, composer, 0);
                    // The non-short-circuit | calls all three changed checks on every pass. With
                    // || a true first result would skip the later calls and shift the slots they
                    // consume.
                    boolean handlerChanged = composer.changedInstance(scope) | composer.changed(state) | composer.changed(latestCallback);
                    Object handler = composer.rememberedValue();
                    if (handlerChanged || handler == empty) {
                        handler = LibraryHandles.create(LibraryLambdas.PRESS_HANDLER, scope, holder, state, latestCallback);
                        composer.updateRememberedValue(handler);
                    }
                    // pointerInput is keyed on state, so a new interaction source restarts the
                    // gesture block. A new handler with the same state does not.
                    Modifier result = SuspendingPointerInputFilterKt.pointerInput(modifier, state, (PointerInputEventHandler) handler);
                    composer.endReplaceGroup();
                    return result;
                }
            default:
                {
                    // Each option below reads settings.getValue() again and casts it to
                    // GestureSettings, so every chip sees the current value during this pass.
                    X11ViewModel sink = (X11ViewModel) first;
                    State settings = (State) second;
                    Composer composer = (Composer) arg1;
                    int changed = (Integer) arg2;
                    // Top alignment shared by all the chip rows. The switch rows use vertical
                    // centering instead.
                    BiasAlignment.Vertical rowAlignment = WindowBoundsProvider.topBias;
                    // Same skip gate as case 0. When it fails, the whole column is skipped and its
                    // previous nodes stay.
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        // Padding comes first and vertical scrolling second. The scroll state is
                        // remembered from position 0, so the column keeps its scroll position
                        // across recompositions.
                        Modifier scrollModifier = ScrollKt.verticalScroll(ComposeCalls.padding(modifier, 20.0F, 0.0F), ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
                        // Column children stack from the top and align to the start edge.
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), WindowBoundsProvider.startBias, composer, 0);
                        // The key hash and composition locals are read before the node starts, so
                        // they describe this column's position in the tree.
                        int columnHash = Material3Calls.currentCompositeKeyHash(composer);
                        CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                        Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, scrollModifier);
                        // Every node in this body is created from this same factory, including the
                        // ones that read it again into other locals.
                        Function0 nodeFactory = DefaultStyles.backgroundStyle;
                        // Node setup order: with inserting set a new node is created from the factory,
                        // otherwise useNode reuses the existing one. Then policy, locals, hash and
                        // modifier are applied. Each row below repeats this sequence.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Function2 setPolicy = DefaultStyles.pressedStyle;
                        // The four setters are applied in the order policy, locals, hash,
                        // modifier. Every row below reuses this order.
                        VmSettingsUiKt.updateIfChanged(composer, setPolicy, columnPolicy);
                        Function2 setLocals = DefaultStyles.hoverStyle;
                        VmSettingsUiKt.updateIfChanged(composer, setLocals, columnLocals);
                        Integer boxedColumnHash = columnHash;
                        Function2 setHash = DefaultStyles.disabledStyle;
                        VmSettingsUiKt.emitIfInserting(composer, boxedColumnHash, setHash);
                        Function2 setModifier = DefaultStyles.textStyle;
                        VmSettingsUiKt.updateIfChanged(composer, setModifier, columnModifier);
                        // Section header, emitted as the first child inside the column.
                        HomeWidgets.SectionHeader(ComposeCalls.stringResource(R.string.resolution, composer), null, composer, 0);
                        Arrangement.HorizontalOrVertical modeArrangement = ComposeCalls.spacedBy(8.0F);
                        Modifier modeRowModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
                        // The 6 passes changed flags to rowMeasurePolicy. The same value recurs
                        // for every spacedBy row.
                        MeasurePolicy modePolicy = RowKt.rowMeasurePolicy(modeArrangement, rowAlignment, composer, 6);
                        int modeHash = Material3Calls.currentCompositeKeyHash(composer);
                        CompositionLocalMap modeLocals = composer.getCurrentCompositionLocalMap();
                        Modifier modeModifier = ComposedModifierKt.materializeModifier(composer, modeRowModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        VmSettingsUiKt.updateIfChanged(composer, setPolicy, modePolicy);
                        VmSettingsUiKt.updateIfChanged(composer, setLocals, modeLocals);
                        VmSettingsUiKt.emitIfInserting(composer, modeHash, setHash);
                        VmSettingsUiKt.updateIfChanged(composer, setModifier, modeModifier);
                        // Group around the option loop. The following end(false) closes it and
                        // end(true) closes the row node.
                        composer.startReplaceGroup(2107365016);
                        // One chip per MatchMode entry, in declaration order. Adding an entry adds
                        // a chip and a remembered slot with no other change.
                        for (MatchMode mode : (Iterable<MatchMode>) MatchMode.getEntries()) {
                            boolean selected = ((GestureSettings) settings.getValue()).resolutionMode == mode;
                            // The | keeps both changed calls running on every pass so each chip
                            // consumes the same slots. A new sink or a new ordinal rebuilds the
                            // click action.
                            boolean optionChanged = composer.changedInstance(sink) | composer.changed(mode.ordinal());
                            Object onClick = composer.rememberedValue();
                            if (optionChanged || onClick == empty) {
                                // The first argument picks which setting the action writes. 1 is
                                // used for the mode here, 4 for the preset, 2 for rotation and 3
                                // for touch.
                                onClick = new DisplayOptionAction(1, sink, mode);
                                composer.updateRememberedValue(onClick);
                            }
                            // Each chip type uses its own key for rememberComposableLambda. The
                            // label lambda takes the option it shows, and the corners are rounded
                            // by 4.
                            Material3Calls.FilterChip(selected, (Function0) onClick, Material3Calls.rememberComposableLambda(223030818, new OptionLabelComposable(4, mode), composer), null, false, ComposeCalls.RoundedCornerShape(4.0F),
                                    Material3Calls.filterChipColors(composer), null, null, composer, 384, 3704);
                        }
                        // Closes the option-loop group. endNode then closes the mode row.
                        composer.endReplaceGroup();
                        composer.endNode();
                        // Each conditional section opens a group in both branches; the else branch
                        // uses the shared key 1376347233. That keeps end(false) after the if/else
                        // closing exactly one group whichever branch ran.
                        if (((GestureSettings) settings.getValue()).resolutionMode == MatchMode.PRESET) {
                            composer.startReplaceGroup(1380354944);
                            Material3Calls.Spacer(composer, ComposeCalls.height(modifier, 8.0F));
                            Arrangement.HorizontalOrVertical presetArrangement = ComposeCalls.spacedBy(8.0F);
                            Modifier presetRowModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
                            MeasurePolicy presetPolicy = RowKt.rowMeasurePolicy(presetArrangement, rowAlignment, composer, 6);
                            int presetHash = Material3Calls.currentCompositeKeyHash(composer);
                            CompositionLocalMap presetLocals = composer.getCurrentCompositionLocalMap();
                            Modifier presetModifier = ComposedModifierKt.materializeModifier(composer, presetRowModifier);
                            Function0 presetFactory = DefaultStyles.backgroundStyle;
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(presetFactory);
                            } else {
                                composer.useNode();
                            }
                            VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.pressedStyle, presetPolicy);
                            VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.hoverStyle, presetLocals);
                            VmSettingsUiKt.emitIfInserting(composer, presetHash, DefaultStyles.disabledStyle);
                            VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.textStyle, presetModifier);
                            composer.startReplaceGroup(-1983548299);
                            // One chip per ResolutionPreset entry. A chip is selected when it
                            // equals the stored resolutionPreset.
                            for (ResolutionPreset preset : (Iterable<ResolutionPreset>) ResolutionPreset.getEntries()) {
                                boolean selected = ((GestureSettings) settings.getValue()).resolutionPreset == preset;
                                boolean optionChanged = composer.changedInstance(sink) | composer.changed(preset.ordinal());
                                Object onClick = composer.rememberedValue();
                                if (optionChanged || onClick == empty) {
                                    onClick = new DisplayOptionAction(4, sink, preset);
                                    composer.updateRememberedValue(onClick);
                                }
                                Material3Calls.FilterChip(selected, (Function0) onClick, Material3Calls.rememberComposableLambda(1123387627, new OptionLabelComposable(0, preset), composer), null, false, ComposeCalls.RoundedCornerShape(4.0F),
                                        Material3Calls.filterChipColors(composer), null, null, composer, 384, 3704);
                            }
                            composer.endReplaceGroup();
                            composer.endNode();
                        } else {
                            composer.startReplaceGroup(1376347233);
                        }
                        composer.endReplaceGroup();
                        // The custom size editor appears only in CUSTOM mode. Its values are read
                        // fresh from settings each pass.
                        if (((GestureSettings) settings.getValue()).resolutionMode == MatchMode.CUSTOM) {
                            composer.startReplaceGroup(1381717084);
                            Material3Calls.Spacer(composer, ComposeCalls.height(modifier, 8.0F));
                            int customWidth = ((GestureSettings) settings.getValue()).customWidth;
                            int customHeight = ((GestureSettings) settings.getValue()).customHeight;
                            boolean customSinkChanged = composer.changedInstance(sink);
                            Object onSizeChange = composer.rememberedValue();
                            if (customSinkChanged || onSizeChange == empty) {
                                // Rebuilt only when the sink instance changes. The editor passes
                                // back its width and height through this two-argument callback.
                                onSizeChange = new OptionLabelComposable(1, sink);
                                composer.updateRememberedValue(onSizeChange);
                            }
                            // Emits no row node of its own. The matching endReplaceGroup below
                            // closes only the group opened above.
                            X11Screen.CustomSizeEditor(customWidth, customHeight, (Function2) onSizeChange, composer, 0);
                        } else {
                            composer.startReplaceGroup(1376347233);
                        }
                        composer.endReplaceGroup();
                        // The render scale choice is shown only in MATCH mode, under its own
                        // header.
                        if (((GestureSettings) settings.getValue()).resolutionMode == MatchMode.MATCH) {
                            composer.startReplaceGroup(1382091967);
                            Material3Calls.Spacer(composer, ComposeCalls.height(modifier, 8.0F));
                            HomeWidgets.SectionHeader(ComposeCalls.stringResource(R.string.x11_render_scale, composer), null, composer, 0);
                            Arrangement.HorizontalOrVertical scaleArrangement = ComposeCalls.spacedBy(8.0F);
                            Modifier scaleRowModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
                            MeasurePolicy scalePolicy = RowKt.rowMeasurePolicy(scaleArrangement, rowAlignment, composer, 6);
                            int scaleHash = Material3Calls.currentCompositeKeyHash(composer);
                            CompositionLocalMap scaleLocals = composer.getCurrentCompositionLocalMap();
                            Modifier scaleModifier = ComposedModifierKt.materializeModifier(composer, scaleRowModifier);
                            Function0 scaleFactory = DefaultStyles.backgroundStyle;
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(scaleFactory);
                            } else {
                                composer.useNode();
                            }
                            VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.pressedStyle, scalePolicy);
                            VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.hoverStyle, scaleLocals);
                            VmSettingsUiKt.emitIfInserting(composer, scaleHash, DefaultStyles.disabledStyle);
                            VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.textStyle, scaleModifier);
                            composer.startReplaceGroup(-1646241056);
                            // Offers three fixed percentages. With a renderScale of 75 only the
                            // middle chip is selected, and a stored value outside the list leaves
                            // no chip selected.
                            Iterator scaleIterator = CollectionsKt.listOf(new Integer[]{100, 75, 50}).iterator();
                            while (scaleIterator.hasNext()) {
                                int scale = ((Number) scaleIterator.next()).intValue();
                                boolean selected = ((GestureSettings) settings.getValue()).renderScale == scale;
                                boolean optionChanged = composer.changedInstance(sink) | composer.changed(scale);
                                Object onClick = composer.rememberedValue();
                                if (optionChanged || onClick == empty) {
                                    // The middle argument 0 routes the click to the render scale.
                                    // The DPI chips use 1 with the same class.
                                    onClick = new OptionSettingsContent(scale, 0, sink);
                                    composer.updateRememberedValue(onClick);
                                }
                                Material3Calls.FilterChip(selected, (Function0) onClick, Material3Calls.rememberComposableLambda(1577822847, new TextContentLambda(scale, 4), composer), null, false,
                                        ComposeCalls.RoundedCornerShape(4.0F), Material3Calls.filterChipColors(composer), null, null, composer, 384, 3704);
                            }
                            composer.endReplaceGroup();
                            composer.endNode();
                            // The hint uses bodySmall in the theme's onSurfaceVariant color and
                            // sits under the scale chips, outside the row node.
                            String scaleHint = ComposeCalls.stringResource(R.string.x11_render_scale_hint, composer);
                            TextStyle hintStyle = ((Typography) composer.consume(Material3Calls.LocalTypography)).getBodySmall();
                            Material3Calls.Text(scaleHint, null, ComposeCalls.onSurfaceVariantColor((ColorScheme) composer.consume(Material3Calls.LocalColorScheme)), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, hintStyle, composer,
                                    0, 0, 131066);
                        } else {
                            composer.startReplaceGroup(1376347233);
                        }
                        composer.endReplaceGroup();
                        // The rotation header is always shown, whatever the resolution mode.
                        HomeWidgets.SectionHeader(ComposeCalls.stringResource(R.string.rotation, composer), null, composer, 0);
                        Arrangement.HorizontalOrVertical rotationArrangement = ComposeCalls.spacedBy(8.0F);
                        Modifier rotationRowModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
                        MeasurePolicy rotationPolicy = RowKt.rowMeasurePolicy(rotationArrangement, rowAlignment, composer, 6);
                        int rotationHash = Material3Calls.currentCompositeKeyHash(composer);
                        CompositionLocalMap rotationLocals = composer.getCurrentCompositionLocalMap();
                        Modifier rotationModifier = ComposedModifierKt.materializeModifier(composer, rotationRowModifier);
                        Function0 rotationFactory = DefaultStyles.backgroundStyle;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(rotationFactory);
                        } else {
                            composer.useNode();
                        }
                        VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.pressedStyle, rotationPolicy);
                        VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.hoverStyle, rotationLocals);
                        VmSettingsUiKt.emitIfInserting(composer, rotationHash, DefaultStyles.disabledStyle);
                        VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.textStyle, rotationModifier);
                        composer.startReplaceGroup(1162083445);
                        // Rotation options are the ScaleMode entries. Selection compares each
                        // entry with the stored rotation.
                        for (ScaleMode rotation : (Iterable<ScaleMode>) ScaleMode.getEntries()) {
                            boolean selected = ((GestureSettings) settings.getValue()).rotation == rotation;
                            boolean optionChanged = composer.changedInstance(sink) | composer.changed(rotation.ordinal());
                            Object onClick = composer.rememberedValue();
                            if (optionChanged || onClick == empty) {
                                onClick = new DisplayOptionAction(2, sink, rotation);
                                composer.updateRememberedValue(onClick);
                            }
                            Material3Calls.FilterChip(selected, (Function0) onClick, Material3Calls.rememberComposableLambda(-20445391, new OptionLabelComposable(2, rotation), composer), null, false, ComposeCalls.RoundedCornerShape(4.0F),
                                    Material3Calls.filterChipColors(composer), null, null, composer, 384, 3704);
                        }
                        composer.endReplaceGroup();
                        composer.endNode();
                        // Touch options are the DecodeMode entries. The choice here also enables
                        // or disables the pointer controls below.
                        HomeWidgets.SectionHeader(ComposeCalls.stringResource(R.string.touch, composer), null, composer, 0);
                        Arrangement.HorizontalOrVertical touchArrangement = ComposeCalls.spacedBy(8.0F);
                        Modifier touchRowModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
                        MeasurePolicy touchPolicy = RowKt.rowMeasurePolicy(touchArrangement, rowAlignment, composer, 6);
                        int touchHash = Material3Calls.currentCompositeKeyHash(composer);
                        CompositionLocalMap touchLocals = composer.getCurrentCompositionLocalMap();
                        Modifier touchModifier = ComposedModifierKt.materializeModifier(composer, touchRowModifier);
                        Function0 touchFactory = DefaultStyles.backgroundStyle;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(touchFactory);
                        } else {
                            composer.useNode();
                        }
                        VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.pressedStyle, touchPolicy);
                        VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.hoverStyle, touchLocals);
                        VmSettingsUiKt.emitIfInserting(composer, touchHash, DefaultStyles.disabledStyle);
                        VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.textStyle, touchModifier);
                        composer.startReplaceGroup(-173290731);
                        // Selecting a chip writes touchMode through code 3. Choosing TRACKPAD
                        // turns on the speed slider and the acceleration switch on the next pass.
                        for (DecodeMode touchOption : (Iterable<DecodeMode>) DecodeMode.getEntries()) {
                            boolean selected = ((GestureSettings) settings.getValue()).touchMode == touchOption;
                            boolean optionChanged = composer.changedInstance(sink) | composer.changed(touchOption.ordinal());
                            Object onClick = composer.rememberedValue();
                            if (optionChanged || onClick == empty) {
                                onClick = new DisplayOptionAction(3, sink, touchOption);
                                composer.updateRememberedValue(onClick);
                            }
                            Material3Calls.FilterChip(selected, (Function0) onClick, Material3Calls.rememberComposableLambda(496982535, new OptionLabelComposable(3, touchOption), composer), null, false, ComposeCalls.RoundedCornerShape(4.0F),
                                    Material3Calls.filterChipColors(composer), null, null, composer, 384, 3704);
                        }
                        composer.endReplaceGroup();
                        composer.endNode();
                        Material3Calls.Spacer(composer, ComposeCalls.height(modifier, 8.0F));
                        // String.format uses the default locale, so the decimal separator can be a
                        // comma. A speed of 1.5 gives the label text followed by ": 1.5x".
                        String speedLabel = ComposeCalls.stringResource(R.string.pointer_speed, composer) + ": " + String.format("%.1f",
                                Arrays.copyOf(new Object[]{Float.valueOf(((GestureSettings) settings.getValue()).pointerSpeed)}, 1)) + "x";
                        ProvidableCompositionLocal themeLocal = Material3Calls.LocalColorScheme;
                        Material3Calls.Text(speedLabel, null, ComposeCalls.onSurfaceVariantColor((ColorScheme) composer.consume(themeLocal)), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0,
                                0, 262138);
                        float pointerSpeed = ((GestureSettings) settings.getValue()).pointerSpeed;
                        // The slider runs from 0.5 to 3.0 with step count 0, so the value is
                        // continuous within that range.
                        ClosedFloatingPointRange<Float> speedRange = RangesKt.rangeTo(0.5F, 3.0F);
                        DecodeMode currentDecodeMode = ((GestureSettings) settings.getValue()).touchMode;
                        DecodeMode trackpad = DecodeMode.TRACKPAD;
                        // The slider is enabled only in TRACKPAD touch mode. It still shows the
                        // stored speed when disabled.
                        boolean trackpadMode = currentDecodeMode == trackpad;
                        boolean speedSinkChanged = composer.changedInstance(sink);
                        Object onSpeedChange = composer.rememberedValue();
                        if (speedSinkChanged || onSpeedChange == empty) {
                            // The number picks the setting the change writes: 3 for speed here, 4
                            // for acceleration, 5 for extra keys and 6 for fullscreen.
                            onSpeedChange = new DisplaySettingChange(sink, 3);
                            composer.updateRememberedValue(onSpeedChange);
                        }
                        SliderKt.Slider(pointerSpeed, (Function1) onSpeedChange, null, trackpadMode, speedRange, 0, null, null, null, composer, 0, 484);
                        Modifier accelerationRowModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
                        Arrangement.HorizontalOrVertical spaceBetween = Arrangement.INSTANCE.getSpaceBetween();
                        BiasAlignment.Vertical centerVertically = WindowBoundsProvider.centerVerticalBias;
                        // spaceBetween with vertical centering puts the label at the start and the
                        // switch at the end. 54 passes changed flags to rowMeasurePolicy.
                        MeasurePolicy accelerationPolicy = RowKt.rowMeasurePolicy(spaceBetween, centerVertically, composer, 54);
                        int accelerationHash = Material3Calls.currentCompositeKeyHash(composer);
                        CompositionLocalMap accelerationLocals = composer.getCurrentCompositionLocalMap();
                        Modifier accelerationModifier = ComposedModifierKt.materializeModifier(composer, accelerationRowModifier);
                        // This factory and the four setters are reused by the acceleration, extra
                        // keys, fullscreen and DPI rows.
                        Function0 rowFactory = DefaultStyles.backgroundStyle;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(rowFactory);
                        } else {
                            composer.useNode();
                        }
                        Function2 setRowPolicy = DefaultStyles.pressedStyle;
                        VmSettingsUiKt.updateIfChanged(composer, setRowPolicy, accelerationPolicy);
                        Function2 setRowLocals = DefaultStyles.hoverStyle;
                        VmSettingsUiKt.updateIfChanged(composer, setRowLocals, accelerationLocals);
                        Integer boxedAccelerationHash = accelerationHash;
                        Function2 setRowHash = DefaultStyles.disabledStyle;
                        VmSettingsUiKt.emitIfInserting(composer, boxedAccelerationHash, setRowHash);
                        Function2 setRowModifier = DefaultStyles.textStyle;
                        VmSettingsUiKt.updateIfChanged(composer, setRowModifier, accelerationModifier);
                        Material3Calls.Text(ComposeCalls.stringResource(R.string.pointer_acceleration, composer), null, ComposeCalls.schemeColor((ColorScheme) composer.consume(themeLocal), "onSurface"), 0L, null, null, 0L,
                                null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                        boolean accelerationEnabled = ((GestureSettings) settings.getValue()).pointerAcceleration;
                        boolean accelerationSinkChanged = composer.changedInstance(sink);
                        Object onAccelerationChange = composer.rememberedValue();
                        if (accelerationSinkChanged || onAccelerationChange == empty) {
                            onAccelerationChange = new DisplaySettingChange(sink, 4);
                            composer.updateRememberedValue(onAccelerationChange);
                        }
                        // Enabled under the same TRACKPAD condition as the speed slider,
                        // re-evaluated from the current settings value.
                        Material3Calls.Switch(accelerationEnabled, (Function1) onAccelerationChange, null, ((GestureSettings) settings.getValue()).touchMode == trackpad, composer, 0, 4);
                        composer.endNode();
                        // The Display header comes after the acceleration row node is closed, so
                        // it is a direct child of the column.
                        HomeWidgets.SectionHeader(ComposeCalls.stringResource(R.string.display, composer), null, composer, 0);
                        Modifier extraKeysRowModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
                        MeasurePolicy extraKeysPolicy = RowKt.rowMeasurePolicy(spaceBetween, centerVertically, composer, 54);
                        int extraKeysHash = Material3Calls.currentCompositeKeyHash(composer);
                        CompositionLocalMap extraKeysLocals = composer.getCurrentCompositionLocalMap();
                        Modifier extraKeysModifier = ComposedModifierKt.materializeModifier(composer, extraKeysRowModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(rowFactory);
                        } else {
                            composer.useNode();
                        }
                        VmSettingsUiKt.updateIfChanged(composer, setRowPolicy, extraKeysPolicy);
                        VmSettingsUiKt.updateIfChanged(composer, setRowLocals, extraKeysLocals);
                        VmSettingsUiKt.emitIfInserting(composer, extraKeysHash, setRowHash);
                        VmSettingsUiKt.updateIfChanged(composer, setRowModifier, extraKeysModifier);
                        Material3Calls.Text(ComposeCalls.stringResource(R.string.show_extra_keys, composer), null, ComposeCalls.schemeColor((ColorScheme) composer.consume(themeLocal), "onSurface"), 0L, null, null, 0L, null,
                                0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                        // Read from the settings at this pass. The switch shows the stored value
                        // and the callback writes the new one through code 5.
                        boolean showExtraKeys = ((GestureSettings) settings.getValue()).showExtraKeys;
                        boolean extraKeysSinkChanged = composer.changedInstance(sink);
                        Object onExtraKeysChange = composer.rememberedValue();
                        if (extraKeysSinkChanged || onExtraKeysChange == empty) {
                            onExtraKeysChange = new DisplaySettingChange(sink, 5);
                            composer.updateRememberedValue(onExtraKeysChange);
                        }
                        Material3Calls.Switch(showExtraKeys, (Function1) onExtraKeysChange, null, false, composer, 0, 12);
                        composer.endNode();
                        Modifier fullscreenRowModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
                        MeasurePolicy fullscreenPolicy = RowKt.rowMeasurePolicy(spaceBetween, centerVertically, composer, 54);
                        int fullscreenHash = Material3Calls.currentCompositeKeyHash(composer);
                        CompositionLocalMap fullscreenLocals = composer.getCurrentCompositionLocalMap();
                        Modifier fullscreenModifier = ComposedModifierKt.materializeModifier(composer, fullscreenRowModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(rowFactory);
                        } else {
                            composer.useNode();
                        }
                        VmSettingsUiKt.updateIfChanged(composer, setRowPolicy, fullscreenPolicy);
                        VmSettingsUiKt.updateIfChanged(composer, setRowLocals, fullscreenLocals);
                        VmSettingsUiKt.emitIfInserting(composer, fullscreenHash, setRowHash);
                        VmSettingsUiKt.updateIfChanged(composer, setRowModifier, fullscreenModifier);
                        Material3Calls.Text(ComposeCalls.stringResource(R.string.start_fullscreen, composer), null, ComposeCalls.schemeColor((ColorScheme) composer.consume(themeLocal), "onSurface"), 0L, null, null, 0L, null,
                                0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                        // The stored fullscreen flag fills the switch, and the callback with code
                        // 6 writes changes.
                        boolean startFullscreen = ((GestureSettings) settings.getValue()).startFullscreen;
                        boolean fullscreenSinkChanged = composer.changedInstance(sink);
                        Object onFullscreenChange = composer.rememberedValue();
                        if (fullscreenSinkChanged || onFullscreenChange == empty) {
                            onFullscreenChange = new DisplaySettingChange(sink, 6);
                            composer.updateRememberedValue(onFullscreenChange);
                        }
                        Material3Calls.Switch(startFullscreen, (Function1) onFullscreenChange, null, false, composer, 0, 12);
                        composer.endNode();
                        Material3Calls.Spacer(composer, ComposeCalls.height(modifier, 8.0F));
                        // Title text placed straight in the column. The DPI chips follow in their
                        // own row below.
                        Material3Calls.Text(ComposeCalls.stringResource(R.string.server_dpi, composer), null, ComposeCalls.schemeColor((ColorScheme) composer.consume(themeLocal), "onSurface"), 0L, null, null, 0L, null, 0L,
                                0, false, 0, 0, null, composer, 0, 0, 262138);
                        Material3Calls.Spacer(composer, ComposeCalls.height(modifier, 4.0F));
                        Arrangement.HorizontalOrVertical dpiArrangement = ComposeCalls.spacedBy(8.0F);
                        Modifier dpiRowModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
                        MeasurePolicy dpiPolicy = RowKt.rowMeasurePolicy(dpiArrangement, rowAlignment, composer, 6);
                        int dpiHash = Material3Calls.currentCompositeKeyHash(composer);
                        CompositionLocalMap dpiLocals = composer.getCurrentCompositionLocalMap();
                        Modifier dpiModifier = ComposedModifierKt.materializeModifier(composer, dpiRowModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(rowFactory);
                        } else {
                            composer.useNode();
                        }
                        VmSettingsUiKt.updateIfChanged(composer, setRowPolicy, dpiPolicy);
                        VmSettingsUiKt.updateIfChanged(composer, setRowLocals, dpiLocals);
                        VmSettingsUiKt.emitIfInserting(composer, dpiHash, setRowHash);
                        VmSettingsUiKt.updateIfChanged(composer, setRowModifier, dpiModifier);
                        composer.startReplaceGroup(-1219818048);
                        // Five fixed DPI values. A serverDpi of 144 selects the third chip, and a
                        // value not in the list leaves none selected.
                        Iterator dpiIterator = CollectionsKt.listOf(new Integer[]{96, 120, 144, 168, 192}).iterator();
                        while (dpiIterator.hasNext()) {
                            int dpi = ((Number) dpiIterator.next()).intValue();
                            boolean selected = ((GestureSettings) settings.getValue()).serverDpi == dpi;
                            boolean optionChanged = composer.changedInstance(sink) | composer.changed(dpi);
                            Object onClick = composer.rememberedValue();
                            if (optionChanged || onClick == empty) {
                                // The middle argument 1 routes the click to the DPI setting.
                                onClick = new OptionSettingsContent(dpi, 1, sink);
                                composer.updateRememberedValue(onClick);
                            }
                            Material3Calls.FilterChip(selected, (Function0) onClick, Material3Calls.rememberComposableLambda(97559734, new TextContentLambda(dpi, 5), composer), null, false, ComposeCalls.RoundedCornerShape(4.0F),
                                    Material3Calls.filterChipColors(composer), null, null, composer, 384, 3704);
                        }
                        composer.endReplaceGroup();
                        composer.endNode();
                        // The hint below the DPI row uses the same bodySmall and onSurfaceVariant
                        // styling as the render scale hint.
                        String nextStartHint = ComposeCalls.stringResource(R.string.applies_on_next_vm_start, composer);
                        TextStyle nextStartStyle = ((Typography) composer.consume(Material3Calls.LocalTypography)).getBodySmall();
                        Material3Calls.Text(nextStartHint, null, ComposeCalls.onSurfaceVariantColor((ColorScheme) composer.consume(Material3Calls.LocalColorScheme)), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, nextStartStyle, composer, 0,
                                0, 131066);
                        // Trailing 24-unit spacer. The following end(true) closes the outer
                        // scrolling column.
                        Material3Calls.Spacer(composer, ComposeCalls.height(modifier, 24.0F));
                        composer.endNode();
                    } else {
                        // Skipping keeps the whole previously emitted column unchanged.
                        composer.skipToGroupEnd();
                    }
                    // Every composable case except 2 and 5 returns Unit, so callers ignore the
                    // result.
                    return unit;
                }
        }
    }

    /**
     * first and second must have the types the chosen case casts them to. A mismatch only fails
     * with ClassCastException when invoke runs.
     */
    public DisplaySettingsContent(int kind, Object first, Object second) {
        // No range check is made. Any kind other than 0 to 5 selects the default branch and casts
        // first to X11ViewModel.
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
