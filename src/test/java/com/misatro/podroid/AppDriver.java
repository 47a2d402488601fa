package com.misatro.podroid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.datastore.preferences.core.Preferences;

import com.misatro.podroid.service.PodroidService;
import com.termux.terminal.TerminalEmulator;
import com.termux.view.TerminalView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import unnamed.BooleanMarker;
import unnamed.PreferenceKeyNames;

/** What the screen tests share: running the main looper, waiting for other threads, the settings store. */
final class AppDriver {
    private AppDriver() {
    }

    /** Runs the main looper 500 ms ahead: a recomposition and the status label's transition. */
    static void frames() {
        advance(Duration.ofMillis(500));
    }

    /**
     * Runs the main looper's tasks due within span, moving the clock to each. Not idleFor: while
     * the stopping indicator animates, each vsync moves the clock on by the frame delay and posts
     * the next frame due at once, and idle and idleFor never return.
     */
    static void advance(Duration span) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + span.toMillis();
        for (int task = 0; task < 10_000; task++) {
            if (!looper.isIdle()) {
                looper.runOneTask();
                continue;
            }
            Duration next = looper.getNextScheduledTaskTime();
            if (next.isZero() || next.toMillis() > end) {
                break;
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(0, next.toMillis() - SystemClock.uptimeMillis())));
        }
        ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(0, end - SystemClock.uptimeMillis())));
    }

    /** Waits (at most 10 s) for work on DataStore's and other threads to reach the screen. */
    static void await(BooleanSupplier condition) {
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            frames();
        }
    }

    /** The texts are shown, or come within the await deadline (a stored setting reaches the screen a little later). */
    static void assertShows(View view, String... texts) {
        long deadline = System.nanoTime() + 10_000_000_000L;
        List<String> shown;
        while (!(shown = ComposeNodes.texts(view)).containsAll(List.of(texts))) {
            assertTrue(List.of(texts) + " not all in " + shown, System.nanoTime() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            frames();
        }
    }

    /**
     * Starts MainActivity with START_VM on the VM host stand-in, as the launcher's intent would, and
     * opens the terminal once the VM runs.
     */
    static MainActivity openTerminal(Application app, VmHostStandIn host) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).setAction(PodroidService.ACTION_START)).setup().get();
        View screen = activity.getWindow().getDecorView();
        host.waitFor("the VM to run", () -> host.state() instanceof BooleanMarker);
        host.waitFor("home's Open terminal", () -> ComposeNodes.find(screen, "Open terminal") != null);
        ComposeNodes.click(screen, "Open terminal");
        return activity;
    }

    /** The shown dialog window holding a node with text (a sheet's, a dialog's), once it shows. */
    static View dialogWith(VmHostStandIn host, String text) {
        View[] found = new View[1];
        host.waitFor("a window with " + text, () -> {
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            for (int i = dialogs.size() - 1; i >= 0 && found[0] == null; i--) {
                View decor = dialogs.get(i).getWindow().getDecorView();
                if (dialogs.get(i).isShowing() && ComposeNodes.find(decor, text) != null) {
                    found[0] = decor;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The stored value of a setting. */
    static <T> T setting(Preferences.Key<T> key) {
        try {
            Preferences prefs = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> FlowKt.first(PreferenceKeyNames.from(RuntimeEnvironment.getApplication()).getData(), cont));
            return prefs.get(key);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Compose's main-thread dispatcher (AndroidUiDispatcher) lives as long as the JVM, but
     * Robolectric empties the main looper between tests. A dispatch it had posted is dropped while
     * its flags still say one is pending, so it would post nothing again and no later screen would
     * recompose. Each test that shows a screen calls this first: the flags are cleared and its
     * queued work is posted again.
     */
    static void reviveComposeDispatcher() {
        AndroidUiDispatcher dispatcher = (AndroidUiDispatcher) AndroidUiDispatcher.Companion.getCurrentThread()
                .get(ContinuationInterceptor.Key);
        try {
            for (String flag : new String[]{"scheduledTrampolineDispatch", "scheduledFrameDispatch"}) {
                Field field = AndroidUiDispatcher.class.getDeclaredField(flag);
                field.setAccessible(true);
                field.setBoolean(dispatcher, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, () -> { });
        dispatcher.postFrameCallback$ui_release(frameTime -> { });
    }

    static <T> void put(Preferences.Key<T> key, T value) throws InterruptedException {
        PreferenceKeyNames store = PodroidApplication.from(RuntimeEnvironment.getApplication()).getPreferenceKeyNames();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> store.putValue(key, value, cont));
    }

    /** Whether a TCP connection to the port on this machine's loopback is accepted. */
    static boolean accepts(int port) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", port), 200);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** A TCP port free on this machine now. */
    static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** The first view of [type] under [at], or null. */
    static <T> T findView(View at, Class<T> type) {
        if (type.isInstance(at)) {
            return type.cast(at);
        }
        for (int i = 0; at instanceof ViewGroup && i < ((ViewGroup) at).getChildCount(); i++) {
            T found = findView(((ViewGroup) at).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of the terminal the view shows, its transcript included, blank lines around it dropped. */
    static String terminalText(TerminalView view) {
        TerminalEmulator emulator = view.mEmulator;
        return emulator.mScreen.getSelectedText(0, -emulator.mScreen.mTotalRows, emulator.mColumns - 1, emulator.mRows - 1).trim();
    }
}
