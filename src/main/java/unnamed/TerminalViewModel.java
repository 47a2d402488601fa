/*
 * Holds terminal screen state: settings flows turned into StateFlows, Compose states for the
 * modifier keys and the keyboard, and the active TerminalSession. The constructor ties every flow
 * to viewModelScope and launches a background job; onCleared detaches the connector's client only
 * if it is still this model's callback. getTypeface turns a font name into a Typeface, with
 * MONOSPACE as the fallback, and reportFocus writes focus sequences into the session.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.termux.terminal.TerminalEmulator;
import com.termux.terminal.TerminalSession;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.ByteStreamsKt;
import kotlin.text.Charsets;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class TerminalViewModel extends ViewModel {
    public final Context context;
    public final ServiceConnector clipboardManager;
    public final TerminalSettings terminalRepository;
    public final ConnectionRepository terminalConnectionRepository;
    public final ColorSchemeLoader colorSchemeLoader;

    public final StateFlow terminalService;
    public final StateFlow fontSize;
    public final StateFlow themeName;
    public final StateFlow fontFamily;
    public final StateFlow bellEnabled;
    public final StateFlow vibrateEnabled;
    public final MutableStateFlow showBackgroundPicker;
    public final MutableStateFlow backgroundPickerOpen;
    public final MutableStateFlow restoredWindowsOpen;
    public final MutableStateFlow restoredWindowsOpenView;
    public final MutableStateFlow themeVersion;
    public final MutableStateFlow themeVersionView;
    public int sftpConnectionId;
    public WeakReference contextWr;
    public TerminalSession session;
    public int bellRequestPatternIndex;
    public long lastBellMs;
    public final MutableState keyboardVisible;
    public final MutableState ctrlActive;
    public final MutableState altActive;

    public final State storageContainerState;
    public final SessionCallback sessionCallback;
    public final SessionCallback viewCallback;

    public TerminalViewModel(Context context, ServiceConnector connector, TerminalSettings settings, ConnectionRepository connections, ColorSchemeLoader storage) {
        super();
        // The null checks run before any state is built, so a missing dependency fails first.
        connector.getClass();
        settings.getClass();
        connections.getClass();
        storage.getClass();
        this.context = context;
        this.clipboardManager = connector;
        this.terminalRepository = settings;
        this.terminalConnectionRepository = connections;
        this.colorSchemeLoader = storage;
        this.terminalService = connector.getState();
        // WhileSubscribed(5000) keeps upstream collection running for 5 s after the last
        // subscriber leaves; until settings emit, the values read 20, default and default.
        this.fontSize = FlowKt.stateIn(settings.fontSizeFlow, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), 20);
        this.themeName = FlowKt.stateIn(settings.themeFlow, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), "default");
        this.fontFamily = FlowKt.stateIn(settings.fontFamilyFlow, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), "default");
        Flow bellFlow = settings.bellFlow;
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        Boolean enabled = Boolean.TRUE;
        // Bell and vibration start eagerly, so their values stay current even with no subscriber;
        // both default to true.
        SharingStarted start = SharingStarted.Companion.getEagerly();
        this.bellEnabled = FlowKt.stateIn(bellFlow, scope, start, enabled);
        this.vibrateEnabled = FlowKt.stateIn(settings.vibrationFlow, ViewModelKt.getViewModelScope(this), start, enabled);
        Boolean disabled = Boolean.FALSE;
        this.restoredWindowsOpen = StateFlowKt.MutableStateFlow(disabled);
        // Each ...View field, like backgroundPickerOpen, is the same MutableStateFlow instance as
        // its source, so writes through either name are seen through both.
        this.restoredWindowsOpenView = this.restoredWindowsOpen;
        this.themeVersion = StateFlowKt.MutableStateFlow(0);
        this.themeVersionView = this.themeVersion;
        this.showBackgroundPicker = StateFlowKt.MutableStateFlow(disabled);
        this.backgroundPickerOpen = this.showBackgroundPicker;
        // The job is launched during construction, so it may start before the fields assigned
        // below are set.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewModelJob(this, null, 19));
        this.bellRequestPatternIndex = -1;
        this.keyboardVisible = SnapshotStateKt.mutableStateOf(disabled, SnapshotStateKt.structuralEqualityPolicy());
        this.ctrlActive = SnapshotStateKt.mutableStateOf(disabled, SnapshotStateKt.structuralEqualityPolicy());
        this.altActive = SnapshotStateKt.mutableStateOf(disabled, SnapshotStateKt.structuralEqualityPolicy());
        ViewModelLambda storageBlock = new ViewModelLambda(this, 4);
        // derivedStateOf recomputes the value only when a state read by the lambda changes.
        this.storageContainerState = SnapshotStateKt.derivedStateOf(storageBlock);
        // Two distinct callback instances are built; onCleared compares the connector's client
        // with sessionCallback by identity.
        this.sessionCallback = new SessionCallback(this);
        this.viewCallback = new SessionCallback(this);
    }

    @Override
    public final void onCleared() {
        ServiceConnector connector = this.clipboardManager;
        // Any other client on the connector is left in place.
        if (connector.getClient() == this.sessionCallback) {
            connector.clearClient();
        }
    }

    /**
     * These getters read Compose states, so a composable calling them recomposes when the value
     * changes.
     */
    public final boolean isCtrlActive() {
        return (Boolean) this.ctrlActive.getValue();
    }

    public final boolean isAltActive() {
        return (Boolean) this.altActive.getValue();
    }

    public final boolean isKeyboardVisible() {
        return (Boolean) this.keyboardVisible.getValue();
    }

    public final Typeface getTypeface(String fontName) {
        fontName.getClass();
        ColorSchemeLoader storageRepository = this.colorSchemeLoader;
        Context context = storageRepository.context;
        if (fontName.equals("default")) {
            Typeface typeface = Typeface.MONOSPACE;
            typeface.getClass();
            return typeface;
        }
        // A file named <fontName>.ttf in the repository's cache directory is tried first, e.g.
        // mono resolves to mono.ttf there.
        File fontFile = new File(storageRepository.getCacheDir(), fontName.concat(".ttf"));
        if (fontFile.isFile()) {
            Object loaded;
            try {
                loaded = Typeface.createFromFile(fontFile);
            } catch (Throwable e) {
                // A failure is wrapped in Result.Failure so the check below can swap in MONOSPACE
                // instead of throwing.
                loaded = ResultKt.createFailure(e);
            }
            if (loaded instanceof Result.Failure) {
                loaded = Typeface.MONOSPACE;
            }
            loaded.getClass();
            return (Typeface) loaded;
        }
        try {
            // Bundled fonts are copied from the assets into the cache once, then loaded from there
            File cachedFont = new File(context.getCacheDir(), "font_" + fontName + ".ttf");
            // The asset is copied only when the cached file is absent, e.g. fonts/mono.ttf becomes
            // font_mono.ttf in the context's cache directory.
            if (!cachedFont.exists()) {
                try (InputStream input = context.getAssets().open("fonts/" + fontName + ".ttf")) {
                    try (FileOutputStream output = new FileOutputStream(cachedFont)) {
                        input.getClass();
                        ByteStreamsKt.copyTo(input, output, 8192);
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
        TerminalSession session = this.session;
        if (session != null) {
            TerminalEmulator emulator = session.getEmulator();
            // Focus events are only sent when the terminal has enabled focus reporting
            if (emulator != null && emulator.isDecsetInternalBitSet(256)) {
                byte[] bytes;
                if (focused) {
                    bytes = "\u001b[I".getBytes(Charsets.UTF_8);
                    bytes.getClass();
                } else {
                    bytes = "\u001b[O".getBytes(Charsets.UTF_8);
                    bytes.getClass();
                }
                session.write(bytes, 0, bytes.length);
            }
        }
    }

    public final void setCtrlActive(boolean active) {
        this.ctrlActive.setValue(active);
    }

    public final void setAltActive(boolean active) {
        this.altActive.setValue(active);
    }

    public final void setKeyboardVisible(boolean visible) {
        this.keyboardVisible.setValue(visible);
    }
}
