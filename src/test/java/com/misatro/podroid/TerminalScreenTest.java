package com.misatro.podroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.ActionMenuView;

import androidx.compose.ui.geometry.Rect;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.termux.terminal.TerminalBuffer;
import com.termux.view.TerminalView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.SessionCallback;
import unnamed.StopRequestEvent;
import unnamed.TerminalSettings;
import unnamed.TerminalViewModel;
import unnamed.VmServiceCommands;

/**
 * The terminal screen, as a user drives it: the VM runs on the VM host stand-in, whose
 * guest shell (Debian's sh in a pty) echoes what it is sent, so escape sequences come back as ^[.
 * The screen is a phone's width, where the lines the tests read fit unwrapped.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class TerminalScreenTest {
    private static final String PROMPT = "podroid:~# ";
    private Application app;
    private VmHostStandIn host;
    private MainActivity activity;
    private View screen;

    @Before
    public void openTerminal() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppDriver.reviveComposeDispatcher();
        host = VmHostStandIn.install(app);
        activity = AppDriver.openTerminal(app, host);
        screen = activity.getWindow().getDecorView();
        waitFor("the prompt", () -> view() != null && lines().equals(PROMPT.trim()));
    }

    @After
    public void tearDown() {
        host.shutdown();
    }

    // The guest's prompt is drawn; back returns home.
    @Test
    public void opensOnTheGuestsPromptAndBackReturnsHome() {
        TerminalView view = view();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int background = view.mColors[257];
        int drawn = 0;
        for (int x = 0; x < 11 * view.mRenderer.charWidth; x++) {
            for (int y = 0; y < view.mRenderer.lineSpacing * 2; y++) {
                drawn += bitmap.getPixel(x, y) != background ? 1 : 0;
            }
        }
        assertTrue("the prompt's pixels: " + drawn, drawn > 50);

        ComposeNodes.clickBefore(screen, ComposeNodes.described(screen, "Display"));
        host.waitFor("home", () -> ComposeNodes.find(screen, "Open terminal") != null && view() == null);
    }

    // A tap shows the keyboard; typed text and Enter reach the shell.
    @Test
    public void tapShowsTheKeyboardAndTypedTextRuns() {
        tap(0, 0);
        assertTrue(shadowOf(app.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        run("echo hi");
        waitFor("hi", () -> lines().contains("\nhi\n"));
    }

    // The extra keys, with the keyboard up: escapes as the modes and armed keys make them.
    @Test
    public void extraKeysSendTheirSequencesAndArmForOneKey() {
        keyboardUp();
        host.waitFor("the extra keys", () -> ComposeNodes.find(screen, "F5") != null);
        // After ":" (a command that does nothing) the shell only echoes what the keys send.
        type(": ");
        key("UP");
        key("F5");
        run("");
        waitFor("UP and F5", () -> lines().contains(PROMPT + ": ^[[A^[[15~\n"));
        run("printf '\\e[?1h'");
        waitFor("the application cursor mode", () -> view().mEmulator.isDecsetInternalBitSet(1) && lines().endsWith("\n" + PROMPT.trim()));
        type(": '");
        key("UP");
        key("CTRL");
        key("UP");
        key("ALT");
        key("-");
        assertFalse(model().isCtrlActive() || model().isAltActive());
        run("'");
        waitFor("the application mode's UP, Ctrl-UP, Alt--", () -> lines().contains(PROMPT + ": '^[OA^[[1;5A^[-'\n"));

        run("sleep 30");
        waitFor("the guest's sleep", () -> sleeping());
        key("CTRL");
        type("c");
        waitFor("the interrupted sleep", () -> !sleeping() && lines().endsWith("\n" + PROMPT.trim()));
        assertTrue(lines().contains("\n^C"));
        assertFalse(model().isCtrlActive());
    }

    // A tap on an OSC 8 link opens it.
    @Test
    public void tapOnALinkOpensIt() {
        run("printf '\\e]8;;http://127.0.0.1:8/x\\e\\\\link\\e]8;;\\e\\\\\\n'");
        waitFor("the link", () -> row("link") >= 0);
        tap(2, row("link"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("http://127.0.0.1:8/x"), opened.getData());
    }

    // A long-pressed word is copied; Paste and PASTE type it; a tap clears a selection.
    @Test
    public void longPressCopiesAWordAndPasteTypesIt() {
        run("echo hello");
        waitFor("hello", () -> row("hello") >= 0);
        longPress(1, row("hello"));
        assertTrue(view().hasSelection());
        menuItem("Copy");
        assertEquals("hello", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(view().hasSelection());

        longPress(1, row("hello"));
        tap(1, row("hello"));
        assertFalse(view().hasSelection());

        longPress(1, row("hello"));
        menuItem("Paste");
        keyboardUp();
        host.waitFor("the extra keys", () -> ComposeNodes.find(screen, "PASTE") != null);
        key("PASTE");
        waitFor("both pastes", () -> lines().endsWith(PROMPT + "hellohello"));
    }

    // BEL buzzes while bell and vibration are on; not with vibration off.
    @Test
    public void bellVibratesUnlessTurnedOff() throws Exception {
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        AppDriver.put(TerminalSettings.VIBRATION, false);
        waitFor("vibration off", () -> !(Boolean) model().vibrateEnabled.getValue());
        run("printf '\\a'; echo rang");
        waitFor("the bell", () -> lines().contains("\nrang\n"));
        assertEquals(0, shadowOf(vibrator).getMilliseconds());

        AppDriver.put(TerminalSettings.VIBRATION, true);
        waitFor("vibration on", () -> (Boolean) model().vibrateEnabled.getValue());
        run("printf '\\a'");
        waitFor("the buzz", () -> shadowOf(vibrator).getMilliseconds() > 0);
    }

    // Leaving the screen and coming back reports focus out and in, once the guest asks for it.
    @Test
    public void focusReportsWhenLeavingAndComingBack() {
        leaveAndComeBack();
        run("printf '\\e[?1004h'");
        waitFor("the mode", () -> view().mEmulator.isDecsetInternalBitSet(256));
        leaveAndComeBack();
        waitFor("focus out and in", () -> lines().equals(PROMPT + "printf '\\e[?1004h'\n" + PROMPT + "^[[O^[[I"));
    }

    // The VM stops under the screen: the session ends, the screen stays, keys send nothing.
    @Test
    public void vmStopEndsTheSessionAndTheScreenStays() {
        keyboardUp();
        host.waitFor("the extra keys", () -> ComposeNodes.find(screen, "CTRL") != null);
        TerminalViewModel model = model();
        VmServiceCommands.stop(app);
        host.waitFor("stopped", () -> host.state() instanceof StopRequestEvent && !model.session.isRunning());
        String before = lines();
        key("CTRL");
        assertTrue(model.isCtrlActive());
        key("UP");
        assertFalse(model.isCtrlActive());
        host.step();
        assertEquals(before, lines());
        assertNotNull(view());
    }

    // The extra-keys row fades its keys out at an edge it can scroll past, not at one it cannot.
    @Test
    public void extraKeysFadeAtEdgesTheyCanScrollPast() {
        keyboardUp();
        host.waitFor("the extra keys", () -> ComposeNodes.find(screen, "ESC") != null);
        Bitmap start = shot();
        Rect esc = ComposeNodes.find(screen, "ESC").getBoundsInWindow(), dash = ComposeNodes.find(screen, "-").getBoundsInWindow();
        // At the start the row cannot scroll back: ESC's first columns, in the start's 24 px, are not faded.
        assertTrue(brightest(start, esc, esc.getLeft() + 4) >= 0.95 * brightest(start, esc, esc.getRight()));
        // A slow drag to the left (less the touch slop), held still before the finger lifts (no fling), brings "-" to the start.
        long down = SystemClock.uptimeMillis();
        float y = (dash.getTop() + dash.getBottom()) / 2, from = dash.getRight() + 8, to = 0;
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int step = 1; step <= 10; step++) {
            AppDriver.advance(Duration.ofMillis(10));
            screen.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, from + (to - from) * step / 10, y, 0));
        }
        AppDriver.advance(Duration.ofMillis(100));
        screen.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to, y, 0));
        host.step();
        Rect faded = ComposeNodes.find(screen, "-").getBoundsInWindow();
        assertTrue("- at " + faded, faded.getWidth() == dash.getWidth() && faded.getRight() < 24);
        assertTrue(brightest(shot(), faded, faded.getRight()) < 0.6 * brightest(start, dash, dash.getRight()));
    }

    private Bitmap shot() {
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The brightest channel of the pixels in key's bounds left of right (the background is black). */
    private static int brightest(Bitmap bitmap, Rect key, float right) {
        int most = 0;
        for (int x = (int) key.getLeft(); x < right; x++) {
            for (int y = (int) key.getTop(); y < key.getBottom(); y++) {
                int p = bitmap.getPixel(x, y);
                most = Math.max(most, Math.max(Color.red(p), Math.max(Color.green(p), Color.blue(p))));
            }
        }
        return most;
    }

    private TerminalView view() {
        return AppDriver.findView(screen, TerminalView.class);
    }

    /** Whether the guest shell's sleep runs (a process under the VM host stand-in). */
    private static boolean sleeping() {
        return ProcessHandle.current().descendants().anyMatch(p -> p.info().command().orElse("").endsWith("/sleep"));
    }

    private TerminalViewModel model() {
        return ((SessionCallback) view().mClient).viewModel;
    }

    private String lines() {
        return AppDriver.terminalText(view());
    }

    /** The screen row whose text is [text], or -1. */
    private int row(String text) {
        TerminalBuffer buffer = view().mEmulator.mScreen;
        for (int row = 0; row < buffer.mScreenRows; row++) {
            if (buffer.getSelectedText(0, row, buffer.mColumns - 1, row).equals(text)) {
                return row;
            }
        }
        return -1;
    }

    /** Waits for [condition]; on a timeout the failure shows the terminal's text. */
    private void waitFor(String what, BooleanSupplier condition) {
        try {
            host.waitFor(what, condition);
        } catch (AssertionError timeout) {
            throw new AssertionError(timeout.getMessage() + " in:\n" + (view() != null ? lines() : "no terminal"), timeout);
        }
    }

    private void type(String text) {
        InputConnection input = view().onCreateInputConnection(new EditorInfo());
        input.commitText(text, 1);
    }

    /** Types a command and Enter. */
    private void run(String command) {
        type(command);
        view().onCreateInputConnection(new EditorInfo()).sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private void leaveAndComeBack() {
        waitFor("the view's focus", () -> view() != null && view().isFocused());
        activity.getOnBackPressedDispatcher().onBackPressed();
        host.waitFor("home", () -> ComposeNodes.find(screen, "Open terminal") != null);
        ComposeNodes.click(screen, "Open terminal");
        waitFor("the terminal again", () -> view() != null && view().isFocused());
    }

    private void key(String name) {
        ComposeNodes.click(screen, name);
        host.step();
    }

    /** The keyboard's insets reach the screen, as when the system shows the keyboard. */
    private void keyboardUp() {
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, 200))
                .setVisible(WindowInsetsCompat.Type.ime(), true).build();
        ViewCompat.dispatchApplyWindowInsets(activity.getWindow().getDecorView(), insets);
        host.step();
    }

    private void tap(int col, int row) {
        touch(col, row, 0);
        AppDriver.advance(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100));
    }

    private void longPress(int col, int row) {
        touch(col, row, ViewConfiguration.getLongPressTimeout() + 100);
    }

    private void touch(int col, int row, long hold) {
        TerminalView view = view();
        float x = (col + 0.5f) * view.mRenderer.charWidth;
        float y = view.mRenderer.lineHeight + (row - view.mTopRow + 0.5f) * view.mRenderer.lineSpacing;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        AppDriver.advance(Duration.ofMillis(hold));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Runs the item [title] of the selection's menu (the action mode's menu in the window). */
    private void menuItem(String title) {
        Menu menu = AppDriver.findView(screen, ActionMenuView.class).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                host.step();
                return;
            }
        }
        throw new AssertionError("no " + title + " in the selection's menu");
    }
}
