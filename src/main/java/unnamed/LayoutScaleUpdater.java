package unnamed;

/**
 * All kinds scale the layout by how far the drag offset sits below the top anchor. Kind 0 grows it
 * and the other kinds shrink it by the inverse.
 */
public final class LayoutScaleUpdater implements ObjectFunction
{
    public final int kind;
    public final SheetStateHolder layoutNode;

    public LayoutScaleUpdater(SheetStateHolder sheetState, int n) {
        this.kind = n;
        this.layoutNode = sheetState;
    }

    @Override
    public final Object invoke(Object object) {
        float f;
        switch (this.kind) {
            default: {
                LayoutScope layoutScope = (LayoutScope)object;
                AnchoredDragState anchoredDragState = this.layoutNode.anchoredState;
                f = anchoredDragState.offsetState.current();
                float f2 = anchoredDragState.anchors().maxAnchor();
                // The gap is zero when the offset is at or past the maximum anchor, which leaves
                // the scale at 1.
                float f3 = f < f2 ? f2 - f : 0.0f;
                // The size value is the float in the low 32 bits of packedSize. For example, size
                // 100 and gap 20 give 1 / (120 / 100) ≈ 0.833.
                layoutScope.setScale(f3 > 0.0f ? 1.0f / ((Float.intBitsToFloat((int)(layoutScope.packedSize & 0xFFFFFFFFL)) + f3) / Float.intBitsToFloat((int)(0xFFFFFFFFL & layoutScope.packedSize))) : 1.0f);
                // The transform origin is horizontally centred at the top edge.
                layoutScope.setOffset(VmSettingsUiKt.packFloats(0.5f, 0.0f));
                return UnitValue.INSTANCE;
            }
            case 0: {
                LayoutScope layoutScope = (LayoutScope)object;
                AnchoredDragState anchoredDragState = this.layoutNode.anchoredState;
                f = anchoredDragState.offsetState.current();
                float f4 = anchoredDragState.anchors().maxAnchor();
                float f5 = f < f4 ? f4 - f : 0.0f;
                // Same gap as above but not inverted: size 100 and gap 20 give 120 / 100 = 1.2.
                layoutScope.setScale(f5 > 0.0f ? (Float.intBitsToFloat((int)(layoutScope.packedSize & 0xFFFFFFFFL)) + f5) / Float.intBitsToFloat((int)(layoutScope.packedSize & 0xFFFFFFFFL)) : 1.0f);
                layoutScope.setOffset(VmSettingsUiKt.packFloats(0.5f, 0.0f));
                return UnitValue.INSTANCE;
            }
            case 1: 
        }
        LayoutScope layoutScope = (LayoutScope)object;
        AnchoredDragState anchoredDragState = this.layoutNode.anchoredState;
        f = anchoredDragState.offsetState.current();
        float f6 = anchoredDragState.anchors().maxAnchor();
        float f7 = f < f6 ? f6 - f : 0.0f;
        layoutScope.setScale(f7 > 0.0f ? 1.0f / ((Float.intBitsToFloat((int)(layoutScope.packedSize & 0xFFFFFFFFL)) + f7) / Float.intBitsToFloat((int)(0xFFFFFFFFL & layoutScope.packedSize))) : 1.0f);
        layoutScope.setOffset(VmSettingsUiKt.packFloats(0.5f, 0.0f));
        return UnitValue.INSTANCE;
    }
}
