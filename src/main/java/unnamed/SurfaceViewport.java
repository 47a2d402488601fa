package unnamed;

/**
 * Where SurfaceRenderer draws the frame on its surface: the frame scaled to fit the surface with
 * its aspect kept, centred across (offsetX) with its top at 0.
 */
public final class SurfaceViewport {
    public final int offsetX;
    public final int width;
    public final int height;
    public final int surfaceWidth;
    public final int surfaceHeight;

    private SurfaceViewport(int offsetX, int width, int height, int surfaceWidth, int surfaceHeight) {
        this.offsetX = offsetX;
        this.width = width;
        this.height = height;
        this.surfaceWidth = surfaceWidth;
        this.surfaceHeight = surfaceHeight;
    }

    /** The viewport of a frameWidth by frameHeight frame on a surfaceWidth by surfaceHeight surface. */
    public static SurfaceViewport of(int frameWidth, int frameHeight, int surfaceWidth, int surfaceHeight) {
        float scale = Math.min(surfaceWidth / (float) frameWidth, surfaceHeight / (float) frameHeight);
        int width = Math.max(1, Math.round(frameWidth * scale));
        int height = Math.max(1, Math.round(frameHeight * scale));
        return new SurfaceViewport((surfaceWidth - width) / 2, width, height, surfaceWidth, surfaceHeight);
    }
}
