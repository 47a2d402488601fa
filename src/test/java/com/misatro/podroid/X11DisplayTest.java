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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import kotlin.jvm.functions.Function1;

import unnamed.BooleanMarker;
import unnamed.DecodeMode;
import unnamed.PreferenceKeyNames;
import unnamed.X11Screen;
import unnamed.X11ViewModel;

/**
 * The X11 display, as a user drives it: the VM runs on the VM host stand-in, whose guest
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
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private View screen;
    private SurfaceView surface;
    private X11Screen.Frame frame;

    @Before
    public void openDisplay() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppDriver.reviveComposeDispatcher();
        host = VmHostStandIn.install(app);
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).setAction(PodroidService.ACTION_START))
                .setup();
        activity = controller.get();
        screen = activity.getWindow().getDecorView();
        host.waitFor("the VM to run", () -> host.state() instanceof BooleanMarker);
        host.waitFor("home's Open terminal", () -> ComposeNodes.find(screen, "Open terminal") != null);
        ComposeNodes.click(screen, "Open terminal");
        host.waitFor("the terminal", () -> AppDriver.findView(screen, TerminalView.class) != null);
        showDisplay();
        // The desktop takes the view's size (the resolution setting's default, Match viewport at 100%).
        host.waitFor("the view's size", () -> desktop(surface.getWidth(), surface.getHeight()));
        host.waitFor("the xterm's prompt", () -> pixel(20, 20) == 0xFFFFFFFF && dark(PROMPT) > 0.1 && dark(PROMPT) < 0.4);
    }

    /** Opens the display from the terminal; the platform's part: the surface comes, the size of its view. */
    private void showDisplay() {
        ComposeNodes.clickDescribed(screen, "Display");
        host.waitFor("the display", () -> AppDriver.findView(screen, SurfaceView.class) != null);
        surface = AppDriver.findView(screen, SurfaceView.class);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        frame = (X11Screen.Frame) holder.getCallbacks().iterator().next();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        holder.emitSurfaceChanged(PixelFormat.RGBA_8888, surface.getWidth(), surface.getHeight());
    }

    @After
    public void tearDown() {
        host.shutdown();
    }

    // The desktop is drawn: the xterm white at its top left, the rest black.
    @Test
    public void showsTheGuestsDesktop() {
        assertEquals(0xFF000000, pixel(surface.getWidth() - 10, surface.getHeight() - 10));
        assertTrue(model().connected.getValue());
    }

    // Direct touch: a drag selects, a tap clicks, a hold keeps the button down, two fingers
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

        // Two fingers: a right click (RFB pointer event, button mask 4) at the first finger.
        ByteArrayOutputStream sent = sentToTheGuest();
        touches(new int[]{2, 6}, new int[]{100, 100});
        waitFor("the right click", () -> sent.toString(StandardCharsets.ISO_8859_1).contains("\u0005\u0004\u0000\u0002\u0000\u0006"));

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

    // A mouse moves the pointer, its button drags, its wheel scrolls, its Back stays.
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

    // Hardware keys: letters, Backspace, arrows, Esc, Tab, F-keys and Ctrl reach the xterm.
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

    // The soft keyboard: text goes as keys, deletions as BackSpace, CTRL latched for one.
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

    // The extra keys send their keysyms; CTRL and ALT latch for the next key.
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

    // Fullscreen hides the system bars, and shows them again.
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

    // Back returns to the terminal; the connection closes, screen-on and orientation undone.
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

    // The settings button opens the display settings, the current choices selected.
    @Test
    public void settingsShowTheChoicesMade() {
        View sheet = openSettings();
        AppDriver.assertShows(sheet, "Resolution", "Match viewport", "Preset", "Custom", "X11 render scale", "100%", "75%", "50%",
                "Lower values improve performance at the cost of sharpness", "Rotation", "Auto", "Landscape", "Portrait", "Touch",
                "Direct touch", "Trackpad", "Pointer speed: 1.5x", "Pointer acceleration", "Display", "Show extra keys", "Start in fullscreen",
                "Server DPI", "96", "120", "144", "168", "192", "Applies on next VM start");
        for (String chosen : new String[]{"Match viewport", "100%", "Auto", "Direct touch", "96"}) {
            assertTrue(chosen, ComposeNodes.selected(sheet, chosen));
        }
        assertFalse(ComposeNodes.selected(sheet, "Trackpad"));
        assertTrue(ComposeNodes.switchedOn(sheet, "Pointer acceleration"));
        assertTrue(ComposeNodes.switchedOn(sheet, "Show extra keys"));
        assertFalse(ComposeNodes.switchedOn(sheet, "Start in fullscreen"));
    }

    // A preset, the view's size at a render scale or a custom size becomes the
    // guest's desktop and the frame's bitmap; a custom width past 7680 is taken as 7680.
    @Test
    public void resolutionSettingsResizeTheDesktop() {
        View sheet = openSettings();
        ComposeNodes.clickChip(sheet, "Preset");
        waitFor("the presets", () -> ComposeNodes.find(sheet, "720p") != null);
        ComposeNodes.clickChip(sheet, "720p");
        waitFor("a 720p desktop", () -> desktop(1280, 720));
        ComposeNodes.clickChip(sheet, "Match viewport");
        waitFor("the render scales", () -> ComposeNodes.find(sheet, "50%") != null);
        ComposeNodes.clickChip(sheet, "50%");
        waitFor("half the view's size", () -> desktop(surface.getWidth() / 2, surface.getHeight() / 2));
        ComposeNodes.clickChip(sheet, "Custom");
        waitFor("the size editor", () -> ComposeNodes.find(sheet, "Width") != null);
        type(sheet, "Width", "1024");
        type(sheet, "Height", "768");
        ComposeNodes.click(sheet, "Apply");
        waitFor("a 1024x768 desktop", () -> desktop(1024, 768));
        assertTrue(ComposeNodes.selected(sheet, "Custom"));
        type(sheet, "Width", "10000");
        ComposeNodes.click(sheet, "Apply");
        waitFor("the width taken as 7680", () -> Integer.valueOf(7680).equals(AppDriver.setting(PreferenceKeyNames.CUSTOM_WIDTH)));
    }

    // Landscape and Portrait fix the activity's orientation, Auto frees it.
    @Test
    public void rotationFixesTheOrientation() {
        View sheet = openSettings();
        ComposeNodes.clickChip(sheet, "Landscape");
        waitFor("landscape", () -> activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        ComposeNodes.clickChip(sheet, "Portrait");
        waitFor("portrait", () -> activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        ComposeNodes.clickChip(sheet, "Auto");
        waitFor("free", () -> activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    // As a trackpad, a drag moves the pointer by the drag times the speed (more
    // when accelerating) and a tap clicks where the pointer is; direct touch is absolute again.
    @Test
    public void trackpadMovesThePointerBySpeed() {
        drag(150, 6, 0, 6);
        waitFor("the dragged selection", () -> dark(PROMPT) > 0.6);
        View sheet = openSettings();
        ComposeNodes.clickChip(sheet, "Trackpad");
        waitFor("the speed slider", () -> ComposeNodes.find(sheet, "Pointer speed: 1.5x") != null && trackpad());
        ComposeNodes.toggle(sheet, "Pointer acceleration");
        int atSpeed1 = trackpadDrag(sheet, 1.0F);
        int atSpeed2 = trackpadDrag(sheet, 2.0F);
        assertTrue(atSpeed1 + " then " + atSpeed2, atSpeed1 > 0 && Math.abs(atSpeed2 - 2 * atSpeed1) <= 2);
        ComposeNodes.toggle(sheet, "Pointer acceleration");
        waitFor("acceleration", () -> model().uiState.getValue().pointerAcceleration);
        assertTrue(String.valueOf(atSpeed2), trackpadDrag(sheet, 2.0F) > atSpeed2);

        // The tap clicks at the pointer, not at the finger: the selection goes, the pointer stays.
        Point before = model().position.getValue();
        touches(new int[]{20, 400});
        waitFor("the click clearing the selection", () -> dark(PROMPT) < 0.4);
        assertEquals(before, model().position.getValue());

        ComposeNodes.clickChip(sheet, "Direct touch");
        waitFor("direct touch", () -> !trackpad());
        touches(new int[]{300, 300});
        assertTrue(near(new Point(300, 300), model().position.getValue()));
    }

    // Extra keys off hides the bar; start in fullscreen opens the display fullscreen.
    @Test
    public void extraKeysAndFullscreenSettings() {
        View sheet = openSettings();
        ComposeNodes.toggle(sheet, "Show extra keys");
        waitFor("the bar hidden", () -> ComposeNodes.find(screen, "CTRL") == null);
        ComposeNodes.toggle(sheet, "Start in fullscreen");
        waitFor("fullscreen stored", () -> Boolean.TRUE.equals(AppDriver.setting(PreferenceKeyNames.IMMERSIVE_FULLSCREEN)));
        assertEquals(WindowInsets.Type.systemBars(),
                activity.getWindow().getInsetsController().getRequestedVisibleTypes() & WindowInsets.Type.systemBars());
        ComposeNodes.clickBefore(screen, ComposeNodes.find(screen, "Keyboard"));
        host.waitFor("the terminal", () -> AppDriver.findView(screen, SurfaceView.class) == null);
        showDisplay();
        waitFor("fullscreen", () -> (activity.getWindow().getInsetsController().getRequestedVisibleTypes() & WindowInsets.Type.systemBars()) == 0);
        assertTrue(ComposeNodes.find(screen, "CTRL") == null);
    }

    // The server DPI is stored and shows as chosen.
    @Test
    public void serverDpiIsStored() {
        View sheet = openSettings();
        ComposeNodes.clickChip(sheet, "144");
        waitFor("DPI 144 stored", () -> Integer.valueOf(144).equals(AppDriver.setting(PreferenceKeyNames.PERFORMANCE_PROFILE)));
        waitFor("144 chosen", () -> ComposeNodes.selected(sheet, "144") && !ComposeNodes.selected(sheet, "96"));
    }

    // The choices stay chosen when the activity is recreated.
    @Test
    public void choicesStayAfterRecreation() {
        View sheet = openSettings();
        for (String choice : new String[]{"Preset", "900p", "Portrait", "Trackpad", "168"}) {
            waitFor(choice, () -> ComposeNodes.find(sheet, choice) != null);
            ComposeNodes.clickChip(sheet, choice);
        }
        waitFor("the choices stored", () -> "PORTRAIT".equals(AppDriver.setting(PreferenceKeyNames.PREFERRED_ORIENTATION))
                && Integer.valueOf(168).equals(AppDriver.setting(PreferenceKeyNames.PERFORMANCE_PROFILE)));
        activity = controller.recreate().get();
        screen = activity.getWindow().getDecorView();
        host.waitFor("the display", () -> AppDriver.findView(screen, SurfaceView.class) != null);
        View shown = openSettings();
        for (String choice : new String[]{"Preset", "900p", "Portrait", "Trackpad", "168"}) {
            assertTrue(choice, ComposeNodes.selected(shown, choice));
        }
    }

    /** Opens the display settings with the top bar's last button, the gear; their sheet's window. */
    private View openSettings() {
        ComposeNodes.clickLast(screen);
        return AppDriver.dialogWith(host, "Resolution");
    }

    /** Whether the guest's desktop and the frame's bitmap have the size. */
    private boolean desktop(int width, int height) {
        Bitmap bitmap = frame == null || frame.renderer == null ? null : frame.renderer.frameBitmap;
        return model().getWidth() == width && model().getHeight() == height && bitmap != null && bitmap.getWidth() == width
                && bitmap.getHeight() == height;
    }

    private boolean trackpad() {
        return model().uiState.getValue().touchMode == DecodeMode.TRACKPAD;
    }

    /**
     * Sets the pointer speed, then drags one finger 100 window pixels right in ten steps from the
     * desktop's (300, 300); how far the pointer went right (its y stays).
     */
    @SuppressWarnings("unchecked")
    private int trackpadDrag(View sheet, float speed) {
        ((Function1<Float, ?>) ComposeNodes.action(sheet, SemanticsActions.INSTANCE.getSetProgress())).invoke(speed);
        waitFor("speed " + speed, () -> model().uiState.getValue().pointerSpeed == speed);
        Point start = model().position.getValue();
        float[] from = window(300, 300);
        downTime = SystemClock.uptimeMillis();
        send(MotionEvent.ACTION_DOWN, from);
        for (int step = 1; step <= 10; step++) {
            finger(MotionEvent.ACTION_MOVE, new float[]{from[0] + 10 * step, from[1]});
        }
        finger(MotionEvent.ACTION_UP, new float[]{from[0] + 100, from[1]});
        host.step();
        assertEquals(start.y, model().position.getValue().y);
        return model().position.getValue().x - start.x;
    }

    /** Types text into the sheet's field labelled label. */
    @SuppressWarnings("unchecked")
    private void type(View sheet, String label, String text) {
        ((Function1<AnnotatedString, Boolean>) ComposeNodes.ancestorAction(sheet, label, SemanticsActions.INSTANCE.getSetText()).getAction())
                .invoke(new AnnotatedString(text, java.util.List.of()));
        host.step();
    }

    /** From now on, a copy of what the model sends the guest's VNC server. */
    private ByteArrayOutputStream sentToTheGuest() {
        try {
            Field field = X11ViewModel.class.getDeclaredField("output");
            field.setAccessible(true);
            OutputStream server = (OutputStream) field.get(model());
            ByteArrayOutputStream copy = new ByteArrayOutputStream();
            field.set(model(), new FilterOutputStream(server) {
                @Override
                public void write(byte[] bytes) throws IOException {
                    copy.write(bytes);
                    server.write(bytes);
                }
            });
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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

    /** One touch event of fingers at window points, then 20 ms of the app's life. */
    private void finger(int action, float[]... points) {
        send(action, points);
        AppDriver.advance(Duration.ofMillis(20));
    }

    /**
     * One touch event, handled as it is sent: a touch's first events go out together so that the
     * 500 ms hold window, on the real clock, can't end between them on a busy machine.
     */
    private void send(int action, float[]... points) {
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
        send(MotionEvent.ACTION_DOWN, at[0]);
        if (at.length > 1) {
            send(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), at);
            finger(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), at);
        }
        finger(MotionEvent.ACTION_UP, at[0]);
        host.step();
    }

    private void drag(int x0, int y0, int x1, int y1) {
        downTime = SystemClock.uptimeMillis();
        send(MotionEvent.ACTION_DOWN, window(x0, y0));
        for (int step = 1; step <= 10; step++) {
            finger(MotionEvent.ACTION_MOVE, window(x0 + (x1 - x0) * step / 10, y0 + (y1 - y0) * step / 10));
        }
        touchUp(x1, y1);
    }

    private void twoFingerDrag(int x0, int y0, int x1, int y1) {
        downTime = SystemClock.uptimeMillis();
        send(MotionEvent.ACTION_DOWN, window(x0, y0));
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
