package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.datastore.preferences.core.Preferences;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The X11 display's view model (X11ViewModel; CursorController, Sink and xr2 in the files). While
 * the VM runs (EngineHolder), it is an RFB 3.8 client of the guest's VNC server, reached through
 * the forward of phone port 5900 that every VM start adds: security None, a shared session, 32-bit
 * true-colour pixels (R at bit 16, G at 8, B at 0), ZRLE with Raw, and the desktop-size
 * pseudo-encodings. It keeps the desktop's framebuffer (read by the display's SurfaceRenderer
 * through read), and sends the pointer (buttons 1 left, 2 middle, 4 right, wheel 8 up and 16 down)
 * and keys (X11 keysyms) it is given. The connection closes when the VM stops or the display is
 * left. It keeps the display settings (uiState, from the settings store) and asks the server for
 * the desktop size they choose (SetDesktopSize), following the size the server then sends.
 */
public final class X11ViewModel extends ViewModel {
    static final String TAG = "X11ViewModel";
    /** The phone port the guest's VNC server is forwarded to. */
    static final int PORT = 5900;

    private final EngineHolder engine;
    /** The settings store the display settings are kept in. */
    public final PreferenceKeyNames settings;
    private final MutableStateFlow<GestureSettings> state;
    /** The display settings (ForwardCaseStep kind 12), changed at once by update and after by the store. */
    public final StateFlow<GestureSettings> uiState;
    /** The pointer's place on the desktop. */
    public final MutableState<Point> position = SnapshotStateKt.mutableStateOf(new Point(0, 0), SnapshotStateKt.structuralEqualityPolicy());
    /** The buttons held down. */
    public int buttons;
    /** Whether a session with the guest's VNC server is open. */
    public final MutableState<Boolean> connected = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
    /** The desktop's size. */
    public final MutableIntState frameWidth = SnapshotIntStateKt.mutableIntStateOf(1);
    public final MutableIntState frameHeight = SnapshotIntStateKt.mutableIntStateOf(1);
    /** Runs after each framebuffer update (the renderer's requestPresent), or null. */
    public volatile Runnable onFrame;

    /** The framebuffer, row by row, 0xFFRRGGBB; guarded by lock with damage. */
    private final Object lock = new Object();
    private int[] framebuffer = new int[1];
    /** What changed since the last read, or null. */
    private Rect damage;

