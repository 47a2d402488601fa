/*
 * Builds the X11 display screen and connects it to the drawing of the guest desktop. X11Screen
 * fetches the view model, or keeps the one from its last pass, and reads the gesture settings as
 * state. It remembers one Frame per view model, plus the latch, fullscreen, text and focus states,
 * for as long as it stays in composition. Frame is the SurfaceView's holder callback: it owns the
 * SurfaceRenderer from surfaceCreated to surfaceDestroyed, and its layout writes the drawn area
 * into states that the touch mappers and filter hold. Keep-screen-on, orientation and system bars
 * are each set in an effect whose disposer or restart undoes or redoes them. CustomSizeEditor is a
 * small separate form, and remember is the slot helper that every remembered value here goes
 * through.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.activity.compose.LocalActivityKt;
import androidx.compose.foundation.FocusableKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SettingsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.input.key.KeyInputModifierKt;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.misatro.podroid.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

/**
 * The X11 display (route "terminal/x11"; X11Screen, its file class ComparatorFactory in the files),
 * in lowered form (the composer and changed int last): the guest's desktop in a SurfaceView, drawn
 * by a SurfaceRenderer that its holder callbacks (Frame) make; touches and the mouse run
 * TouchDragCoroutine, hardware keys KeyEventTranslator (while the frame has focus), the keyboard
 * button opens the soft keyboard on a text field whose changes go as keys (BranchAction's default
 * kind), the extra-key bar runs ExtraKeyHandler with CTRL and ALT shown latched. The fullscreen
 * button hides the system bars (SuspendTaskRunner case 13); while shown the screen stays on and
 * takes the rotation setting's orientation (undone by WindowReleaser kinds 0 and 2). The settings
 * button opens the display settings in a bottom sheet (DisplaySettingsContent's default kind).
 */
public final class X11Screen {
    /** The activity orientation of each rotation setting (ScaleMode, by ordinal). */
    private static final int[] ORIENTATIONS = {ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED,
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT};

    private X11Screen() {
    }

