package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import java.lang.ref.WeakReference;
import java.util.Properties;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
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
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SettingsKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.misatro.podroid.R;
import com.termux.terminal.TerminalSession;
import com.termux.view.TerminalView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Reflection;

/**
 * The terminal screen's composables and static helpers (an R8-merged class of which only these
 * members are in the build), the composables in lowered form (the composer, changed and default
 * ints last).
 */
public final class TerminalSetupUi {
    /** The extra keys, in the row's order: the names TerminalKeyHandler's default mode handles. */
    static final String[] EXTRA_KEYS = {"ESC", "TAB", "CTRL", "ALT", "-", "/", "|", "UP", "DOWN", "LEFT", "RIGHT", "HOME", "END",
            "PGUP", "PGDN", "F1", "F2", "F3", "F4", "F5", "F6", "F7", "F8", "F9", "F10", "F11", "F12", "PASTE"};
    /** The palette keys of a colour theme, at their palette index: color0-color15, then foreground, background, cursor. */
    private static final String[] THEME_KEYS = {"color0", "color1", "color2", "color3", "color4", "color5", "color6", "color7",
            "color8", "color9", "color10", "color11", "color12", "color13", "color14", "color15", "foreground", "background", "cursor"};

    /**
     * Joins [view] to the terminal of the VM the service runs: attaches the view model's session
     * client to the engine's terminal session, shows the session in the view and keeps it in the
     * view model (focus reports and keys go to it). Returns the session, or null when no VM starts
     * or runs or its engine has no terminal.
     */
    public static TerminalSession createTerminalSession(TerminalViewModel viewModel, TerminalView view) {
        viewModel.contextWr = new WeakReference(view);
        TerminalSession session = viewModel.clipboardManager.attach(viewModel.sessionCallback);
        if (session == null) {
            return null;
        }
        viewModel.session = session;
        view.attachSession(session);
        return session;
    }

