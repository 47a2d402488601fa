package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * ViewModel for the terminal screen. It exposes settings as state flows, tracks UI toggles and
 * handles fonts and focus reporting.
 */
public final class TerminalViewModel extends ViewModel {
    public final Context context;
    public final ServiceConnector clipboardManager;
    public final TerminalSettings terminalRepository;
    public final ConnectionRepository terminalConnectionRepository;
    public final FontStorage storageRepository;

    public final ReadOnlyStateFlow terminalService;
    public final SharedState fontSize;
    public final SharedState themeName;
    public final SharedState fontFamily;
    public final SharedState bellEnabled;
    public final SharedState vibrateEnabled;
    public final StateFlowImpl showBackgroundPicker;
    public final StateFlowImpl backgroundPickerOpen;
    public final StateFlowImpl restoredWindowsOpen;
    public final StateFlowImpl sftpBrowserOpen;
    public final StateFlowImpl themeVersion;
    public final StateFlowImpl settingsOpen;
    public int sftpConnectionId;
    public WeakReference contextWr;
    public com.termux.terminal.c session;
    public int bellRequestPatternIndex;
    public long lastBellMs;
    public final MutableState keyboardVisible;
    public final MutableState ctrlActive;

    public final DerivedValue storageContainerState;
    public final SessionCallback sessionCallback;
    public final SessionCallback viewCallback;

    public TerminalViewModel(Context context, ServiceConnector connector, TerminalSettings settings, ConnectionRepository connections, FontStorage storage) {
        // The null checks run before super(), so a missing dependency fails before any state is
        // built.
        connector.getClass();
        settings.getClass();
        connections.getClass();
        storage.getClass();
        super();
        this.context = context;
        this.clipboardManager = connector;
        this.terminalRepository = settings;
        this.terminalConnectionRepository = connections;
        this.storageRepository = storage;
        this.terminalService = connector.getState();
        // Until the settings flows emit, the defaults are font size 20, theme "default", font
        // "default", and bell and vibration enabled.
        this.fontSize = UiKt.stateIn(settings.fontSizeFlow, CoroutineUtils.viewModelScope(this), SharingStarts.defaultStart(), 20);
        this.themeName = UiKt.stateIn(settings.themeFlow, CoroutineUtils.viewModelScope(this), SharingStarts.defaultStart(), "default");
        this.fontFamily = UiKt.stateIn(settings.fontFamilyFlow, CoroutineUtils.viewModelScope(this), SharingStarts.defaultStart(), "default");
        FlowTransform bellFlow = settings.bellFlow;
        ViewModelScope scope = CoroutineUtils.viewModelScope(this);
        Boolean enabled = Boolean.TRUE;
        StartStrategy start = SharingStarts.DEFAULT;
        this.bellEnabled = UiKt.stateIn(bellFlow, scope, start, enabled);
        this.vibrateEnabled = UiKt.stateIn(settings.vibrationFlow, CoroutineUtils.viewModelScope(this), start, enabled);
        Boolean disabled = Boolean.FALSE;
        this.restoredWindowsOpen = AppKt.stateFlowOf(disabled);
        // These pairs alias the same flow instance, so a write through one name is seen through
        // the other.
        this.sftpBrowserOpen = this.restoredWindowsOpen;
        this.themeVersion = AppKt.stateFlowOf(0);
        this.settingsOpen = this.themeVersion;
        this.showBackgroundPicker = AppKt.stateFlowOf(disabled);
        this.backgroundPickerOpen = this.showBackgroundPicker;
        Launcher.launch(CoroutineUtils.viewModelScope(this), null, new ViewModelJob(this, null, 19), 3);
        this.bellRequestPatternIndex = -1;
        this.keyboardVisible = TerminalUi.mutableStateOf(disabled);
        this.ctrlActive = TerminalUi.mutableStateOf(disabled);
        ViewModelLambda storageBlock = new ViewModelLambda(this, 4);
        this.storageContainerState = new DerivedValue(storageBlock);
        this.sessionCallback = new SessionCallback(this);
        // Two separate callback instances. onCleared compares against sessionCallback only.
        this.viewCallback = new SessionCallback(this);
    }

    @Override
    public final void onCleared() {
        ServiceConnector connector = this.clipboardManager;
        // The client is cleared only if it is still this model's callback, so a client set by
        // another owner is left alone.
        if (connector.getClient() == this.sessionCallback) {
            connector.clearClient();
        }
    }

    public final boolean isCtrlActive() {
        return (Boolean) this.ctrlActive.getValue();
    }

    public final boolean isKeyboardVisible() {
        return (Boolean) this.keyboardVisible.getValue();
    }

    public final Typeface getTypeface(String fontName) {
        fontName.getClass();
        FontStorage storageRepository = this.storageRepository;
        Context context = storageRepository.context;
        // The name "default" always resolves to the system monospace typeface.
        if (fontName.equals("default")) {
            Typeface typeface = Typeface.MONOSPACE;
            typeface.getClass();
            return typeface;
        }
        // A user font in fontsDir takes priority. If it fails to load, the result is monospace,
        // with no fallback to the bundled assets.
        File fontFile = new File(storageRepository.fontsDir(), fontName.concat(".ttf"));
        if (fontFile.isFile()) {
            Object loaded;
            try {
                loaded = Typeface.createFromFile(fontFile);
            } catch (Throwable e) {
                loaded = new ResultFailure(e);
            }
            if (loaded instanceof ResultFailure) {
                loaded = Typeface.MONOSPACE;
            }
            loaded.getClass();
            return (Typeface) loaded;
        }
        // Any failure opening the asset, copying it or loading the cached file also yields
        // monospace.
        try {
            // Bundled fonts are copied from the assets into the cache once, then loaded from there
            File cachedFont = new File(context.getCacheDir(), "font_" + fontName + ".ttf");
            if (!cachedFont.exists()) {
                try (InputStream input = context.getAssets().open("fonts/" + fontName + ".ttf")) {
                    try (FileOutputStream output = new FileOutputStream(cachedFont)) {
                        input.getClass();
                        AppKt.copyStream(input, output);
                    }
                }
            }
            Typeface typeface = Typeface.createFromFile(cachedFont);
            typeface.getClass();
            return typeface;
        } catch (Exception e) {
            Typeface typeface = Typeface.MONOSPACE;
            typeface.getClass();
            return typeface;
        }
    }

    public final void reportFocus(boolean focused) {
        com.termux.terminal.c session = this.session;
        if (session != null) {
            Emulator emulator = session.b();
            // Focus events are only sent when the terminal has enabled focus reporting
            if (emulator != null && emulator.isModeEnabled(256)) {
                byte[] bytes;
                if (focused) {
                    bytes = "\u001b[I".getBytes(Charsets.UTF_8);
                    bytes.getClass();
                } else {
                    bytes = "\u001b[O".getBytes(Charsets.UTF_8);
                    bytes.getClass();
                }
                session.g(bytes, bytes.length);
            }
        }
    }

    public final void setCtrlActive(boolean active) {
        this.ctrlActive.setValue(active);
    }

    public final void setKeyboardVisible(boolean visible) {
        this.keyboardVisible.setValue(visible);
    }
}
