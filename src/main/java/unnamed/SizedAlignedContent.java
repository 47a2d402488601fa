package unnamed;

/**
 * Draws a handle either inside a row sized from packedOffset or, when the offset is unspecified,
 * directly on the given modifier.
 */
public final class SizedAlignedContent implements Function2 {
    public final HandleState state;
    public final long packedOffset;
    public final boolean alignStart;
    public final UiModifier modifier;

    public SizedAlignedContent(long offset, boolean begin, UiModifier modifier, HandleState state) {
        this.packedOffset = offset;
        this.alignStart = begin;
        this.modifier = modifier;
        this.state = state;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object composer0, Object changed0) {
        int $dirty;
        int i = 0;
        Composer composer = (Composer)composer0;
         $dirty = (int)changed0;
        if (composer.shouldExecute($dirty & 1, ($dirty & 3) != 2)) {
            long startOffset = this.packedOffset;
            boolean alignStart = this.alignStart;
            UiModifier modifier = this.modifier;
            HandleState state = this.state;
            EmptyValue empty = ComposerKt.EMPTY;
            // Compares against the packed value that toOffsetString prints as Offset.Unspecified.
            // The x and y of a specified offset become the row's minimum width and height.
            if (startOffset != 9205357640488583168L) {
                // Each branch uses its own group key, so switching branches replaces slots instead
                // of reusing them.
                composer.startReplaceGroup(3458246);
                Arrangement alignment = alignStart ? CoroutineLauncher.startArrangement : CoroutineLauncher.endArrangement;
                UiModifier padded = SizeModifiers.sizeIn(modifier, DpOffsets.getX(startOffset), DpOffsets.getY(startOffset), 0.0F, 0.0F, 12);
                RowMeasurePolicy outerMeasurePolicy = RowLayouts.rowMeasurePolicy(alignment, FileStats.bottomBias, composer, 0);
                int keyHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap localMap = composer.currentCompositionLocalMap();
                UiModifier localMap1 = RangeUtil.materialize(composer, padded);
                NodeFactory factory = DefaultStyles.backgroundStyle;
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                VmSettingsUiKt.set(composer, DefaultStyles.pressedStyle, outerMeasurePolicy);
                VmSettingsUiKt.set(composer, DefaultStyles.borderStyle, localMap);
                VmSettingsUiKt.setKeyHash(composer, keyHash, DefaultStyles.textStyle);
                VmSettingsUiKt.applyInitial(composer, DefaultStyles.iconStyle);
                VmSettingsUiKt.set(composer, DefaultStyles.hoverStyle, localMap1);
                boolean changed$iv = composer.changed(state);
                Object remembered = composer.rememberedValue();
                // The click lambda is recreated whenever state changes, and otherwise reused.
                if (changed$iv || remembered == empty) {
                    remembered = new HandleClickLambda(state, i);
                    composer.updateRememberedValue(remembered);
                }
                // Here modifier sizes the row and the handle gets the empty modifier. In the other
                // branch, modifier goes on the handle itself.
                ComposeRuntimeKt.clickableHandle(EmptyModifier.INSTANCE, (Function0)remembered, alignStart, composer, 6);
                // end(true) closes the row node, then end(false) closes the replace group.
                composer.end(true);
                composer.end(false);
            } else {
                composer.startReplaceGroup(4389176);
                boolean changed2 = composer.changed(state);
                Object remembered2 = composer.rememberedValue();
                if (changed2 || remembered2 == empty) {
                    remembered2 = new HandleClickLambda(state, 1);
                    composer.updateRememberedValue(remembered2);
                }
                ComposeRuntimeKt.clickableHandle(modifier, (Function0)remembered2, alignStart, composer, 0);
                composer.end(false);
            }

        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