    /**
     * The terminal screen (route "terminal"): a top bar with the back arrow (onBack), the display
     * action (onDisplay) and the appearance action (its sheet, AppUtils.showThemeSettings), the
     * terminal view filling the rest above the keyboard, and the extra-keys row while the keyboard
     * is up or Ctrl is armed (storageContainerState). The view shows the running VM's terminal (SuspendTaskRunner case 8,
     * launched once the view has a size and again at each VM state) in the settings' text size
     * (sp), font and colour theme, and reports its focus to the guest (reportFocus); the keyboard's
     * insets set keyboardVisible. Without a viewModel the activity's factory gives one.
     */
    public static void TerminalScreen(Function0 onBack, Function0 onDisplay, TerminalViewModel viewModel, Composer composer, int changed) {
        composer = composer.startRestartGroup(-1902216457);
        int dirty = changed | (composer.changedInstance(onBack) ? 4 : 2) | (composer.changedInstance(onDisplay) ? 32 : 16) | 0x80;
        TerminalViewModel model = viewModel;
        if (composer.shouldExecute((dirty & 0x93) != 0x92, dirty & 1)) {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else {
                ViewModelStoreOwner owner = ComposeCalls.currentViewModelStoreOwner(composer, 0);
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                model = (TerminalViewModel) ComposeCalls.viewModel(Reflection.getOrCreateKotlinClass(TerminalViewModel.class), owner, null,
                        ComposeCalls.createHiltViewModelFactory(owner, composer, 0), extras, composer, 0, 0);
            }
            composer.endDefaults();
            TerminalViewModel vm = model;
            State vmState = ComposeCalls.collectAsState(vm.terminalService, composer);
            State fontSize = ComposeCalls.collectAsState(vm.fontSize, composer);
            State fontFamily = ComposeCalls.collectAsState(vm.fontFamily, composer);
            State themeName = ComposeCalls.collectAsState(vm.themeName, composer);
            State bell = ComposeCalls.collectAsState(vm.bellEnabled, composer);
            State vibration = ComposeCalls.collectAsState(vm.vibrateEnabled, composer);
            Object empty = Composer.Companion.getEmpty();
            Object openValue = composer.rememberedValue();
            if (openValue == empty) {
                openValue = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(openValue);
            }
            MutableState<Boolean> appearanceOpen = (MutableState<Boolean>) openValue;
            Object sizeValue = composer.rememberedValue();
            if (sizeValue == empty) {
                sizeValue = SnapshotIntStateKt.mutableIntStateOf(0);
                composer.updateRememberedValue(sizeValue);
            }
            MutableIntState size = (MutableIntState) sizeValue;
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            boolean modelChanged = composer.changedInstance(vm);
            Object viewValue = composer.rememberedValue();
            if (modelChanged || viewValue == empty) {
                TerminalView created = new TerminalView(context, null);
                created.setTerminalViewClient(vm.viewCallback);
                created.setOnFocusChangeListener((v, focused) -> vm.reportFocus(focused));
                created.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                        size.setIntValue(v.getWidth() * v.getHeight()));
                viewValue = created;
                composer.updateRememberedValue(viewValue);
            }
            TerminalView view = (TerminalView) viewValue;
            String font = (String) fontFamily.getValue();
            boolean fontChanged = composer.changed(font);
            Object typeface = composer.rememberedValue();
            if (fontChanged || typeface == empty) {
                typeface = vm.getTypeface(font);
                composer.updateRememberedValue(typeface);
            }
            String theme = (String) themeName.getValue();
            boolean themeChanged = composer.changed(theme);
            Object colors = composer.rememberedValue();
            if (themeChanged || colors == empty) {
                colors = themeColors(vm.colorSchemeLoader, theme);
                composer.updateRememberedValue(colors);
            }
            int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, ((Number) fontSize.getValue()).floatValue(),
                    context.getResources().getDisplayMetrics());
            Object usedTypeface = typeface;
            Object usedColors = colors;
            Function1<Object, Unit> update = v -> {
                view.setTextSize(textSize);
                view.setTypeface((Typeface) usedTypeface);
                if (view.mColors != usedColors) {
                    view.mColors = (int[]) usedColors;
                    view.invalidateView();
                }
                return Unit.INSTANCE;
            };
            boolean keyboard = WindowInsets_androidKt.isImeVisible(WindowInsets.Companion, composer, 6);
            EffectsKt.SideEffect(() -> {
                vm.setKeyboardVisible(keyboard);
                return Unit.INSTANCE;
            }, composer, 0);
            EffectsKt.LaunchedEffect(size.getIntValue(), vmState.getValue(), new SuspendTaskRunner(vm, view, size, null, 8), composer, 0);
            Function1<String, Boolean> armed = key -> key.equals("CTRL") ? vm.isCtrlActive() : key.equals("ALT") && vm.isAltActive();
            Object body = ComposableLambdaKt.rememberComposableLambda(-1286637745, true,
                    (Function3<ColumnScope, Composer, Integer, Unit>) (scope, c, ch) -> {
                        if (c.shouldExecute((ch & 0x11) != 0x10, ch & 1)) {
                            AndroidView_androidKt.AndroidView(ctx -> view, scope.weight(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 1.0f, true),
                                    (Function1) update, c, 0, 0);
                            c.startReplaceGroup(1520339911);
                            if ((Boolean) vm.storageContainerState.getValue()) {
                                ExtraKeysRow(new TerminalKeyHandler(vm, 7), null, armed, c, 0, 2);
                            }
                            c.endReplaceGroup();
                        } else {
                            c.skipToGroupEnd();
                        }
                        return Unit.INSTANCE;
                    }, composer, 54);
            Function3 content = ComposableLambdaKt.rememberComposableLambda(1367541219, true,
                    (Function3<PaddingValues, Composer, Integer, Unit>) (padding, c, ch) -> {
                        int d = (ch & 6) == 0 ? ch | (c.changed(padding) ? 4 : 2) : ch;
                        if (c.shouldExecute((d & 0x13) != 0x12, d & 1)) {
                            Modifier column = WindowInsetsPadding_androidKt.imePadding(WindowInsetsPaddingKt.consumeWindowInsets(
                                    PaddingKt.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), padding), padding));
                            // Arrangement and alignment are the defaults (mask 6).
                            ColumnKt.Column(column, null, null, (Function3) body, c, 3072, 6);
                        } else {
                            c.skipToGroupEnd();
                        }
                        return Unit.INSTANCE;
                    }, composer, 54);
            Function3 actions = ComposableLambdaKt.rememberComposableLambda(-1757206312, true,
                    (Function3<RowScope, Composer, Integer, Unit>) (row, c, ch) -> {
                        if (c.shouldExecute((ch & 17) != 16, ch & 1)) {
                            AppBarActionsLambda.iconButton(onDisplay, UiUtilsBase.desktopWindowsIcon(),
                                    ComposeCalls.stringResource(R.string.display, c), 1897021534, c);
                            Object icon = ComposableLambdaKt.rememberComposableLambda(-1757206313, true,
                                    (Function2<Composer, Integer, Unit>) (ic, ich) -> {
                                        if (ic.shouldExecute((ich & 3) != 2, ich & 1)) {
                                            ComposeCalls.Icon(SettingsKt.getSettings(Icons.Filled.INSTANCE),
                                                    ComposeCalls.stringResource(R.string.appearance, ic), null, 0L, ic, 0, 12);
                                        } else {
                                            ic.skipToGroupEnd();
                                        }
                                        return Unit.INSTANCE;
                                    }, c, 54);
                            IconButtonKt.IconButton(SettingsRows.setter(appearanceOpen, true), null, false, null, null, null, (Function2) icon, c,
                                    1572864, 62);
                        } else {
                            c.skipToGroupEnd();
                        }
                        return Unit.INSTANCE;
                    }, composer, 54);
            Function2 topBar = ComposableLambdaKt.rememberComposableLambda(-1757206311, true, AppBars.BackBar(onBack, actions), composer, 54);
            // Only the top bar and the content are given (mask 509); both are static.
            ComposeCalls.Scaffold(null, topBar, null, null, null, 0, 0L, 0L, null, content, composer, 805306416, 509);
            // The appearance action's sheet: its choices go to the settings through TerminalKeyHandler's modes 2 to 6.
            composer.startReplaceGroup(-1757206314);
            if (appearanceOpen.getValue()) {
                AppUtils.showThemeSettings(((Number) fontSize.getValue()).intValue(), new TerminalKeyHandler(vm, 2), SettingsRows.setter(appearanceOpen, false),
                        (Boolean) bell.getValue(), new TerminalKeyHandler(vm, 3), (Boolean) vibration.getValue(), new TerminalKeyHandler(vm, 4), theme,
                        new TerminalKeyHandler(vm, 5), font, new TerminalKeyHandler(vm, 6), vm, composer, 0, 0);
            }
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            TerminalViewModel usedModel = model;
            scope.updateScope((c, ignored) -> {
                TerminalScreen(onBack, onDisplay, usedModel, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * The palette of a colour theme: the view's own colours, with those the theme's properties
     * give (loadProperties: foreground, background, cursor, color0-color15); "default" keeps them.
     */
    static int[] themeColors(ColorSchemeLoader loader, String theme) {
        Properties properties = theme.equals("default") ? null : loader.loadProperties(theme);
        if (properties == null) {
            return TerminalView.DEFAULT_COLORS;
        }
        int[] colors = TerminalView.DEFAULT_COLORS.clone();
        for (int i = 0; i < THEME_KEYS.length; i++) {
            String value = properties.getProperty(THEME_KEYS[i]);
            if (value != null) {
                colors[i < 16 ? i : 240 + i] = VmSettingsUiKt.parseHexColor(value.trim());
            }
        }
        return colors;
    }

    /**
     * The extra-keys row (its restart lambda is ExtraKeysRowRestartLambda): a scrollable row of EXTRA_KEYS; a
     * tap runs onKey with the key's name, and a key armed answers true for (CTRL or ALT while
     * armed) shows filled. modifier (bit 1 of defaults) defaults to the empty Modifier.
     */
    public static void ExtraKeysRow(Function1 onKey, Modifier modifier, Function1 armed, Composer composer, int changed, int defaults) {
        composer = composer.startRestartGroup(-1140528393);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= composer.changedInstance(onKey) ? 4 : 2;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(armed) ? 256 : 128;
        }
        if (composer.shouldExecute((dirty & 0x93) != 0x92, dirty & 1)) {
            if ((defaults & 2) != 0) {
                modifier = Modifier.Companion;
            }
            // The row fades out at the edges it can scroll past (SliderDragHandler's app kind), over
            // the row's visible part, in a layer of its own that the fade masks.
            ScrollState scroll = ScrollKt.rememberScrollState(0, composer, 0, 1);
            Modifier row = ScrollKt.horizontalScroll(DrawModifierKt.drawWithContent(FoundationCallsKt.offscreen(SizeKt.fillMaxWidth(modifier,
                    1.0f)), new SliderDragHandler(scroll, 1)), scroll, true, null, false);
            Object keys = ComposableLambdaKt.rememberComposableLambda(-1293745023, true,
                    (Function3<RowScope, Composer, Integer, Unit>) (scope, c, ch) -> {
                        if (c.shouldExecute((ch & 0x11) != 0x10, ch & 1)) {
                            for (String key : EXTRA_KEYS) {
                                boolean on = (Boolean) armed.invoke(key);
                                HomeWidgets.button(on ? HomeWidgets.FILLED : HomeWidgets.TEXT, on ? 1071264290 : -1571208130, key, () -> {
                                    onKey.invoke(key);
                                    return Unit.INSTANCE;
                                }, null, true, c, 0, 4);
                            }
                        } else {
                            c.skipToGroupEnd();
                        }
                        return Unit.INSTANCE;
                    }, composer, 54);
            RowKt.Row(row, null, Alignment.Companion.getCenterVertically(), (Function3) keys, composer, 3456, 2);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ExtraKeysRowRestartLambda(onKey, modifier, armed, changed, defaults));
        }
    }

    /**
     * Sends keysym to the display with the latched Ctrl and Alt (ctrl, alt), then clears both
     * latches: an extra key or a typed character with a modifier armed.
     */
    public static void sendModifierStates(MutableState<Boolean> ctrl, MutableState<Boolean> alt, X11ViewModel viewModel, int keysym) {
        for (KeyStroke token : KeyStroke.strokes(keysym, false, ctrl.getValue(), alt.getValue())) {
            viewModel.sendKey(new KeyStroke(token.keysym, token.down));
        }
        ctrl.setValue(false);
        alt.setValue(false);
    }
}
