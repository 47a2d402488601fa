package unnamed;

import androidx.compose.material3.SheetState;
import androidx.compose.material3.internal.AnchoredDraggableState;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.TransformOriginKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * All kinds scale the layout by how far the drag offset sits above the top anchor. Kind 0 grows it
 * and the other kinds shrink it by the inverse.
 */
public final class LayoutScaleUpdater implements Function1
{
    public final int kind;
    public final SheetState layoutNode;

    public LayoutScaleUpdater(SheetState sheetState, int n) {
        this.kind = n;
        this.layoutNode = sheetState;
    }

    @Override
    public final Object invoke(Object object) {
        float f;
        switch (this.kind) {
            default: {
                GraphicsLayerScope layoutScope = (GraphicsLayerScope)object;
                AnchoredDraggableState anchoredDragState = this.layoutNode.getAnchoredDraggableState$material3();
                f = anchoredDragState.getOffset();
                float f2 = anchoredDragState.getAnchors().minAnchor();
                // The gap is zero when the offset is at or past the minimum anchor, which leaves
                // the scale at 1.
                float f3 = f < f2 ? f2 - f : 0.0f;
                // The size value is the float in the low 32 bits of getSize. For example, size
                // 100 and gap 20 give 1 / (120 / 100) ≈ 0.833.
                layoutScope.setScaleY(f3 > 0.0f ? 1.0f / ((Float.intBitsToFloat((int)(Material3Calls.getSize(layoutScope) & 0xFFFFFFFFL)) + f3) / Float.intBitsToFloat((int)(0xFFFFFFFFL & Material3Calls.getSize(layoutScope)))) : 1.0f);
                // The transform origin is horizontally centred at the top edge.
                Material3Calls.setTransformOrigin(layoutScope, TransformOriginKt.TransformOrigin(0.5f, 0.0f));
                return Unit.INSTANCE;
            }
            case 0: {
                GraphicsLayerScope layoutScope = (GraphicsLayerScope)object;
                AnchoredDraggableState anchoredDragState = this.layoutNode.getAnchoredDraggableState$material3();
                f = anchoredDragState.getOffset();
                float f4 = anchoredDragState.getAnchors().minAnchor();
                float f5 = f < f4 ? f4 - f : 0.0f;
                // Same gap as above but not inverted: size 100 and gap 20 give 120 / 100 = 1.2.
                layoutScope.setScaleY(f5 > 0.0f ? (Float.intBitsToFloat((int)(Material3Calls.getSize(layoutScope) & 0xFFFFFFFFL)) + f5) / Float.intBitsToFloat((int)(Material3Calls.getSize(layoutScope) & 0xFFFFFFFFL)) : 1.0f);
                Material3Calls.setTransformOrigin(layoutScope, TransformOriginKt.TransformOrigin(0.5f, 0.0f));
                return Unit.INSTANCE;
            }
            case 1: 
        }
        GraphicsLayerScope layoutScope = (GraphicsLayerScope)object;
        AnchoredDraggableState anchoredDragState = this.layoutNode.getAnchoredDraggableState$material3();
        f = anchoredDragState.getOffset();
        float f6 = anchoredDragState.getAnchors().minAnchor();
        float f7 = f < f6 ? f6 - f : 0.0f;
        layoutScope.setScaleY(f7 > 0.0f ? 1.0f / ((Float.intBitsToFloat((int)(Material3Calls.getSize(layoutScope) & 0xFFFFFFFFL)) + f7) / Float.intBitsToFloat((int)(0xFFFFFFFFL & Material3Calls.getSize(layoutScope)))) : 1.0f);
        Material3Calls.setTransformOrigin(layoutScope, TransformOriginKt.TransformOrigin(0.5f, 0.0f));
        return Unit.INSTANCE;
    }
}
