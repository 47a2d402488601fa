package com.misatro.podroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.misatro.podroid.service.PodroidService;
import com.termux.view.TerminalView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import kotlin.jvm.functions.Function1;

import unnamed.BooleanMarker;
import unnamed.X11Screen;
import unnamed.X11ViewModel;

/**
 * The X11 display (issue 15), as a user drives it: the VM runs on the VM host stand-in, whose guest
 * VNC server is Xvnc with an xterm running the guest shell (sh, in the app's files folder) at the
 * desktop's top left, white on the black 1024x768 desktop, its prompt on the first row. The window
 * is wide, so the drawn desktop has margins beside it. What reaches the xterm is seen in the frame
 * (selected text turns black) and in the files the shell makes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w900dp-h600dp")
public class X11DisplayTest {
    /** The desktop's area holding the prompt's first characters. */
    private static final int[] PROMPT = {2, 2, 44, 12};

    private Application app;
    private VmHostStandIn host;
    private MainActivity activity;
    private View screen;
    private SurfaceView surface;
    private X11Screen.Frame frame;

    @Before
    public void openDisplay() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppDriver.reviveComposeDispatcher();
        host = VmHostStandIn.install(app);
        activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).setAction(PodroidService.ACTION_START))
                .setup().get();
        screen = activity.getWindow().getDecorView();
        host.waitFor("the VM to run", () -> host.state() instanceof BooleanMarker);
        host.waitFor("home's Open terminal", () -> ComposeNodes.find(screen, "Open terminal") != null);
        ComposeNodes.click(screen, "Open terminal");
        host.waitFor("the terminal", () -> AppDriver.findView(screen, TerminalView.class) != null);
        ComposeNodes.clickDescribed(screen, "Display");
        host.waitFor("the display", () -> AppDriver.findView(screen, SurfaceView.class) != null);
        // The platform's part: the surface comes, the size of its view.
        surface = AppDriver.findView(screen, SurfaceView.class);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        frame = (X11Screen.Frame) holder.getCallbacks().iterator().next();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        holder.emitSurfaceChanged(PixelFormat.RGBA_8888, surface.getWidth(), surface.getHeight());
        host.waitFor("the xterm's prompt", () -> pixel(20, 20) == 0xFFFFFFFF && dark(PROMPT) > 0.1 && dark(PROMPT) < 0.4);
    }

    @After
    public void tearDown() {
        host.shutdown();
    }

    // Job 1: the desktop is drawn: the xterm white at its top left, the rest black.
    @Test
    public void showsTheGuestsDesktop() {
        Bitmap bitmap = frame.renderer.frameBitmap;
        assertEquals(1024, bitmap.getWidth());
        assertEquals(768, bitmap.getHeight());
        assertEquals(0xFF000000, pixel(1000, 700));
        assertTrue(model().connected.getValue());
    }

    // Job 2: direct touch: a drag selects, a tap clicks, a hold keeps the button down, two fingers
    // right-click and scroll, the margin does nothing.
    @Test
    public void touchesClickDragHoldAndScroll() {
        drag(150, 6, 0, 6);
        waitFor("the dragged selection", () -> dark(PROMPT) > 0.6);
        touches(new int[]{300, 300});
        waitFor("the click clearing it", () -> dark(PROMPT) < 0.4);

        // The margin: no click, the pointer stays.
        Point before = model().position.getValue();
        touchesAt(new float[]{window(0, 0)[0] - 40, window(0, 0)[1] + 20});
        assertEquals(before, model().position.getValue());

        // Two fingers: a right click extends the selection from the last click to the finger.
        touches(new int[]{2, 6}, new int[]{100, 100});
        waitFor("the right click's selection", () -> dark(PROMPT) > 0.6);

        touchDown(300, 300);
        // The hold's 500 ms run on the real clock.
        for (long end = System.currentTimeMillis() + 700; System.currentTimeMillis() < end; ) {
            host.step();
        }
        touchUp(300, 300);
        assertEquals(1, model().buttons);
        touches(new int[]{300, 300});
        assertEquals(0, model().buttons);

        typeKeys("seq 100\n");
        waitFor("the output's end", () -> dark(new int[]{2, 511, 44, 521}) > 0.1);
        Bitmap shown = frame.renderer.frameBitmap.copy(Bitmap.Config.ARGB_8888, false);
        twoFingerDrag(300, 400, 300, 150);
        waitFor("scrolled back", () -> !sameRows(shown, 300, 520));
    }

    // Job 3: a mouse moves the pointer, its button drags, its wheel scrolls, its Back stays.
    @Test
    public void mouseMovesClicksScrollsAndBackStays() {
        mouse(MotionEvent.ACTION_HOVER_MOVE, 0, 400, 100);
        assertTrue(near(new Point(400, 100), model().position.getValue()));
        mouse(MotionEvent.ACTION_DOWN, MotionEvent.BUTTON_PRIMARY, 2, 6);
        mouse(MotionEvent.ACTION_MOVE, MotionEvent.BUTTON_PRIMARY, 30, 6);
        mouse(MotionEvent.ACTION_MOVE, MotionEvent.BUTTON_PRIMARY, 55, 6);
        mouse(MotionEvent.ACTION_UP, 0, 55, 6);
        waitFor("the mouse's selection", () -> dark(PROMPT) > 0.6);

        mouse(MotionEvent.ACTION_HOVER_MOVE, 0, 300, 300);
        typeKeys("seq 100\n");
        waitFor("the output's end", () -> dark(new int[]{2, 511, 44, 521}) > 0.1);
        Bitmap shown = frame.renderer.frameBitmap.copy(Bitmap.Config.ARGB_8888, false);
        float[] at = window(300, 300);
        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerCoords scroll = coords(at[0], at[1]);
        scroll.setAxisValue(MotionEvent.AXIS_VSCROLL, 3);
        MotionEvent wheel = MotionEvent.obtain(now, now, MotionEvent.ACTION_SCROLL, 1, new MotionEvent.PointerProperties[]{mouseProperties()},
                new MotionEvent.PointerCoords[]{scroll}, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_MOUSE, 0);
        screen.dispatchGenericMotionEvent(wheel);
        host.step();
        waitFor("scrolled back", () -> !sameRows(shown, 300, 520));

        KeyEvent back = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0, 0, -1, 0, 0, InputDevice.SOURCE_MOUSE);
        activity.dispatchKeyEvent(back);
        activity.dispatchKeyEvent(KeyEvent.changeAction(back, KeyEvent.ACTION_UP));
        host.step();
        host.step();
        assertTrue(AppDriver.findView(screen, SurfaceView.class) != null);
    }

    // Job 4: hardware keys: letters, Backspace, arrows, Esc, Tab, F-keys and Ctrl reach the xterm.
    @Test
    public void hardwareKeysReachTheXterm() throws IOException {
        typeKeys("touch hwx");
        key(KeyEvent.KEYCODE_DEL, 0);
        typeKeys("\n");
        waitFor("the file hw", () -> file("hw").exists());

        typeKeys("touch k");
        key(KeyEvent.KEYCODE_DPAD_LEFT, 0);
        key(KeyEvent.KEYCODE_ESCAPE, 0);
        key(KeyEvent.KEYCODE_TAB, 0);
        key(KeyEvent.KEYCODE_F1, 0);
        typeKeys("\n");
        waitFor("the keys' files", () -> file("k\u001b[D\u001b").exists() && file("\u001bOP").exists());

        typeKeys("touch bad");
        key(KeyEvent.KEYCODE_U, KeyEvent.META_CTRL_ON | KeyEvent.META_CTRL_LEFT_ON);
        typeKeys("touch good\n");
        waitFor("the file good", () -> file("good").exists());
        assertFalse(file("bad").exists());
    }

    // Job 5: the soft keyboard: text goes as keys, deletions as BackSpace, CTRL latched for one.
    @Test
    public void softKeyboardTypesDeletesAndTakesCtrl() {
        ComposeNodes.click(screen, "Keyboard");
        host.step();
        assertTrue(ComposeNodes.nodes(screen).stream().anyMatch(node -> node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getSetText(),
                () -> null) != null && node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getFocused(), () -> false)));
        setText("touch softx");
        setText("touch soft");
        setText("touch soft\n");
        waitFor("the file soft", () -> file("soft").exists());
        assertFalse(file("softx").exists());

        setText("touch bad");
        ComposeNodes.click(screen, "CTRL");
        setText("touch badu");
        setText("touch good\n");
        waitFor("the file good", () -> file("good").exists());
        assertFalse(file("bad").exists());
    }

    // Job 6: the extra keys send their keysyms; CTRL and ALT latch for the next key.
    @Test
    public void extraKeysSendTheirKeys() throws IOException {
        typeKeys("printf %s '");
        for (String name : new String[]{"ESC", "TAB", "-", "/", "|", "UP", "DOWN", "LEFT", "RIGHT", "HOME", "END", "PGUP", "PGDN",
                "F1", "F2", "F3", "F4", "F5", "F6", "F7", "F8", "F9", "F10", "F11", "F12", "CTRL", "UP", "ALT", "UP", "UP"}) {
            ComposeNodes.click(screen, name);
        }
        typeKeys("' > keys\n");
        waitFor("the file keys", () -> file("keys").exists());
        host.step();
        assertEquals("\u001b\t-/|\u001b[A\u001b[B\u001b[D\u001b[C\u001b[H\u001b[F\u001b[5~\u001b[6~\u001bOP\u001bOQ\u001bOR\u001bOS"
                + "\u001b[15~\u001b[17~\u001b[18~\u001b[19~\u001b[20~\u001b[21~\u001b[23~\u001b[24~\u001b[1;5A\u001b[1;3A\u001b[A",
                Files.readString(file("keys").toPath()));
    }

    // Job 7: fullscreen hides the system bars, and shows them again.
    @Test
    public void fullscreenHidesAndShowsTheSystemBars() {
        ComposeNodes.click(screen, "Fullscreen");
        host.step();
        assertEquals(0, activity.getWindow().getInsetsController().getRequestedVisibleTypes() & WindowInsets.Type.systemBars());
        ComposeNodes.click(screen, "Fullscreen");
        host.step();
        assertEquals(WindowInsets.Type.systemBars(),
                activity.getWindow().getInsetsController().getRequestedVisibleTypes() & WindowInsets.Type.systemBars());
    }

    // Job 8: back returns to the terminal; the connection closes, screen-on and orientation undone.
    @Test
    public void backReturnsToTheTerminalAndUndoesTheDisplay() {
        X11ViewModel model = model();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // An orientation, as a rotation setting would fix it.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ComposeNodes.clickBefore(screen, ComposeNodes.find(screen, "Keyboard"));
        host.waitFor("the terminal", () -> AppDriver.findView(screen, SurfaceView.class) == null
                && AppDriver.findView(screen, TerminalView.class) != null);
        host.waitFor("the connection closed", () -> !model.connected.getValue());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertEquals(-1, activity.getRequestedOrientation());
    }

    private X11ViewModel model() {
        return frame.viewModel;
    }

    private int pixel(int x, int y) {
        Bitmap bitmap = frame == null || frame.renderer == null ? null : frame.renderer.frameBitmap;
        return bitmap == null || x >= bitmap.getWidth() || y >= bitmap.getHeight() ? 0 : bitmap.getPixel(x, y);
    }

    /** The share of dark pixels in the desktop's area {left, top, right, bottom}. */
    private double dark(int[] area) {
        int count = 0;
        for (int x = area[0]; x < area[2]; x++) {
            for (int y = area[1]; y < area[3]; y++) {
                count += (pixel(x, y) & 0xFF) < 0x80 ? 1 : 0;
            }
        }
        return count / (double) ((area[2] - area[0]) * (area[3] - area[1]));
    }

    /** Whether the frame's rows from top to bottom, left of x, are as in shown. */
    private boolean sameRows(Bitmap shown, int x, int bottom) {
        for (int row = 0; row < bottom; row++) {
            for (int col = 0; col < x; col++) {
                if (shown.getPixel(col, row) != pixel(col, row)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean near(Point expected, Point actual) {
        return Math.abs(expected.x - actual.x) <= 2 && Math.abs(expected.y - actual.y) <= 2;
    }

    /** Waits for condition; on a timeout the failure tells what the guest's files and the pointer were. */
    private void waitFor(String what, BooleanSupplier condition) {
        try {
            host.waitFor(what, condition);
        } catch (AssertionError timeout) {
            throw new AssertionError(what + ": files " + Arrays.toString(app.getFilesDir().list()) + ", pointer " + model().position.getValue()
                    + ", buttons " + model().buttons, timeout);
        }
    }

    private File file(String name) {
        return new File(app.getFilesDir(), name);
    }

    /** The window point showing the desktop's (x, y). */
    private float[] window(int x, int y) {
        int[] origin = new int[2];
        surface.getLocationInWindow(origin);
        return new float[]{origin[0] + frame.offsetX.getIntValue() + (x + 0.5f) * frame.drawnWidth.getIntValue() / model().getWidth(),
                origin[1] + (y + 0.5f) * frame.drawnHeight.getIntValue() / model().getHeight()};
    }

    private static MotionEvent.PointerCoords coords(float x, float y) {
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.x = x;
        coords.y = y;
        coords.pressure = 1;
        coords.size = 1;
        return coords;
    }

    private static MotionEvent.PointerProperties mouseProperties() {
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        properties.toolType = MotionEvent.TOOL_TYPE_MOUSE;
        return properties;
    }

    private long downTime;

    /** One touch event of fingers at window points. */
    private void finger(int action, float[]... points) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = coords(points[i][0], points[i][1]);
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, points.length, properties, coords, 0, 0, 1, 1,
                0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
        AppDriver.advance(Duration.ofMillis(20));
    }

    private void touchDown(int x, int y) {
        downTime = SystemClock.uptimeMillis();
        finger(MotionEvent.ACTION_DOWN, window(x, y));
    }

    private void touchUp(int x, int y) {
        finger(MotionEvent.ACTION_UP, window(x, y));
        host.step();
    }

    /** A tap of one finger per desktop point, the fingers down and up together. */
    private void touches(int[]... points) {
        float[][] at = new float[points.length][];
        for (int i = 0; i < points.length; i++) {
            at[i] = window(points[i][0], points[i][1]);
        }
        touchesAt(at);
    }

    private void touchesAt(float[]... at) {
        downTime = SystemClock.uptimeMillis();
        finger(MotionEvent.ACTION_DOWN, at[0]);
        if (at.length > 1) {
            finger(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), at);
            finger(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), at);
        }
        finger(MotionEvent.ACTION_UP, at[0]);
        host.step();
    }

    private void drag(int x0, int y0, int x1, int y1) {
        touchDown(x0, y0);
        for (int step = 1; step <= 10; step++) {
            finger(MotionEvent.ACTION_MOVE, window(x0 + (x1 - x0) * step / 10, y0 + (y1 - y0) * step / 10));
        }
        touchUp(x1, y1);
    }

    private void twoFingerDrag(int x0, int y0, int x1, int y1) {
        downTime = SystemClock.uptimeMillis();
        finger(MotionEvent.ACTION_DOWN, window(x0, y0));
        finger(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), window(x0, y0), window(x0 + 50, y0));
        for (int step = 1; step <= 4; step++) {
            int y = y0 + (y1 - y0) * step / 4;
            finger(MotionEvent.ACTION_MOVE, window(x1, y), window(x1 + 50, y));
        }
        finger(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), window(x1, y1), window(x1 + 50, y1));
        finger(MotionEvent.ACTION_UP, window(x1, y1));
        host.step();
    }

    /** A mouse event at the desktop's (x, y) with buttons held. */
    private void mouse(int action, int buttons, int x, int y) {
        float[] at = window(x, y);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 1, new MotionEvent.PointerProperties[]{mouseProperties()},
                new MotionEvent.PointerCoords[]{coords(at[0], at[1])}, 0, buttons, 1, 1, 0, 0, InputDevice.SOURCE_MOUSE, 0);
        if (action == MotionEvent.ACTION_HOVER_MOVE) {
            screen.dispatchGenericMotionEvent(event);
        } else {
            screen.dispatchTouchEvent(event);
        }
        host.step();
    }

    /** Presses and releases a key with the meta state. */
    private void key(int code, int meta) {
        long now = SystemClock.uptimeMillis();
        KeyEvent down = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0, meta, -1, 0, 0, InputDevice.SOURCE_KEYBOARD);
        activity.dispatchKeyEvent(down);
        activity.dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
        host.step();
    }

    /** Types text on a hardware keyboard. */
    private void typeKeys(String text) {
        for (KeyEvent event : android.view.KeyCharacterMap.load(android.view.KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            activity.dispatchKeyEvent(new KeyEvent(event.getDownTime(), event.getEventTime(), event.getAction(), event.getKeyCode(), 0,
                    event.getMetaState(), -1, 0, 0, InputDevice.SOURCE_KEYBOARD));
        }
        host.step();
    }

    /** What the keyboard's input makes the text field hold. */
    @SuppressWarnings("unchecked")
    private void setText(String text) {
        for (SemanticsNode node : ComposeNodes.nodes(screen)) {
            AccessibilityAction<?> set = node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getSetText(), () -> null);
            if (set != null) {
                ((Function1<AnnotatedString, Boolean>) set.getAction()).invoke(new AnnotatedString(text, java.util.List.of()));
                host.step();
                return;
            }
        }
        throw new AssertionError("no text field");
    }
}
