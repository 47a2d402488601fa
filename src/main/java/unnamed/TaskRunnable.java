package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;
import android.util.Log;
import android.view.ActionMode;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.misatro.podroid.MainActivity;

import java.io.File;
import java.nio.MappedByteBuffer;
import java.util.concurrent.TimeUnit;

// Runs one of several small tasks, selected by kind, on the payload object
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    public TaskRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // The payload is cast by kind, so a mismatched kind and payload throws ClassCastException;
        // any kind above 13 or below 0 takes the UmlEngine branch.
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                OwnerView owner = (OwnerView) payload;
                // Layout must finish before the semantics check so that it sees the updated tree;
                // each trace section is closed in finally even if the call throws.
                Trace.beginSection("measureAndLayout");
                try {
                    owner.layoutRoot.measureAndLayout(true);
                } finally {
                    Trace.endSection();
                }
                Trace.beginSection("checkForSemanticsChanges");
                try {
                    owner.checkForSemanticsChanges();
                } finally {
                    Trace.endSection();
                }
                // Cleared only after both steps return; if either throws, the flag stays set.
                owner.needsSemanticsUpdate = false;
                return;
            }
            case 1: {
                ContentCaptureTracker session = (ContentCaptureTracker) payload;
                // An inactive session does nothing, and its requested flag is left untouched.
                if (session.isActive()) {
                    Trace.beginSection("ContentCapture:changeChecker");
                    try {
                        ViewWrapper view = session.view;
                        view.measureAndLayout(true);
                        PackedIntSet previous = session.previous;
                        int[] elements = previous.elements;
                        long[] metadata = previous.metadata;
                        // Each metadata long holds 8 one-byte slot states. With fewer than two
                        // longs, lastGroup is negative and the scan is skipped.
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long slots = metadata[group];
                                // skip groups without any occupied slot
                                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                    // This is 8 for every group before the last and 7 for the last
                                    // one. For example, with lastGroup 2, groups 0 and 1 scan 8
                                    // slots and group 2 scans 7.
                                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        // A slot is occupied when the high bit of its byte is
                                        // clear. Its element sits at index group * 8 + slot.
                                        if ((0xffL & slots) < 128L) {
                                            int id = elements[(group << 3) + slot];
                                            // Any id from the previous pass that is missing now
                                            // gets a disappear event, and the signal is sent once
                                            // per such id.
                                            if (!session.currentIds().contains(id)) {
                                                session.pending.add(new AppearEvent(id, session.root, EventType.VIEW_DISAPPEAR, null));
                                                session.signal.send(Unit.INSTANCE);
                                            }
                                        }
                                        slots >>= 8;
                                    }
                                    // A short count only happens on the last group, so this ends
                                    // the scan there.
                                    if (slotCount != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents");
                        try {
                            session.sendAppearEvents(view.getSemanticsOwner().root(), session.previousSnapshot);
                        } finally {
                            Trace.endSection();
                        }
                        // The current ids become the baseline only after the disappear and appear
                        // events have been computed against the old state.
                        session.updateCurrent(session.currentIds());
                        session.flush();
                        // This is reached only when every step succeeded; an exception leaves
                        // requested true.
                        session.requested = false;
                    } finally {
                        Trace.endSection();
                    }
                }
                return;
            }
            case 2: {
                SelectionHolder selectionHolder = (SelectionHolder) payload;
                ActionMode mode = selectionHolder.actionMode;
                if (mode != null) {
                    mode.finish();
                    return;
                }
                return;
            }
            case 3: {
                AvfEngine engine = (AvfEngine) payload;
                // The bridge is spawned at most once; while it is non-null this kind does nothing.
                if (engine.bridge == null) {
                    File avfSocket = BridgeUtils.socketFile(engine.context);
                    // Without the socket file, bridge stays null and nothing is spawned.
                    if (!avfSocket.exists()) {
                        Log.e("AvfEngine", "bridge missing at " + avfSocket.getAbsolutePath());
                        return;
                    }
                    // AVF control socket inside the app's files directory
                    engine.bridge = BridgeUtils.spawn(engine.context, engine.controlSocketPath(),
                        StringFormatter.join(engine.context.getFilesDir().getAbsolutePath(), "/avf-ctrl.sock"),
                        engine.config, new ResizeListener(engine, 1));
                    Log.d("AvfEngine", "AVF bridge auto-spawned (resize-notifying)");
                    return;
                }
                return;
            }
            case 4: {
                // The pending runnable is cleared only after it returns; if it throws, it stays
                // set.
                PendingRunnable holder = (PendingRunnable) payload;
                Runnable runnable = holder.pending;
                if (runnable != null) {
                    runnable.run();
                    holder.pending = null;
                    return;
                }
                return;
            }
            case 5: {
                MainActivity mainActivity = (MainActivity) payload;
                try {
                    FragmentUtils.retryCommit(mainActivity);
                    return;
                } catch (IllegalStateException withMessage) {
                    // Only these two exact messages are swallowed. Any other IllegalStateException
                    // or NullPointerException propagates, so the text must match character for
                    // character.
                    if (Objects2.equals(withMessage.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    } else {
                        throw withMessage;
                    }
                } catch (NullPointerException withMessage2) {
                    if (Objects2.equals(withMessage2.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        return;
                    } else {
                        throw withMessage2;
                    }
                }
            }
            case 6: {
                ShutdownHelper helper = (ShutdownHelper) payload;
                ShutdownHelper.close(helper);
                return;
            }
            case 7: {
                FontLoadTask task = (FontLoadTask) payload;
                synchronized (task.lock) {
                    // If the callback was already cleared, the run returns without fetching
                    // anything.
                    if (task.callback == null) {
                        return;
                    }
                }
                Throwable failure;
                try {
                    FontFetchResult result = task.fetchFonts();
                    int resultCode = result.status;
                    if (resultCode == 2) {
                        synchronized (task.lock) {
                        }
                    }
                    // Any nonzero status becomes a failure delivered through onFailed below.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    MetadataRepo metadataRepo;
                    try {
                        int tag = TraceTags.TAG;
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        FontLoader emojiCompatConfig = task.loader;
                        Context context = task.context;
                        emojiCompatConfig.getClass();
                        FontFetchResult[] fontInfoSet = {result};
                        TypefaceFactory.beginSection("TypefaceCompat.createFromFontInfo");
                        Typeface emojiTypeface;
                        try {
                            emojiTypeface = TypefaceCompat.instance.createFromFontInfo(context, fontInfoSet);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer emojiByteBuffer = VmSettingsUiKt.mapFileFromUri(task.context, result.fontUri);
                        // A missing buffer or typeface is turned into a failure instead of
                        // building a repo.
                        if (emojiByteBuffer == null || emojiTypeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new MetadataRepo(emojiTypeface, FloatUtils.readMetadata(emojiByteBuffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        int i = TraceTags.TAG;
                        Trace.endSection();
                    }
                    // The callback is re-read under the lock because it may have been cleared
                    // while loading. It is invoked while the lock is held.
                    synchronized (task.lock) {
                        FontCallback stateCallback = task.callback;
                        if (stateCallback != null) {
                            stateCallback.onLoaded(metadataRepo);
                        }
                    }
                    task.release();
                    return;
                } catch (Throwable th) {
                    failure = th;
                }
                // Every throwable from the fetch or build, including the status error, ends up
                // here.
                synchronized (task.lock) {
                    FontCallback stateCallback2 = task.callback;
                    if (stateCallback2 != null) {
                        stateCallback2.onFailed(failure);
                    }
                }
                // release is called on both the success and the failure path.
                task.release();
                return;
            }
            case 8: {
                LifecycleState state = (LifecycleState) payload;
                LifecycleRegistry registry = state.registry;
                // Pausing is done first, so the stop check below can see paused in the same run.
                if (state.startedCount == 0) {
                    state.paused = true;
                    registry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
                }
                // ON_STOP is sent only when the pause has happened and resumedCount is zero.
                if (state.resumedCount == 0 && state.paused) {
                    registry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
                    state.stopped = true;
                    return;
                }
                return;
            }
            case 9: {
                Process process = (Process) payload;
                try {
                    // This blocks the calling thread for up to 3 seconds, plus 2 more after a
                    // forced kill, about 5 seconds at most.
                    if (!process.waitFor(3L, TimeUnit.SECONDS)) {
                        process.destroyForcibly();
                        process.waitFor(2L, TimeUnit.SECONDS);
                        return;
                    }
                    return;
                } catch (Exception unused) {
                    // Any exception here, including an interrupt, kills the process without
                    // waiting further.
                    process.destroyForcibly();
                    return;
                }
            }
            case 10: {
                QemuEngine engine2 = (QemuEngine) payload;
                // Auto-start needs four things: no bridge yet, one of the two listed states, no
                // stop requested, and an existing socket file.
                if (engine2.bridge == null) {
                    if (engine2.stateFlow.getValue() instanceof BooleanMarker
                            || engine2.stateFlow.getValue() instanceof ContinueEvent) {
                        if (!engine2.stopRequested.get()) {
                            if (BridgeUtils.socketFile(engine2.context).exists()) {
                                // No resize listener is passed, unlike the AVF branch.
                                engine2.bridge = BridgeUtils.spawn(engine2.context, engine2.terminalSocketPath(),
                                    engine2.qmpSocketPath(), engine2.config, null);
                                Log.d("QemuEngine", "Bridge auto-started on terminal.sock");
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 11: {
                ViewCleaner.clean((ViewCleaner) payload);
                return;
            }
            case 12: {
                View view = (View) payload;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            }
            case 13: {
                ImeRequest request = (ImeRequest) payload;
                Binding binding = request.binding;
                // The pending marker is cleared first, so a new request can be queued while this
                // batch runs.
                request.pending = null;
                MutableNodeVector nodeVector = request.nodes;
                View hostView = request.view;
                // If another text editor in the window holds focus, the whole queued batch is
                // dropped without touching the keyboard.
                if (!hostView.isFocused()) {
                    View rootView = hostView.getRootView();
                    View focusedChild = rootView.findFocus();
                    if (focusedChild != null && focusedChild.onCheckIsTextEditor()) {
                        nodeVector.clear();
                        return;
                    }
                }
                Object[] nodes = nodeVector.elements;
                int nodesSize = nodeVector.size;
                Boolean restartInput = null;
                Boolean showKeyboard = null;
                int i3 = 0;
                while (true) {
                    if (i3 >= nodesSize) {
                        nodeVector.clear();
                        // Order matters here: a restart toward true runs before showing or hiding,
                        // and a restart toward false runs after hiding.
                        if (Objects2.equals(restartInput, Boolean.TRUE)) {
                            InputMethodManager inputMethodManager = (InputMethodManager) ((LazyHolder) binding.lazyInputMethodManager).getValue();
                            View view = (View) binding.view;
                            inputMethodManager.restartInput(view);
                        }
                        if (showKeyboard != null) {
                            if (showKeyboard.booleanValue()) {
                                ((MultiKindHolder) ((MultiKindHolder) binding.keyboardController).delegate).requestEditorFocus();
                            } else {
                                ((MultiKindHolder) ((MultiKindHolder) binding.keyboardController).delegate).hideKeyboard();
                            }
                        }
                        if (Objects2.equals(restartInput, Boolean.FALSE)) {
                            InputMethodManager inputMethodManager2 = (InputMethodManager) ((LazyHolder) binding.lazyInputMethodManager).getValue();
                            View view2 = (View) binding.view;
                            inputMethodManager2.restartInput(view2);
                            return;
                        }
                        return;
                    }
                    ImeOp imeOptions = (ImeOp) nodes[i3];
                    switch (imeOptions.ordinal()) {
                        // Ordinals 0 and 1 set both flags. A later op overrides an earlier one, so
                        // only the final state counts.
                        case 0:
                            i3++;
                            restartInput = true;
                            showKeyboard = restartInput;
                            break;
                        case 1:
                            i3++;
                            restartInput = false;
                            showKeyboard = restartInput;
                            break;
                        case 2:
                        case 3:
                            // After an op that left restartInput false, show and hide requests are
                            // ignored. For example, with ordinal 1 followed by ShowKeyboard,
                            // showKeyboard stays false and the keyboard is hidden.
                            if (!Objects2.equals(restartInput, Boolean.FALSE)) {
                                showKeyboard = imeOptions == ImeOp.ShowKeyboard;
                            }
                            i3++;
                            break;
                        default:
                            CoroutineErrors.unreachable();
                            return;
                    }
                }
            }
            default: {
                UmlEngine engine3 = (UmlEngine) payload;
                // Mirrors the QemuEngine branch but checks the finalized flag, and logs only when
                // a session was actually spawned.
                if (engine3.terminalSession == null) {
                    if (engine3.vmState.getValue() instanceof BooleanMarker
                            || engine3.vmState.getValue() instanceof ContinueEvent) {
                        if (!engine3.finalized.get()) {
                            File bridgeSock = BridgeUtils.socketFile(engine3.context);
                            if (bridgeSock.exists()) {
                                engine3.terminalSession = BridgeUtils.spawn(engine3.context, engine3.terminalSocketPath(),
                                    engine3.controlSocketPath(), engine3.engineLog, null);
                                Log.d("UmlEngine", "Bridge auto-started on terminal.sock");
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
