/*
 * Single-argument callback that unboxes its argument as a long and passes it to MathUtils.render,
 * together with the factor, brush, toolbar state and block captured at construction. It always
 * returns UnitValue.INSTANCE.
 */
package unnamed;

public final class CanvasDrawFunction implements Lambda1 {
    public final GestureState gestureState;
    public final float factor;
    public final Brush brush;
    public final ToolbarState toolbarState;
    public final Lambda1 block;

    public CanvasDrawFunction(GestureState gestureState, float factor, Brush brush, ToolbarState toolbarState, Lambda1 block) {
        this.gestureState = gestureState;
        this.factor = factor;
        this.brush = brush;
        this.toolbarState = toolbarState;
        this.block = block;
    }

    @Override
    public final Object invoke(Object p1) {
        long l = (Long) p1;
        // The gesture state's current value is read on every call rather than captured once, so
        // each render sees the latest value.
        Object current = gestureState.current;
        MathUtils.render((LayoutScope) current,
                l,
                this.factor,
                this.brush,
                this.toolbarState,
                this.block
        );
        return UnitValue.INSTANCE;
    }
}
