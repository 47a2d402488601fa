package unnamed;

import android.content.Context;
import android.view.ActionMode;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.collection.IntObjectMap;
import androidx.collection.MutableIntSet;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.node.Owner;
import androidx.compose.ui.platform.SemanticsNodeCopy;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.lifecycle.LifecycleRegistry;

import java.lang.invoke.MethodHandle;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.channels.Channel;

/**
 * What TaskRunnable's library kinds (0 to 2, 4 to 8, 11 and 13) reach of library internals that
 * the served libraries keep private, package-private or synthetic (Compose UI 1.9.0, activity
 * 1.10.1, emoji2, lifecycle-process), or do not have (some copies come from a later Compose).
 * Each type holds only the members those kinds touch, under the library's own member names where
 * the library has them. The compose view is held as its Owner (javac cannot read the served
 * AndroidComposeView class file; Owner has the measureAndLayout and getSemanticsOwner they call). Nothing in this build creates a TaskRunnable of a library kind (the real
 * libraries run their own Runnables; the app posts kind 12 and runs kind 9 and the engine kinds),
 * so these types only let the file compile. The app kinds (3, 9, 10, 12 and the default one, the
 * UML terminal bridge) use none of this.
 */
final class TaskRunnableLibraryTypes {
    private TaskRunnableLibraryTypes() {
    }

    /**
     * Kind 0: AndroidComposeViewAccessibilityDelegateCompat's semanticsChangeChecker state: its view,
     * its private checkingForSemanticsChanges flag and private checkForSemanticsChanges().
     */
    abstract static class AccessibilityDelegate {
        Owner view;
        boolean checkingForSemanticsChanges;

        abstract void checkForSemanticsChanges();
    }

    /**
     * Kind 1: AndroidContentCaptureManager's contentCaptureChangeChecker state (a later Compose,
     * which keeps the previous pass's ids in an IntSet).
     */
    abstract static class ContentCaptureManager {
        Owner view;
        /** The semantics ids seen by the previous pass. */
        MutableIntSet previousSemanticsNodeIds;
        long currentSemanticsNodesSnapshotTimestampMillis;
        List<ContentCaptureEvent> bufferedEvents;
        Channel<Unit> boundsUpdateChannel;
        SemanticsNodeCopy previousSemanticsRoot;
        boolean checkingForSemanticsChanges;

        /** isEnabled$ui_release: content capture is on and a session exists. */
        abstract boolean isEnabled();

        abstract IntObjectMap<?> getCurrentSemanticsNodes();

        abstract void sendContentCaptureAppearEvents(SemanticsNode newNode, SemanticsNodeCopy oldNode);

        abstract void checkForContentCapturePropertyChanges(IntObjectMap<?> newSemanticsNodes);

        abstract void updateSemanticsCopy();
    }

    /** Kind 1: the file-private ContentCaptureEvent (id, timestamp, type, structure). */
    static final class ContentCaptureEvent {
        final int id;
        final long timestamp;
        final ContentCaptureEventType type;
        final Object structureCompat;

        ContentCaptureEvent(int id, long timestamp, ContentCaptureEventType type, Object structureCompat) {
            this.id = id;
            this.timestamp = timestamp;
            this.type = type;
            this.structureCompat = structureCompat;
        }
    }

    /** Kind 1: the file-private ContentCaptureEventType. */
    enum ContentCaptureEventType {
        VIEW_DISAPPEAR
    }

    /** Kind 2: the text toolbar's private action mode (AndroidTextToolbar.actionMode). */
    abstract static class TextToolbar {
        ActionMode actionMode;
    }

    /** Kind 4: ComponentActivity's package-private ReportFullyDrawnExecutorImpl. */
    abstract static class ReportFullyDrawnExecutor {
        Runnable currentRunnable;
    }

    /**
     * Kind 5: ComponentActivity's back fallback calls super.onBackPressed() (Activity's) through
     * the synthetic accessor Kotlin writes for it, which javac may not call; a method handle does.
     */
    static final class BackPressFallback {
        private static final MethodHandle SUPER_ON_BACK_PRESSED = LibraryHandles.method(ComponentActivity.class,
                "access$onBackPressed$s1027565324", ComponentActivity.class);

        private BackPressFallback() {
        }

        /** Activity.onBackPressed() on the activity; its exceptions pass through unwrapped. */
        static void superOnBackPressed(ComponentActivity activity) {
            LibraryHandles.call(SUPER_ON_BACK_PRESSED, activity);
        }
    }

    /** Kind 6: an unidentified library object whose Runnable closes it. */
    abstract static class ShutdownHelper {
        abstract void close();

        static void close(ShutdownHelper helper) {
            helper.close();
        }
    }

    /**
     * Kind 7: emoji2's package-private FontRequestEmojiCompatConfig.FontRequestMetadataLoader
     * (createMetadata): its private lock, context and font provider helper, its callback, and its
     * private retrieveFontInfo() and cleanUp().
     */
    abstract static class FontRequestMetadataLoader {
        Object mLock;
        Context mContext;
        FontRequestEmojiCompatConfig.FontProviderHelper mFontProviderHelper;
        EmojiCompat.MetadataRepoLoaderCallback mCallback;

        abstract FontsContractCompat.FontInfo retrieveFontInfo();

        abstract void cleanUp();
    }

    /**
     * Kind 8: ProcessLifecycleOwner's private counters and flags that its delayed pause Runnable
     * (dispatchPauseIfNeeded, then dispatchStopIfNeeded) reads.
     */
    abstract static class ProcessLifecycleState {
        LifecycleRegistry mRegistry;
        int mResumedCounter;
        int mStartedCounter;
        boolean mPauseSent;
        boolean mStopSent;
    }

    /** Kind 11: an unidentified library object whose Runnable cleans it up. */
    abstract static class ViewCleaner {
        abstract void clean();

        static void clean(ViewCleaner cleaner) {
            cleaner.clean();
        }
    }

    /**
     * Kind 13: TextInputServiceAndroid's private state that its frame callback (processInputCommands)
     * reads: the view, the IME manager (compose's InputMethodManager, whose restartInput() is
     * imm.restartInput(view) and whose showSoftInput()/hideSoftInput() go through
     * SoftwareKeyboardControllerCompat), the frame callback and the command queue.
     */
    abstract static class TextInputService {
        View view;
        androidx.compose.ui.text.input.InputMethodManager inputMethodManager;
        Runnable frameCallback;
        MutableVector<TextInputCommand> textInputCommandQueue;
    }

    /** Kind 13: TextInputServiceAndroid's private TextInputCommand. */
    enum TextInputCommand {
        StartInput,
        StopInput,
        ShowKeyboard,
        HideKeyboard
    }
}