    /**
     * Composes the screen; onBack goes to the top bar's back action. The viewModel argument is
     * used only when this group recomposes itself with valid defaults; otherwise the view model
     * comes from the current ViewModelStoreOwner through a Hilt factory.
     */
    public static void X11Screen(Function0 onBack, X11ViewModel viewModel, Composer composer, int changed) {
        composer = composer.startRestartGroup(1560374093);
        // The change bits for the parameters: onBack's slot gets 4 when its instance differs from
        // the last pass and 2 when it is the same, and the view model's slot is always marked
        // unchanged (0x10).
        int dirty = changed | (composer.changedInstance(onBack) ? 4 : 2) | 0x10;
        X11ViewModel model = viewModel;
        // The body is skipped only when the masked bits read exactly 0x12, with both slots
        // unchanged, and the force bit 0 is clear; a new onBack lambda gives 0x14, which masks to
        // 0x10, so the body runs.
        if (composer.shouldExecute((dirty & 0x13) != 0x12, dirty & 1)) {
            composer.startDefaults();
            // Bit 0 of changed is set by the updateScope call at the end; while the defaults are
            // still valid, the model from the previous pass is kept and no view model is requested
            // again.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else {
                // Composing without a provided owner throws; there is no fallback view model.
                ViewModelStoreOwner owner = ComposeCalls.currentViewModelStoreOwner(composer, 0);
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                // Owners that have a default factory supply their own creation extras; any other
                // owner gets empty extras.
                CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // Keyed only by class, with a null key string, so the same owner returns the same
                // X11ViewModel on every recomposition.
                model = (X11ViewModel) ComposeCalls.viewModel(Reflection.getOrCreateKotlinClass(X11ViewModel.class), owner, null,
                        ComposeCalls.createHiltViewModelFactory(owner, composer, 0), extras, composer, 0, 0);
            }
            composer.endDefaults();
            X11ViewModel vm = model;
            // Reading the collected value here makes this body recompose whenever uiState emits
            // new settings.
            State settingsState = ComposeCalls.collectAsState(vm.uiState, composer);
            GestureSettings settings = (GestureSettings) settingsState.getValue();
            Activity activity = composer.consume(LocalActivityKt.getLocalActivity());
            View view = composer.consume(AndroidCompositionLocals_androidKt.getLocalView());
            HapticFeedback haptics = composer.consume(CompositionLocalsKt.getLocalHapticFeedback());
            SoftwareKeyboardController keyboard = composer.consume(CompositionLocalsKt.getLocalSoftwareKeyboardController());
            // One Frame per view model; a different vm makes a new Frame on the next pass.
            Frame frame = remember(composer, vm, () -> new Frame(vm));
            // The CTRL and ALT latches go to the key translator, the text field's handler and the
            // extra-key bar, so all three read and set the same two states.
            MutableState<Boolean> ctrl = remember(composer, null, () -> SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy()));
            MutableState<Boolean> alt = remember(composer, null, () -> SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy()));
            // Seeded from startFullscreen on the first pass only; because the key is null, a later
            // change of that setting does not reset it.
            MutableState<Boolean> fullscreen = remember(composer, null,
                    () -> SnapshotStateKt.mutableStateOf(settings.startFullscreen, SnapshotStateKt.structuralEqualityPolicy()));
            MutableState<TextFieldValue> text = remember(composer, null,
                    () -> SnapshotStateKt.mutableStateOf(BranchActionLibraryTypes.textFieldValue(""), SnapshotStateKt.structuralEqualityPolicy()));
            // frameFocus targets the display, so hardware keys reach its onKeyEvent; textFocus
            // targets the 1 dp text field that the keyboard button focuses.
            FocusRequester frameFocus = remember(composer, null, FocusRequester::new);
            FocusRequester textFocus = remember(composer, null, FocusRequester::new);
            MutableState<Boolean> showSettings = remember(composer, null,
                    () -> SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy()));

            // A new desktop size gets a new bitmap and viewport.
            EffectsKt.LaunchedEffect(vm.getWidth(), vm.getHeight(), (scope, continuation) -> {
                // Restarts whenever either desktop dimension changes; layout does nothing until a
                // renderer exists, and surfaceChanged lays out again once one does.
                frame.layout();
                return Unit.INSTANCE;
            }, composer, 0);
            // Keyed on Unit, so it runs once each time the screen enters composition and gives the
            // display focus from the start.
            EffectsKt.LaunchedEffect(Unit.INSTANCE, (scope, continuation) -> {
                ComposeCalls.requestFocus(frameFocus);
                return Unit.INSTANCE;
            }, composer, 6);
            EffectsKt.DisposableEffect(activity, scope -> {
                // 128 is FLAG_KEEP_SCREEN_ON; the WindowReleaser of kind 0 undoes it when the
                // activity changes or the screen leaves composition.
                activity.getWindow().addFlags(128);
                return new WindowReleaser(activity, 0);
            }, composer, 0);
            EffectsKt.DisposableEffect(settings.rotation, scope -> {
                // Indexed by ordinal: 0 is unspecified, 1 sensor landscape, 2 sensor portrait. A
                // new rotation disposes the old effect, and with it its kind 2 releaser, before
                // the new orientation is set.
                activity.setRequestedOrientation(ORIENTATIONS[settings.rotation.ordinal()]);
                return new WindowReleaser(activity, 2);
            }, composer, 0);
            // Restarts on each toggle of fullscreen, so the system bars follow the latest value;
            // the task also gets fullscreen's state object.
            EffectsKt.LaunchedEffect(fullscreen.getValue(), new SuspendTaskRunner(activity, view, fullscreen, null, 13), composer, 0);

            // Rebuilt on every pass with the current settings and with the Frame's mappers, filter
            // and held-button state.
            TouchDragCoroutine touch = new TouchDragCoroutine(vm, frame.xMapper, frame.yMapper, haptics, frame.held, settings, frame.filter);
            // focusRequester comes before focusable so that frameFocus reaches this node,
            // onKeyEvent sees keys only while that focus is held, and the pointer input is keyed
            // on settings so that gesture handling restarts when they change.
            Modifier surface = FocusableKt.focusable(KeyInputModifierKt.onKeyEvent(FocusRequesterModifierKt.focusRequester(
                    SuspendingPointerInputFilterKt.pointerInput(Modifier.Companion, settings,
                            (PointerInputEventHandler) (scope, continuation) -> scope.awaitPointerEventScope((Function2) touch, continuation)),
                    frameFocus), new KeyEventTranslator(vm.connected, ctrl, alt, vm)), true, null);
            // Tells the extra-key bar which keys to draw latched: CTRL and ALT follow their
            // states, and any other key is never latched.
            Function1<String, Boolean> armed = key -> key.equals("CTRL") ? ctrl.getValue() : key.equals("ALT") && alt.getValue();
            // The column holds the display, which takes by weight all the height left over, then
            // the hidden text field, then the extra-key bar when the setting shows it.
            Object body = ComposableLambdaKt.rememberComposableLambda(-1830564407, true,
                    (Function3<ColumnScope, Composer, Integer, Unit>) (scope, c, ch) -> {
                        if (c.shouldExecute((ch & 0x11) != 0x10, ch & 1)) {
                            // The factory runs once for each SurfaceView it makes, so the Frame is
                            // added only once as that view's holder callback.
                            AndroidView_androidKt.AndroidView(context -> {
                                SurfaceView surfaceView = new SurfaceView(context);
                                surfaceView.getHolder().addCallback(frame);
                                return surfaceView;
                            }, scope.weight(SizeKt.fillMaxWidth(surface, 1.0f), 1.0f, true), null, c, 0, 4);
                            // Everything but the value, onValueChange and the 1 dp high field takes
                            // BasicTextField's defaults.
                            BasicTextFieldKt.BasicTextField(text.getValue(), new BranchAction(text, ctrl, alt, vm, 11),
                                    ComposeCalls.height(FocusRequesterModifierKt.focusRequester(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), textFocus), 1.0f),
                                    false, false, null, null, null, false, 0, 0, null, null, null, null, null, c, 0, 0, 0xFFF8);
                            // A replace group around the optional bar keeps the slots of later
                            // calls aligned whether or not the bar is composed.
                            c.startReplaceGroup(-1352044893);
                            if (settings.showExtraKeys) {
                                TerminalSetupUi.ExtraKeysRow(new ExtraKeyHandler(ctrl, alt, vm), null, armed, c, 0, 2);
                            }
                            c.endReplaceGroup();
                        } else {
                            c.skipToGroupEnd();
                        }
                        return Unit.INSTANCE;
                    }, composer, 54);
            Function3 content = ComposableLambdaKt.rememberComposableLambda(-2067163335, true,
                    (Function3<PaddingValues, Composer, Integer, Unit>) (padding, c, ch) -> {
                        // When the caller left padding's bits unknown (0), they are worked out
                        // here: 4 if padding changed since the last pass, else 2.
                        int d = (ch & 6) == 0 ? ch | (c.changed(padding) ? 4 : 2) : ch;
                        if (c.shouldExecute((d & 0x13) != 0x12, d & 1)) {
                            // Fills the Scaffold's content area, applies its padding and marks
                            // those insets consumed, so imePadding adds only the part of the
                            // keyboard not already covered; the weighted display shrinks while the
                            // keyboard shows.
                            Modifier column = WindowInsetsPadding_androidKt.imePadding(WindowInsetsPaddingKt.consumeWindowInsets(
                                    PaddingKt.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), padding), padding));
                            ColumnKt.Column(column, null, null, (Function3) body, c, 3072, 6);
                        } else {
                            c.skipToGroupEnd();
                        }
                        return Unit.INSTANCE;
                    }, composer, 54);
            // The keyboard and fullscreen buttons (filled while fullscreen), and the settings gear.
            Object actions = ComposableLambdaKt.rememberComposableLambda(1093612768, true,
                    (Function3<RowScope, Composer, Integer, Unit>) (row, c, ch) -> {
                        if (c.shouldExecute((ch & 0x11) != 0x10, ch & 1)) {
                            // Focuses the hidden text field first so that keyboard input lands
                            // there; without a keyboard controller, only the focus moves.
                            HomeWidgets.button(HomeWidgets.TEXT, 486925171, ComposeCalls.stringResource(R.string.keyboard, c), () -> {
                                ComposeCalls.requestFocus(textFocus);
                                if (keyboard != null) {
                                    keyboard.show();
                                }
                                return Unit.INSTANCE;
                            }, null, true, c, 0, 12);
                            // Read during composition, so a toggle recomposes this button with the
                            // filled style and its own group key.
                            boolean on = fullscreen.getValue();
                            HomeWidgets.button(on ? HomeWidgets.FILLED : HomeWidgets.TEXT, on ? -1977416430 : 1203417266,
                                    ComposeCalls.stringResource(R.string.fullscreen, c), () -> {
                                        // Flipping this state restarts the fullscreen effect
                                        // above.
                                        fullscreen.setValue(!fullscreen.getValue());
                                        return Unit.INSTANCE;
                                    }, null, true, c, 0, 12);
                            // The gear only raises showSettings; the sheet below is composed while
                            // that flag is true.
                            AppBarActionsLambda.iconButton(() -> {
                                showSettings.setValue(true);
                                return Unit.INSTANCE;
                            }, SettingsKt.getSettings(Icons.Filled.INSTANCE), null, -591457802, c);
                        } else {
                            c.skipToGroupEnd();
                        }
                        return Unit.INSTANCE;
                    }, composer, 54);
            // BackBar builds the bar's body from onBack for the back action and from actions for
            // the row of buttons.
            Function2 topBar = ComposableLambdaKt.rememberComposableLambda(-1014953911, true, AppBars.BackBar(onBack, (Function3) actions),
                    composer, 54);
            // The Scaffold hands its inner padding to content, which is where the column applies
            // it.
            ComposeCalls.Scaffold(null, topBar, null, null, null, 0, 0L, 0L, null, content, composer, 805306416, 509);
            composer.startReplaceGroup(-1407229470);
            // The sheet exists only while showSettings is true; dismissing it sets the flag back
            // to false, which removes the sheet on the next pass.
            if (showSettings.getValue()) {
                ComposeCalls.ModalBottomSheet(() -> {
                    showSettings.setValue(false);
                    return Unit.INSTANCE;
                }, null, null, 0.0F, false, null, 0L, 0L, 0L, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1726245031, true,
                        new DisplaySettingsContent(6, vm, settingsState), composer, 54), composer, 0);
            }
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns a scope only when this pass read state that can invalidate it;
        // that scope reruns the screen with bit 0 set, so the model from this pass is reused.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            X11ViewModel usedModel = model;
            scope.updateScope((c, ignored) -> {
                X11Screen(onBack, usedModel, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * The custom size editor (fk2.a in the files, whose body is not in the tree): width and height
     * fields and Apply, which hands onSizeChange the numbers typed (a field holding no number gives
     * the size shown).
     */
    public static void CustomSizeEditor(int width, int height, Function2 onSizeChange, Composer composer, int changed) {
        // Runs in its own replace group, so a caller can compose it conditionally without shifting
        // later slots.
        composer.startReplaceGroup(-1510418112);
        // Both texts are keyed on the size passed in: a different width or height from the caller
        // resets that field, and otherwise the user's typing is kept between passes.
        MutableState<String> typedWidth = remember(composer, width,
                () -> SnapshotStateKt.mutableStateOf(String.valueOf(width), SnapshotStateKt.structuralEqualityPolicy()));
        MutableState<String> typedHeight = remember(composer, height,
                () -> SnapshotStateKt.mutableStateOf(String.valueOf(height), SnapshotStateKt.structuralEqualityPolicy()));
        SettingsRows.textField(ComposeCalls.stringResource(R.string.width, composer), typedWidth, composer);
        SettingsRows.textField(ComposeCalls.stringResource(R.string.height, composer), typedHeight, composer);
        HomeWidgets.PrimaryButton(ComposeCalls.stringResource(R.string.apply, composer), () -> {
            // Trimmed, then parsed; a field that does not parse falls back to the size passed in.
            // With width 1280 and height 720, typing " 1920 " and "x" makes onSizeChange get
            // (1920, 720).
            Integer w = StringsKt.toIntOrNull(typedWidth.getValue().trim());
            Integer h = StringsKt.toIntOrNull(typedHeight.getValue().trim());
            onSizeChange.invoke(w != null ? w : width, h != null ? h : height);
            return Unit.INSTANCE;
        }, null, true, composer, 0, 12);
        composer.endReplaceGroup();
    }

    /** The value create makes, remembered once (again when key changes). */
    @SuppressWarnings("unchecked")
    private static <T> T remember(Composer composer, Object key, Function0<T> create) {
        // changed must run on every call, before rememberedValue, so that each call takes its key
        // slot and then its value slot in the same order on every pass.
        boolean keyChanged = composer.changed(key);
        Object value = composer.rememberedValue();
        // On the first pass the slot holds Empty, so create runs; after that it runs again only
        // when key differs from the last key. With a null key the value lasts as long as the
        // composition.
        if (keyChanged || value == Composer.Companion.getEmpty()) {
            value = create.invoke();
            composer.updateRememberedValue(value);
        }
        // The cast is unchecked; the slot holds whatever create returned.
        return (T) value;
    }

    /**
     * The display's surface callbacks: make the SurfaceRenderer when the surface comes and stop it
     * when it goes; size the frame bitmap to the desktop and the viewport to the surface (layout).
     * Its states are the drawn frame's place for the touch mappers and filter.
     */
    public static final class Frame implements SurfaceHolder.Callback {
        public final X11ViewModel viewModel;
        /**
         * Where the drawn frame sits on the surface: layout sets offsetX, drawnWidth and
         * drawnHeight, while top is not written in this class and stays 0 here.
         */
        public final MutableIntState top = SnapshotIntStateKt.mutableIntStateOf(0);
        public final MutableIntState offsetX = SnapshotIntStateKt.mutableIntStateOf(0);
        public final MutableIntState drawnWidth = SnapshotIntStateKt.mutableIntStateOf(1);
        public final MutableIntState drawnHeight = SnapshotIntStateKt.mutableIntStateOf(1);
        /**
         * xMapper works from the horizontal place and frameWidth, yMapper from the vertical place
         * and frameHeight; each holds the state objects themselves, not copies of their values.
         */
        public final BucketIndexMapper xMapper;
        public final BucketIndexMapper yMapper;
        public final PointPredicate filter;
        /**
         * The same object is passed to each pass's TouchDragCoroutine, so a held left button
         * outlasts recomposition.
         */
        public final LeftButtonHold held = new LeftButtonHold();
        /**
         * Set and cleared by the holder callbacks and read by layout; it is null before
         * surfaceCreated and after surfaceDestroyed.
         */
        public volatile SurfaceRenderer renderer;
        /**
         * The last surface size from surfaceChanged; it stays 1 until the first call.
         */
        private int surfaceWidth = 1;
        private int surfaceHeight = 1;

        Frame(X11ViewModel viewModel) {
            this.viewModel = viewModel;
            this.xMapper = new BucketIndexMapper(offsetX, drawnWidth, viewModel.frameWidth, 0);
            this.yMapper = new BucketIndexMapper(top, drawnHeight, viewModel.frameHeight, 1);
            this.filter = new PointPredicate(offsetX, drawnWidth, drawnHeight);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Each surface gets a new renderer, and the view model's onFrame then reaches this
            // renderer's requestPresent.
            renderer = new SurfaceRenderer(holder, viewModel::pixelCount, viewModel, viewModel::pixelCount, new RenderOptions());
            viewModel.onFrame = renderer::requestPresent;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Stores the size for layout, tells the view model the new view size, then fits the
            // desktop to the surface again.
            surfaceWidth = width;
            surfaceHeight = height;
            viewModel.viewSize(width, height);
            layout();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // onFrame is cleared before the renderer stops, so no frame is sent to a quitting
            // thread; quitSafely lets the messages already due finish and then ends the render
            // thread's loop.
            viewModel.onFrame = null;
            SurfaceRenderer stopped = renderer;
            renderer = null;
            if (stopped != null) {
                stopped.renderThread.quitSafely();
            }
        }

        /** Fits the desktop to the surface and draws it whole, on the render thread. */
        void layout() {
            // A local copy, so a surfaceDestroyed in between cannot null the renderer used below;
            // without a renderer the call does nothing.
            SurfaceRenderer current = renderer;
            if (current == null) {
                return;
            }
            // The size is read once and captured for the render thread, so the bitmap and the
            // viewport below agree even if the desktop resizes in the meantime; the states are set
            // at once on the calling thread.
            int width = viewModel.getWidth();
            int height = viewModel.getHeight();
            SurfaceViewport viewport = SurfaceViewport.of(width, height, surfaceWidth, surfaceHeight);
            offsetX.setIntValue(viewport.offsetX);
            drawnWidth.setIntValue(viewport.width);
            drawnHeight.setIntValue(viewport.height);
            // The bitmap and viewport change on the render thread, between presents.
            current.renderHandler.post(() -> {
                Bitmap bitmap = current.frameBitmap;
                // A bitmap of the right size is reused; otherwise a new ARGB_8888 bitmap is made
                // at 4 bytes a pixel, so 1920×1080 takes 8,294,400 bytes.
                if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
                    current.frameBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                }
                current.viewport = viewport;
                current.surfaceWidth = viewport.surfaceWidth;
                current.surfaceHeight = viewport.surfaceHeight;
                // Marked for redraw and presented at once, so the new fit shows without waiting
                // for the guest's next frame.
                current.needsRedraw = true;
                current.presentFrame();
            });
        }
    }
}
