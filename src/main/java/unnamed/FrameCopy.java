package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

/**
 * What SurfaceRenderer.presentFrame reads the framebuffer with (X11ViewModel.read, under the
 * framebuffer's lock): copies the damaged part of the pixels into the frame bitmap (all of them
 * while the renderer needs a full redraw) and hands the damage on in outDamage (null for none).
 */
public final class FrameCopy implements Function2<int[], Rect, Unit> {
    public final int width;
    public final int height;
    public final SurfaceRenderer renderer;
    public final Bitmap frame;
    public final Ref.ObjectRef<Rect> outDamage;

    public FrameCopy(int width, int height, SurfaceRenderer renderer, Bitmap frame, Ref.ObjectRef<Rect> outDamage) {
        this.width = width;
        this.height = height;
        this.renderer = renderer;
        this.frame = frame;
        this.outDamage = outDamage;
    }

    @Override
    public Unit invoke(int[] pixels, Rect damage) {
        Rect copied = renderer.needsRedraw ? new Rect(0, 0, width, height) : damage;
        // The desktop may have changed size since presentFrame compared the pixel counts: its
        // pixels wait for the new size's layout, which draws the frame whole.
        if (copied != null && !copied.isEmpty() && pixels.length == width * height && new Rect(0, 0, width, height).contains(copied)) {
            frame.setPixels(pixels, copied.top * width + copied.left, width, copied.left, copied.top, copied.width(), copied.height());
            outDamage.element = copied;
        }
        return Unit.INSTANCE;
    }
}
