package unnamed;

import android.view.Choreographer;

/**
 * SurfaceRenderer's work on its render thread, by kind: 2 presents a frame (clearing
 * presentPending first, so a frame arriving meanwhile queues another), 3 takes the render
 * thread's Choreographer.
 */
public final class RenderTask implements Runnable {
    public final SurfaceRenderer renderer;
    public final int kind;

    public RenderTask(SurfaceRenderer renderer, int kind) {
        this.renderer = renderer;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            renderer.choreographer = Choreographer.getInstance();
            return;
        }
        renderer.presentPending.set(false);
        renderer.presentFrame();
    }
}
