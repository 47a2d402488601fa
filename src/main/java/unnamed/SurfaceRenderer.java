/*
 * Presents frames from a dedicated HandlerThread named X11Render onto a SurfaceHolder.
 * requestPresent posts a RenderTask only when presentPending flips from false to true, and does
 * nothing while rendering is set. presentFrame refreshes frameBitmap through frameScheduler.read
 * when sizeProvider matches the bitmap's pixel count. It then draws either the damaged area or the
 * whole viewport, using a present mode chosen once and cached in renderMode. Any failed lock sets
 * needsRedraw so the next present draws everything.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.Choreographer;
import android.view.SurfaceHolder;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class SurfaceRenderer {
    public final SurfaceHolder surfaceHolder;
    public final Function0 sizeProvider;
    public final X11ViewModel frameScheduler;
    public volatile Choreographer choreographer;
    public SurfaceViewport viewport;
    public final HandlerThread renderThread;
    public final Handler renderHandler;
    public final Handler mainHandler;

    public volatile boolean rendering;
    /**
     * Keeps repeated requests from queueing more than one post until the flag is reset.
     */
    public final AtomicBoolean presentPending;
    public Bitmap frameBitmap;
    public int frameWidth;
    public int frameHeight;
    public int surfaceWidth;
    public int surfaceHeight;
    public boolean needsRedraw;
    public PresentMode renderMode;
    public boolean hwFailed;

    public SurfaceRenderer(SurfaceHolder surfaceHolder, Function0 sizeProvider, X11ViewModel frameScheduler, Function0 secondarySource, RenderOptions options) {
        this.surfaceHolder = surfaceHolder;
        this.sizeProvider = sizeProvider;
        this.frameScheduler = frameScheduler;
        HandlerThread thread = new HandlerThread("X11Render");
        thread.start();
        this.renderThread = thread;
        this.renderHandler = new Handler(this.renderThread.getLooper());
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.presentPending = new AtomicBoolean(false);
        this.viewport = SurfaceViewport.of(1, 1, 1, 1);
        // -1 matches no real surface dimension.
        this.surfaceWidth = -1;
        this.surfaceHeight = -1;
        // Starts true so the first present draws the whole frame even without damage.
        this.needsRedraw = true;
        // Setup work is posted as RenderTask(this, 3), so it runs on the render thread after
        // construction.
        this.renderHandler.post(new RenderTask(this, 3));
    }

    public final void presentFrame() {
        Bitmap frame = this.frameBitmap;
        // Nothing is drawn until a frame bitmap exists.
        if (frame == null) return;
        int frameWidth = frame.getWidth();
        int frameHeight = frame.getHeight();
        Ref.ObjectRef<Rect> outDamage = new Ref.ObjectRef<>();
        // Pixels are copied only when the source count equals the bitmap's. E.g. a 1920x1080
        // bitmap needs 2073600. Otherwise outDamage stays null and only a pending full redraw
        // draws anything.
        if (((Number) sizeProvider.invoke()).intValue() == frameWidth * frameHeight) {
            FrameCopy copy = new FrameCopy(frameWidth, frameHeight, this, frame, outDamage);
            frameScheduler.read(copy);
        }
        boolean fullDraw = this.needsRedraw;
        Rect damage = (Rect) outDamage.element;
        // With no damage and no full redraw pending, the surface is not locked at all.
        if (damage == null && !fullDraw) return;
        // Cleared before drawing. Every failure path below sets it back to true.
        this.needsRedraw = false;
        int viewportX = this.viewport.offsetX;
        // The destination is the viewport rectangle shifted right by offsetX, with its top at 0.
        Rect destRect = new Rect(viewportX, 0, viewportX + this.viewport.width, this.viewport.height);
        PresentMode mode = this.renderMode;
        // The mode is decided only while renderMode is null, then cached for later frames.
        if (mode == null) {
            boolean useHardware;
            // hardware presenting is switched off, so the software path is always chosen
            if (false) {
                useHardware = !this.hwFailed && frame.getByteCount() < 94371840;
            } else {
                useHardware = false;
            }
            mode = useHardware ? PresentMode.HW : PresentMode.SW;
            this.renderMode = mode;
        }
        // Branches on the ordinal of the cached mode.
        int i = mode.ordinal();
        switch (i) {
            case 0: {
                Canvas canvas2 = null;
                try {
                    // A thrown RuntimeException is treated like a null canvas.
                    canvas2 = this.surfaceHolder.lockHardwareCanvas();
                } catch (RuntimeException e) {
                    canvas2 = null;
                }
                // Without a canvas nothing is drawn, and the next present redraws fully.
                if (canvas2 == null) {
                    this.needsRedraw = true;
                    return;
                } else {
                    try {
                        try {
                            // Clears to opaque black, so areas outside destRect show black, then
                            // scales the whole bitmap into destRect.
                            canvas2.drawColor(0xFF000000);
                            canvas2.drawBitmap(frame, null, destRect, null);
                        } finally {
                            // The canvas is posted even when drawing throws. The exception then
                            // reaches the outer catch.
                            this.surfaceHolder.unlockCanvasAndPost(canvas2);
                        }
                    } catch (RuntimeException e) {
                        // give up on hardware for this surface; the next surface starts in software
                        this.hwFailed = true;
                        this.renderMode = PresentMode.SKIP;
                        this.needsRedraw = true;
                        Log.w("X11Stats", "hw present failed; skipping frames on this surface, sw from the next one", e);
                    }
                    return;
                }
            }
            case 1: {
                boolean fullLock;
                SurfaceViewport currentViewport = this.viewport;
                int x = currentViewport.offsetX;
                int w = currentViewport.width;
                int h = currentViewport.height;
                // fullLock means the viewport matches the bitmap size, so pixels map 1:1 with only
                // the x offset.
                if (w == frame.getWidth() && h == frame.getHeight()) {
                    fullLock = true;
                } else {
                    fullLock = false;
                }
                Rect lockRect = null;
                // A partial lock is used only for 1:1 drawing with no full redraw pending. E.g.
                // damage (10,20,50,60) with x = 100 locks (110,20,150,60).
                if (!fullDraw && fullLock && damage != null) {
                    lockRect = new Rect(damage.left + x, damage.top, damage.right + x, damage.bottom);
                }
                Canvas c = null;
                try {
                    // A null lockRect locks the whole surface.
                    c = this.surfaceHolder.lockCanvas(lockRect);
                } catch (Exception e) {
                    // a failed lock is handled below like a missing canvas
                }
                if (c == null) {
                    this.needsRedraw = true;
                    return;
                }
                try {
                    Rect clip = new Rect();
                    // getClipBounds returns false for an empty clip. The whole surface size is
                    // used instead.
                    if (!c.getClipBounds(clip)) {
                        int sw2 = currentViewport.surfaceWidth;
                        int sh2 = currentViewport.surfaceHeight;
                        clip.set(0, 0, sw2, sh2);
                    }
                    c.drawColor(0xFF000000);
                    Rect visible = new Rect(clip);
                    // intersect narrows visible to the overlap with destRect. If they don't
                    // overlap, only the black fill is drawn.
                    if (visible.intersect(destRect)) {
                        if (fullLock) {
                            // The source is visible shifted back by x, so only the locked area is
                            // copied. E.g. visible (110,20,150,60) with x = 100 reads
                            // (10,20,50,60).
                            c.drawBitmap(frame, new Rect(visible.left - x, visible.top, visible.right - x, visible.bottom), visible, null);
                        } else {
                            // The sizes differ, so the whole bitmap is scaled into destRect.
                            c.drawBitmap(frame, null, destRect, null);
                        }
                    }
                } finally {
                    // Posted even if drawing throws, so the surface is never left locked.
                    this.surfaceHolder.unlockCanvasAndPost(c);
                }
                return;
            }
            case 2: {
                // Draws nothing and keeps needsRedraw set.
                this.needsRedraw = true;
                return;
            }
            default: {
                CoroutineErrors.unreachable();
                return;
            }
        }
    }

    public final void requestPresent() {
        // Requests made while rendering is set are dropped, not deferred.
        if (this.rendering) return;
        // Of several threads calling at once, only the one whose compareAndSet succeeds posts. The
        // others return.
        if (!this.presentPending.compareAndSet(false, true)) return;
        this.renderHandler.post(new RenderTask(this, 2));
    }

}
