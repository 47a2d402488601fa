package unnamed;

/**
 * Renders the captured content with the composer it is invoked with.
 */
public final class RenderStep implements if0 {

    public final FixedSize104 renderContext;

    public final RenderLayout layout;

    public final Palette palette;

    public final ClipRegion clipRegion;

    public final TileTarget target;

    public final TileSink sink;

    public final Shader2 shader;

    public final boolean antialias;

    public final RenderMode renderMode;

    public final ef0 mapper;

    public RenderStep(FixedSize104 fixedSize104,
                   RenderLayout renderLayout,
                   Palette palette2,
                   ClipRegion clipRegion,
                   TileTarget tileTarget,
                   TileSink tileSink,
                   Shader2 shader2,
                   boolean antialias,
                   RenderMode renderMode,
                   ef0 function1,
                   int flags) {
        this.renderContext = fixedSize104;
        this.layout = renderLayout;
        this.palette = palette2;
        this.clipRegion = clipRegion;
        this.target = tileTarget;
        this.sink = tileSink;
        this.shader = shader2;
        this.antialias = antialias;
        this.renderMode = renderMode;
        this.mapper = function1;
    }

    @Override
    public final Object e(Object composerArg, Object flagsArg) {
        ms composer = (ms)composerArg;
        MathUtils.renderContent(renderContext, layout, palette, clipRegion, target, sink, shader, antialias, renderMode, mapper, composer, LayoutNodeUtilsKt.changedFlags(1769473));
        return cj2.a;
    }
}
