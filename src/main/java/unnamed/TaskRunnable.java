/*
 * A Runnable whose run method switches on the kind fixed at construction and casts the payload to
 * the type that branch needs, so the pair given to the constructor must agree or run throws
 * ClassCastException. Each branch works only on its payload's fields and calls. Some branches
 * reset a busy flag or clear a pending runnable once their work is done; others assign a bridge
 * that later runs check for null, so a bridge already set is not replaced. Trace sections are
 * opened and closed in try/finally pairs, so every begin has a matching end even when the traced
 * work throws. No branch keeps state in the TaskRunnable itself.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;
import android.util.Log;
import android.view.ActionMode;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.ComponentActivity;
import androidx.collection.MutableIntSet;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.node.Owner;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.MetadataRepo;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import unnamed.TaskRunnableLibraryTypes.AccessibilityDelegate;
import unnamed.TaskRunnableLibraryTypes.BackPressFallback;
import unnamed.TaskRunnableLibraryTypes.ContentCaptureEvent;
import unnamed.TaskRunnableLibraryTypes.ContentCaptureEventType;
import unnamed.TaskRunnableLibraryTypes.ContentCaptureManager;
import unnamed.TaskRunnableLibraryTypes.FontRequestMetadataLoader;
import unnamed.TaskRunnableLibraryTypes.ProcessLifecycleState;
import unnamed.TaskRunnableLibraryTypes.ReportFullyDrawnExecutor;
import unnamed.TaskRunnableLibraryTypes.ShutdownHelper;
import unnamed.TaskRunnableLibraryTypes.TextInputCommand;
import unnamed.TaskRunnableLibraryTypes.TextInputService;
import unnamed.TaskRunnableLibraryTypes.TextToolbar;
import unnamed.TaskRunnableLibraryTypes.ViewCleaner;

// Runs one of several small tasks, selected by kind, on the payload object.
// Library kinds (copies of library Runnables; their private state is in TaskRunnableLibraryTypes):
// 0 compose-ui AndroidComposeViewAccessibilityDelegateCompat.semanticsChangeChecker,
// 1 compose-ui AndroidContentCaptureManager.contentCaptureChangeChecker, 2 the text toolbar's
// action mode finish, 4 activity's ReportFullyDrawnExecutorImpl, 5 activity's back fallback,
// 6 and 11 unidentified, 7 emoji2 FontRequestMetadataLoader.createMetadata, 8 lifecycle-process
// ProcessLifecycleOwner's delayed pause, 13 compose-ui TextInputServiceAndroid.processInputCommands.
// App kinds: 3 AvfEngine, 10 QemuEngine and the default one UmlEngine auto-spawn the terminal
// bridge (TerminalBridge), 9 reaps a process, 12 shows the soft keyboard for a view.
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run; any value other than 0 to 13 reaches the default branch, which
     * casts the payload to UmlEngine.
     */
    public final int kind;
    /**
     * Cast only inside run, so a payload of the wrong type for the kind fails when run executes,
     * not at construction.
     */
    public final Object payload;

    public TaskRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                AccessibilityDelegate owner = (AccessibilityDelegate) payload;
                // Layout is measured before the semantics check, and each step gets its own trace
                // section, closed in finally even if the step throws.
                Trace.beginSection("measureAndLayout");
                try {
                    owner.view.measureAndLayout(true);
                } finally {
                    Trace.endSection();
                }
                Trace.beginSection("checkForSemanticsChanges");
                try {
                    owner.checkForSemanticsChanges();
                } finally {
                    Trace.endSection();
                }
                // Reset only after both steps return normally; if either throws, the flag stays
                // true.
                owner.checkingForSemanticsChanges = false;
                return;
            }
            case 1: {
                ContentCaptureManager session = (ContentCaptureManager) payload;
                // When capture is disabled nothing runs, including the flag reset near the end of
                // this branch.
                if (session.isEnabled()) {
                    Trace.beginSection("ContentCapture:changeChecker");
                    try {
                        Owner view = session.view;
                        view.measureAndLayout(true);
                        MutableIntSet previous = session.previousSemanticsNodeIds;
                        int[] elements = previous.elements;
                        long[] metadata = previous.metadata;
                        // Scans metadata groups 0 to length - 2, eight slot bytes per long; with
                        // fewer than two longs lastGroup is negative and the scan is skipped.
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long slots = metadata[group];
                                // skip groups without any occupied slot
                                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                    // Eight slots per group except the last, which gets seven. For
                                    // group 0 with lastGroup 2, ~(0 - 2) is 1 and 1 >>> 31 is 0,
                                    // giving 8; at group 2, ~0 is -1 and -1 >>> 31 is 1, giving 7.
                                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        // A slot byte below 128 marks an occupied slot; its id
                                        // sits at elements[group * 8 + slot], so group 2, slot 5
                                        // reads index 21.
                                        if ((0xffL & slots) < 128L) {
                                            int id = elements[(group << 3) + slot];
                                            // Each previous id missing from the current nodes
                                            // yields one VIEW_DISAPPEAR event stamped with the
                                            // snapshot time, plus one Unit on the bounds channel;
                                            // the offer result is ignored.
                                            if (!session.getCurrentSemanticsNodes().contains(id)) {
                                                session.bufferedEvents.add(new ContentCaptureEvent(id, session.currentSemanticsNodesSnapshotTimestampMillis, ContentCaptureEventType.VIEW_DISAPPEAR, null));
                                                // trySend(Unit): Kotlin's trySend has a mangled JVM name; offer is its Java-callable form
                                                session.boundsUpdateChannel.offer(Unit.INSTANCE);
                                            }
                                        }
                                        // Moves the next slot's byte into the low eight bits.
                                        slots >>= 8;
                                    }
                                    // Only the last group has fewer than eight slots, so this ends
                                    // the scan once that group is processed.
                                    if (slotCount != 8) {
                                        break;
                                    }
                                }
                                // Also ends the scan when the last group was skipped as entirely
                                // empty, because then the inner loop and its break are never
                                // reached.
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents");
                        try {
                            // Compares the current unmerged root with the root kept from the
                            // previous pass to emit appear events.
                            session.sendContentCaptureAppearEvents(view.getSemanticsOwner().getUnmergedRootSemanticsNode(), session.previousSemanticsRoot);
                        } finally {
                            Trace.endSection();
                        }
                        // The current ids become the baseline only after the disappear and appear
                        // events have been computed against the old state.
                        // (In Compose: property changes against the current nodes, then the copy of
                        // the current nodes is kept as the next pass's baseline.)
                        session.checkForContentCapturePropertyChanges(session.getCurrentSemanticsNodes());
                        session.updateSemanticsCopy();
                        // Cleared inside the outer try, so any exception above leaves it true,
                        // while the finally below still closes the changeChecker section.
                        session.checkingForSemanticsChanges = false;
                    } finally {
                        Trace.endSection();
                    }
                }
                return;
            }
            case 2: {
                TextToolbar selectionHolder = (TextToolbar) payload;
                ActionMode mode = selectionHolder.actionMode;
                // A null action mode makes this a no-op.
                if (mode != null) {
                    mode.finish();
                    return;
                }
                return;
            }
            case 3: {
                AvfEngine engine = (AvfEngine) payload;
                // A bridge that is already set is kept, so repeated runs create at most one.
                if (engine.bridge == null) {
                    File avfSocket = TerminalBridge.locate(engine.context);
                    // If the file is missing, the branch logs and returns with bridge still null,
                    // so a later run can try again.
                    if (!avfSocket.exists()) {
                        Log.e("AvfEngine", "bridge missing at " + avfSocket.getAbsolutePath());
                        return;
                    }
                    // AVF control socket inside the app's files directory
                    engine.bridge = TerminalBridge.createAgainstTerminalSocket(engine.context, engine.controlSocketPath(),
                        engine.context.getFilesDir().getAbsolutePath().concat("/avf-ctrl.sock"),
                        engine.engineLog, new ResizeListener(engine, 1));
                    Log.d("AvfEngine", "AVF bridge auto-spawned (resize-notifying)");
                    return;
                }
                return;
            }
            case 4: {
                ReportFullyDrawnExecutor holder = (ReportFullyDrawnExecutor) payload;
                // The pending runnable is run and then cleared; if it throws, the clear is skipped
                // and the field still holds it.
                Runnable runnable = holder.currentRunnable;
                if (runnable != null) {
                    runnable.run();
                    holder.currentRunnable = null;
                    return;
                }
                return;
            }
            case 5: {
                ComponentActivity mainActivity = (ComponentActivity) payload;
                try {
                    // super.onBackPressed() of ComponentActivity, i.e. Activity's
                    BackPressFallback.superOnBackPressed(mainActivity);
                    return;
                } catch (IllegalStateException withMessage) {
                    // Only this exact message is swallowed; any other IllegalStateException,
                    // including one with a null message, is rethrown.
                    if (Intrinsics.areEqual(withMessage.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    } else {
                        throw withMessage;
                    }
                } catch (NullPointerException withMessage2) {
                    // The same rule applies to NullPointerException: only this exact message is
                    // swallowed and any other is rethrown.
                    if (Intrinsics.areEqual(withMessage2.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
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
                FontRequestMetadataLoader task = (FontRequestMetadataLoader) payload;
                // The callback is checked under mLock; with no callback registered, the load is
                // skipped and cleanUp is not called.
                synchronized (task.mLock) {
                    if (task.mCallback == null) {
                        return;
                    }
                }
                Throwable failure;
                try {
                    // Any failure from here through onLoaded is caught below and passed to
                    // onFailed.
                    FontsContractCompat.FontInfo result = task.retrieveFontInfo();
                    int resultCode = result.getResultCode();
                    // 2 is FAIL_REASON_FONT_LOAD_ERROR, where the library retries under its retry
                    // policy (none set, so the block is empty)
                    if (resultCode == 2) {
                        synchronized (task.mLock) {
                        }
                    }
                    // Every non-zero code fails the load; for example, code 1 gives the message
                    // fetchFonts result is not OK. (1).
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    MetadataRepo metadataRepo;
                    try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        FontRequestEmojiCompatConfig.FontProviderHelper emojiCompatConfig = task.mFontProviderHelper;
                        Context context = task.mContext;
                        // Throws NullPointerException here if the helper is null, before
                        // buildTypeface runs.
                        emojiCompatConfig.getClass();
                        // buildTypeface is TypefaceCompat.createFromFontInfo(context, null, {result},
                        // NORMAL), inside its own "TypefaceCompat.createFromFontInfo" trace section
                        Typeface emojiTypeface;
                        emojiTypeface = emojiCompatConfig.buildTypeface(context, result);
                        ByteBuffer emojiByteBuffer = TypefaceCompatUtil.mmap(task.mContext, null, result.getUri());
                        // Both the mapped font bytes and the typeface are required; if either is
                        // null, the load fails.
                        if (emojiByteBuffer == null || emojiTypeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        // MetadataRepo.create reads the metadata inside its own
                        // "EmojiCompat.MetadataRepo.create" trace section
                        metadataRepo = MetadataRepo.create(emojiTypeface, emojiByteBuffer);
                    } finally {
                        // Closes the buildTypeface section whether or not the typeface or metadata
                        // step threw.
                        Trace.endSection();
                    }
                    synchronized (task.mLock) {
                        // Read again under the lock and null-checked, because the lock was
                        // released while loading.
                        EmojiCompat.MetadataRepoLoaderCallback stateCallback = task.mCallback;
                        if (stateCallback != null) {
                            stateCallback.onLoaded(metadataRepo);
                        }
                    }
                    // cleanUp runs on both the success path and the failure path below.
                    task.cleanUp();
                    return;
                } catch (Throwable th) {
                    // An exception thrown by onLoaded also lands here, so the callback can receive
                    // onLoaded followed by onFailed.
                    failure = th;
                }
                synchronized (task.mLock) {
                    EmojiCompat.MetadataRepoLoaderCallback stateCallback2 = task.mCallback;
                    if (stateCallback2 != null) {
                        stateCallback2.onFailed(failure);
                    }
                }
                task.cleanUp();
                return;
            }
            case 8: {
                ProcessLifecycleState state = (ProcessLifecycleState) payload;
                LifecycleRegistry registry = state.mRegistry;
                // With no resumed count, ON_PAUSE is dispatched and mPauseSent is recorded; the
                // ON_STOP check below depends on that flag.
                if (state.mResumedCounter == 0) {
                    state.mPauseSent = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                // ON_STOP is sent only when the pause has happened and the started count is zero.
                if (state.mStartedCounter == 0 && state.mPauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    // Recorded only after ON_STOP has been dispatched.
                    state.mStopSent = true;
                    return;
                }
                return;
            }
            case 9: {
                Process process = (Process) payload;
                try {
                    // Waits up to 3 seconds for a normal exit. Otherwise the process is killed and
                    // the branch waits up to 2 more seconds, returning whether or not it has
                    // exited.
                    if (!process.waitFor(3L, TimeUnit.SECONDS)) {
                        process.destroyForcibly();
                        process.waitFor(2L, TimeUnit.SECONDS);
                        return;
                    }
                    return;
                } catch (Exception unused) {
                    // Any exception while waiting, such as an interrupt, ends in a forced kill
                    // with no further wait.
                    process.destroyForcibly();
                    return;
                }
            }
            case 10: {
                QemuEngine engine2 = (QemuEngine) payload;
                if (engine2.bridge == null) {
                    // The bridge starts only while vmState holds a BooleanMarker or ContinueEvent,
                    // no stop is requested and the located file exists; if any check fails, bridge
                    // stays null for a later run.
                    if (engine2.vmState.getValue() instanceof BooleanMarker
                            || engine2.vmState.getValue() instanceof ContinueEvent) {
                        if (!engine2.stopRequested.get()) {
                            if (TerminalBridge.locate(engine2.context).exists()) {
                                // Passes the QMP socket path as the second socket and no resize
                                // listener.
                                engine2.bridge = TerminalBridge.createAgainstTerminalSocket(engine2.context, engine2.terminalSocketPath(),
                                    engine2.qmpSocketPath(), engine2.engineLog, null);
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
                TextInputService request = (TextInputService) payload;
                androidx.compose.ui.text.input.InputMethodManager binding = request.inputMethodManager;
                // Cleared at the start, so even the early return below leaves no frame callback
                // recorded.
                request.frameCallback = null;
                MutableVector<TextInputCommand> nodeVector = request.textInputCommandQueue;
                View hostView = request.view;
                // If another view holds focus and is a text editor, the queued commands are
                // discarded without touching the keyboard.
                if (!hostView.isFocused()) {
                    View rootView = hostView.getRootView();
                    View focusedChild = rootView.findFocus();
                    if (focusedChild != null && focusedChild.onCheckIsTextEditor()) {
                        nodeVector.clear();
                        return;
                    }
                }
                Object[] nodes = nodeVector.content;
                int nodesSize = nodeVector.getSize();
                // A null in either variable means no command asked for that change.
                Boolean restartInput = null;
                Boolean showKeyboard = null;
                int i3 = 0;
                while (true) {
                    if (i3 >= nodesSize) {
                        nodeVector.clear();
                        // Order matters here: a restart toward true runs before showing or hiding,
                        // and a restart toward false runs after hiding.
                        // InputMethodManagerImpl: restartInput() is imm.restartInput(view);
                        // showSoftInput()/hideSoftInput() go through SoftwareKeyboardControllerCompat.
                        if (Intrinsics.areEqual(restartInput, Boolean.TRUE)) {
                            binding.restartInput();
                        }
                        if (showKeyboard != null) {
                            if (showKeyboard.booleanValue()) {
                                binding.showSoftInput();
                            } else {
                                binding.hideSoftInput();
                            }
                        }
                        if (Intrinsics.areEqual(restartInput, Boolean.FALSE)) {
                            binding.restartInput();
                            return;
                        }
                        return;
                    }
                    TextInputCommand imeOptions = (TextInputCommand) nodes[i3];
                    switch (imeOptions.ordinal()) {
                        // Folds the queue as follows. Ordinal 0 sets both values to true and
                        // ordinal 1 sets both to false. Ordinals 2 and 3 set show to whether the
                        // command is ShowKeyboard, unless a restart toward false is pending. For
                        // example, queue [1, 2] ends with restart false and show false, so the run
                        // hides the keyboard and then restarts input.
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
                            if (!Intrinsics.areEqual(restartInput, Boolean.FALSE)) {
                                showKeyboard = imeOptions == TextInputCommand.ShowKeyboard;
                            }
                            i3++;
                            break;
                        default:
                            // An unknown ordinal throws before the queue is cleared, so its
                            // commands stay queued.
                            throw new NoWhenBranchMatchedException();
                    }
                }
            }
            default: {
                UmlEngine engine3 = (UmlEngine) payload;
                // Follows the same auto-start checks as the QemuEngine branch, but tests
                // terminalSession and the finalized flag, and logs only when a session is actually
                // created.
                if (engine3.terminalSession == null) {
                    if (engine3.vmState.getValue() instanceof BooleanMarker
                            || engine3.vmState.getValue() instanceof ContinueEvent) {
                        if (!engine3.finalized.get()) {
                            File bridgeSock = TerminalBridge.locate(engine3.context);
                            if (bridgeSock.exists()) {
                                // Passes the control socket path as the second socket and no
                                // resize listener.
                                engine3.terminalSession = TerminalBridge.createAgainstTerminalSocket(engine3.context, engine3.terminalSocketPath(),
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
