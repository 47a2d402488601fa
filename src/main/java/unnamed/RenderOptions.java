package unnamed;

/** SurfaceRenderer's options: the renderer reads none of them. */
public final class RenderOptions {
}
