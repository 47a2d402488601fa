package unnamed;

import android.util.Log;

// Two-argument lambdas: composable content and the AVF error callback
public final class TwoArgLambda implements Function2 {
    public final int kind;
    public final long packedSize;
    public final Object content;

    public TwoArgLambda(long packedSize, RenderLayout modifier) {
        this.kind = 0;
        this.packedSize = packedSize;
        this.content = modifier;
    }

    public TwoArgLambda(AvfEngine engine, long sessionHandle) {
        this.kind = 1;
        this.content = engine;
        this.packedSize = sessionHandle;
    }

    /**
     * The token argument is ignored.
     */
    public TwoArgLambda(long packedSize, Function2 slot, int token) {
        this.kind = 2;
        this.packedSize = packedSize;
        this.content = slot;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                // When recomposition is not needed, the whole group is skipped and no layout or
                // draw happens.
                if (composer.shouldRecompose(changed & 1, (changed & 3) != 2)) {
                    long packedSize = this.packedSize;
                    // With a specified size, the content is wrapped in a box sized from the packed
                    // width and height and aligned top center. Otherwise it is drawn directly.
                    if (packedSize != 9205357640488583168L) { // both packed halves NaN: size unspecified
                        // The two branches use distinct group keys so the composer does not mix
                        // their slot contents.
                        composer.startReplaceableGroup(-1244013944);
                        Object modifier = this.content;
                        RenderLayout seedMod = LayoutFactory.sizeModifier((RenderLayout) modifier,
                            DpConverter.widthOf(packedSize), DpConverter.heightOf(packedSize), 0.0F, 0.0F, 12);
                        LayoutPolicy boxPolicy = BoxAlignment.boxMeasure(Alignments.topCenter, false);
                        int nodeId = Long.hashCode(composer.key);
                        CompositionLocalMap flow = composer.currentCompositionLocalMap();
                        RenderLayout combinedModifier = MathUtils.materialize(composer, seedMod);
                        Checks.shared.getClass();
                        Shape size = DefaultStyles.backgroundStyle;
                        composer.endGroup();
                        // A new node is created only on first insertion; later passes reuse the
                        // existing one.
                        if (composer.inserting) {
                            composer.insertNode(size);
                        } else {
                            composer.useNode();
                        }
                        VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.pressedStyle, boxPolicy);
                        VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.hoverStyle, flow);
                        VmSettingsUiKt.emitIfInserting(composer, nodeId, DefaultStyles.disabledStyle);
                        VmSettingsUiKt.emitGroup(composer, DefaultStyles.iconStyle);
                        VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.textStyle, combinedModifier);
                        SurfaceHelper.draw(null, composer, 0, 1);
                        composer.closeGroup(true);
                        composer.closeGroup(false);
                    } else {
                        composer.startReplaceableGroup(-1243644858);
                        SurfaceHelper.draw((RenderLayout) this.content, composer, 0, 0);
                        composer.closeGroup(false);
                    }
                } else {
                    composer.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                int errorCode = (Integer) arg1;
                String message = (String) arg2;
                AvfEngine engine = (AvfEngine) this.content;
                Log.e("AvfEngine", "VM onError " + ErrorNames.nameOf(errorCode) + " msg=" + message);
                // A null message becomes "no message" in both lastError and the reported
                // exception.
                engine.lastError = "onError(" + ErrorNames.nameOf(errorCode) + ") msg=" + (message != null ? message : "no message");
                String detail = message != null ? message : "no message";
                StringBuilder sb = new StringBuilder("AVF onError(");
                sb.append(ErrorNames.nameOf(errorCode));
                sb.append("): ");
                sb.append(detail);
                // In this form packedSize holds the session handle passed to the constructor.
                engine.reportError(this.packedSize, new VmStopException(sb.toString()));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                VmSettingsUiKt.tintedIcon(this.packedSize, (Function2) this.content, composer, ContentFlags.flagsOf(1));
                return Unit.INSTANCE;
            }
        }
    }
}