    private final ExecutorService sender = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "X11ViewModel-send");
        thread.setDaemon(true);
        return thread;
    });
    private volatile Socket socket;
    private volatile OutputStream output;
    private volatile boolean cleared;
    /** The view's size, the size last asked for and the server's first screen (-1 while unknown). */
    private int viewWidth;
    private int viewHeight;
    private int askedWidth;
    private int askedHeight;
    private long screenId = -1;

    public X11ViewModel(EngineHolder engine, PreferenceKeyNames settings) {
        this.engine = engine;
        this.settings = settings;
        // Read once before the display shows, so that its first composition (start in fullscreen) has them.
        try {
            this.state = StateFlowKt.MutableStateFlow(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> FlowKt.first(settings.displayFlow, continuation)));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        this.uiState = FlowKt.asStateFlow(state);
        FlowKt.launchIn(FlowKt.onEach(settings.displayFlow, (value, continuation) -> {
            update(value);
            return Unit.INSTANCE;
        }), ViewModelKt.getViewModelScope(this));
        Thread connection = new Thread(this::follow, "X11ViewModel");
        connection.setDaemon(true);
        connection.start();
    }

    /** Shows the settings record (the store follows through the setters). */
    public final void update(GestureSettings record) {
        state.setValue(record);
        askSize();
    }

    /** Stores one display setting; the settings follow from the store. */
    public final <T> void store(Preferences.Key<T> key, T value) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> settings.putValue(key, value, continuation));
    }

    /** The display view's size, which the MATCH resolution follows. */
    public final void viewSize(int width, int height) {
        synchronized (this) {
            viewWidth = width;
            viewHeight = height;
        }
        askSize();
    }

    /**
     * Asks the server for the size the settings choose (MATCH: the view's size at the render scale;
     * PRESET: the preset's; CUSTOM: the custom size), once per size, while a session with a known
     * screen is open.
     */
    private synchronized void askSize() {
        GestureSettings chosen = state.getValue();
        int width = chosen.resolutionMode == MatchMode.PRESET ? chosen.resolutionPreset.width
                : chosen.resolutionMode == MatchMode.CUSTOM ? chosen.customWidth : viewWidth * chosen.renderScale / 100;
        int height = chosen.resolutionMode == MatchMode.PRESET ? chosen.resolutionPreset.height
                : chosen.resolutionMode == MatchMode.CUSTOM ? chosen.customHeight : viewHeight * chosen.renderScale / 100;
        if (output == null || screenId < 0 || width <= 0 || height <= 0 || width == askedWidth && height == askedHeight) {
            return;
        }
        askedWidth = width;
        askedHeight = height;
        // SetDesktopSize: one screen, the server's first, covering the desktop.
        send(ByteBuffer.allocate(24).put((byte) 251).put((byte) 0).putShort((short) width).putShort((short) height).put((byte) 1)
                .put((byte) 0).putInt((int) screenId).putShort((short) 0).putShort((short) 0).putShort((short) width)
                .putShort((short) height).putInt(0).array());
    }

    public int getWidth() {
        return frameWidth.getIntValue();
    }

    public int getHeight() {
        return frameHeight.getIntValue();
    }

    /** The framebuffer's pixel count. */
    public int pixelCount() {
        synchronized (lock) {
            return framebuffer.length;
        }
    }

    /** Hands copy the framebuffer and what changed since the last read (null for nothing), under the framebuffer's lock. */
    public void read(Function2<int[], Rect, Unit> copy) {
        synchronized (lock) {
            copy.invoke(framebuffer, damage);
            damage = null;
        }
    }

    /** Moves the pointer to (x, y), kept on the desktop. */
    public final void moveTo(int x, int y) {
        Point point = new Point(RangesKt.coerceIn(x, 0, getWidth() - 1), RangesKt.coerceIn(y, 0, getHeight() - 1));
        position.setValue(point);
        pointer(buttons, point.x, point.y);
    }

    public final void press(int button) {
        buttons |= button;
        pointer(buttons, position.getValue().x, position.getValue().y);
    }

    public final void release(int button) {
        buttons &= ~button;
        pointer(buttons, position.getValue().x, position.getValue().y);
    }

    /** A mouse at (x, y) with buttons held. */
    public final void hover(int x, int y, int buttons) {
        pointer(buttons, x, y);
    }

    /** Turns the wheel steps notches, up or down: each a press and a release of its button. */
    public final void scroll(int steps, boolean up) {
        Point at = position.getValue();
        for (int i = 0; i < steps; i++) {
            pointer(buttons | (up ? 8 : 16), at.x, at.y);
            pointer(buttons, at.x, at.y);
        }
    }

    /** Sends a key press or release. */
    public final void sendKey(KeyStroke key) {
        send(ByteBuffer.allocate(8).put((byte) 4).put((byte) (key.down ? 1 : 0)).putShort((short) 0).putInt(key.keysym).array());
    }

    private void pointer(int mask, int x, int y) {
        send(ByteBuffer.allocate(6).put((byte) 5).put((byte) mask).putShort((short) x).putShort((short) y).array());
    }

    /** Queues message for the server; dropped while no session is open. */
    private void send(byte[] message) {
        if (!cleared) {
            sender.execute(() -> write(message));
        }
    }

    private void write(byte[] message) {
        OutputStream out = output;
        if (out == null) {
            return;
        }
        try {
            synchronized (out) {
                out.write(message);
                out.flush();
            }
        } catch (IOException e) {
            Log.w(TAG, "VNC send failed", e);
        }
    }

    /** The connection thread: a session whenever the VM runs, until the view model is cleared. */
    private void follow() {
        while (!cleared) {
            if (engine.engineFlow.getValue() instanceof BooleanMarker) {
                try (Socket connection = new Socket()) {
                    socket = connection;
                    connection.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 2000);
                    session(connection);
                } catch (IOException e) {
                    if (!cleared) {
                        Log.i(TAG, "VNC connection: " + e);
                    }
                } finally {
                    synchronized (this) {
                        output = null;
                        screenId = askedWidth = askedHeight = -1;
                    }
                    connected.setValue(false);
                }
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void session(Socket connection) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(connection.getInputStream()));
        DataOutputStream out = new DataOutputStream(new BufferedOutputStream(connection.getOutputStream()));
        in.readFully(new byte[12]);
        out.write("RFB 003.008\n".getBytes(StandardCharsets.US_ASCII));
        out.flush();
        byte[] types = new byte[in.readUnsignedByte()];
        if (types.length == 0) {
            throw new IOException("VNC server refused: " + reason(in));
        }
        in.readFully(types);
        if (!new String(types, StandardCharsets.ISO_8859_1).contains("\u0001")) {
            throw new IOException("VNC server wants a password");
        }
        out.write(1);
        out.flush();
        if (in.readInt() != 0) {
            throw new IOException("VNC security failed: " + reason(in));
        }
        // ClientInit: shared.
        out.write(1);
        out.flush();
        int width = in.readUnsignedShort();
        int height = in.readUnsignedShort();
        in.readFully(new byte[16]);
        in.readFully(new byte[in.readInt()]);
        resize(width, height);
        // SetPixelFormat: 32 bpp, depth 24, little-endian, true colour, each maximum 255, shifts 16, 8, 0.
        out.write(new byte[]{0, 0, 0, 0, 32, 24, 0, 1, 0, (byte) 255, 0, (byte) 255, 0, (byte) 255, 16, 8, 0, 0, 0, 0});
        // SetEncodings: ZRLE, DesktopSize, ExtendedDesktopSize.
        out.write(ByteBuffer.allocate(16).put((byte) 2).put((byte) 0).putShort((short) 3).putInt(16).putInt(-223).putInt(-308).array());
        output = out;
        connected.setValue(true);
        Log.i(TAG, "connected to the guest's display, " + width + "x" + height);
        write(updateRequest(false));
        ZrleDecoder zrle = new ZrleDecoder();
        while (true) {
            int type = in.readUnsignedByte();
            if (type == 0) {
                update(in, zrle);
                Runnable frame = onFrame;
                if (frame != null) {
                    frame.run();
                }
                write(updateRequest(true));
            } else if (type == 3) {
                // ServerCutText, skipped.
                in.readFully(new byte[3]);
                in.readFully(new byte[in.readInt()]);
            } else if (type != 2) {
                // 2 is Bell, skipped.
                throw new IOException("unexpected RFB message " + type);
            }
        }
    }

    private byte[] updateRequest(boolean incremental) {
        return ByteBuffer.allocate(10).put((byte) 3).put((byte) (incremental ? 1 : 0)).putShort((short) 0).putShort((short) 0)
                .putShort((short) getWidth()).putShort((short) getHeight()).array();
    }

    private static String reason(DataInputStream in) throws IOException {
        byte[] text = new byte[in.readInt()];
        in.readFully(text);
        return new String(text, StandardCharsets.UTF_8);
    }

    /** One FramebufferUpdate's rectangles into the framebuffer. */
    private void update(DataInputStream in, ZrleDecoder zrle) throws IOException {
        in.readUnsignedByte();
        int rects = in.readUnsignedShort();
        for (int r = 0; r < rects; r++) {
            int x = in.readUnsignedShort();
            int y = in.readUnsignedShort();
            int w = in.readUnsignedShort();
            int h = in.readUnsignedShort();
            int encoding = in.readInt();
            if (encoding == -223) {
                resize(w, h);
                continue;
            }
            if (encoding == -308) {
                // ExtendedDesktopSize: the screens follow, each an id, its place and size, and flags;
                // x and y are the reason and status.
                int screens = in.readUnsignedByte();
                in.readFully(new byte[3]);
                byte[] layout = new byte[16 * screens];
                in.readFully(layout);
                resize(w, h);
                if (screens > 0) {
                    synchronized (this) {
                        screenId = ByteBuffer.wrap(layout).getInt() & 0xFFFFFFFFL;
                    }
                    askSize();
                }
                continue;
            }
            if (encoding == 0) {
                byte[] row = new byte[w * 4];
                for (int j = 0; j < h; j++) {
                    in.readFully(row);
                    synchronized (lock) {
                        int base = (y + j) * getWidth() + x;
                        for (int i = 0; i < w; i++) {
                            framebuffer[base + i] = 0xFF000000 | (row[4 * i + 2] & 255) << 16 | (row[4 * i + 1] & 255) << 8 | row[4 * i] & 255;
                        }
                    }
                }
            } else if (encoding == 16) {
                ZrleInflater data = new ZrleInflater(zrle, (Inflater) zrle.text, in, in.readInt());
                try {
                    synchronized (lock) {
                        for (int ty = y; ty < y + h; ty += 64) {
                            for (int tx = x; tx < x + w; tx += 64) {
                                ZrleDecoder.decodeTile(data, tx, ty, Math.min(64, x + w - tx), Math.min(64, y + h - ty), framebuffer, getWidth());
                            }
                        }
                    }
                    data.checkFinished();
                } catch (DataFormatException e) {
                    throw new DecodingException("ZRLE: " + e.getMessage(), e);
                }
            } else {
                throw new DecodingException("unsupported RFB encoding " + encoding, null);
            }
            synchronized (lock) {
                Rect changed = new Rect(x, y, x + w, y + h);
                if (damage == null) {
                    damage = changed;
                } else {
                    damage.union(changed);
                }
            }
        }
    }

    /** A desktop of a new size: a new framebuffer, all of it to draw. */
    private void resize(int width, int height) {
        synchronized (lock) {
            if (width == getWidth() && height == getHeight() && framebuffer.length == width * height) {
                return;
            }
            framebuffer = new int[width * height];
            damage = new Rect(0, 0, width, height);
            frameWidth.setIntValue(width);
            frameHeight.setIntValue(height);
        }
    }

    @Override
    protected void onCleared() {
        cleared = true;
        Socket connection = socket;
        if (connection != null) {
            try {
                connection.close();
            } catch (IOException ignored) {
                // Closed already.
            }
        }
        sender.shutdown();
    }
}
