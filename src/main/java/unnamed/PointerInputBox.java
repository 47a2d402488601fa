package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

/**
 * Composable body that draws a surface Box: it resolves the elevated colour and shadow, adds
 * semantics and pointer input, emits one layout node, then runs the content lambda inside it.
 */
public final class PointerInputBox implements Function2 {
    public final Modifier $modifier;
    public final Shape $onLongPress;
    public final ComposableLambda $onPressedChanged;
    public final BorderStroke $onPressedChangeListener;
    public final long $pressTimeout;
    public final float $shadowElevation;
    public final float $thumbRadius;

    public PointerInputBox(Modifier modifier, Shape onLongPress, long pressTimeout, float thumbRadius, BorderStroke onPressedChangeListener, float shadowElevation, ComposableLambda onPressedChanged) {
        this.$modifier = modifier;
        this.$onLongPress = onLongPress;
        this.$pressTimeout = pressTimeout;
        this.$thumbRadius = thumbRadius;
        this.$onPressedChangeListener = onPressedChangeListener;
        this.$shadowElevation = shadowElevation;
        this.$onPressedChanged = onPressedChanged;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changed = ((Number) o1).intValue();
        // The body runs only when the low two bits of changed differ from 2. Bit 0 is handed to
        // shouldExecute separately. Otherwise the group is skipped.
        boolean shouldExecute = composer.shouldExecute(changed & 1, (changed & 3) != 2);
        Unit unit = Unit.INSTANCE;
        if (shouldExecute) {
            // The colour comes from $pressTimeout and $thumbRadius, and the shadow is converted
            // from dp to pixels with the current density.
            long color = Surfaces.surfaceColorAtElevation(this.$pressTimeout, this.$thumbRadius, composer);
            Object density = composer.consume(CompositionLocals.LocalDensity);
            float shadowElevation = this.$shadowElevation;
            float shadowPx = ((Density) density).toPx(shadowElevation);
            Modifier surfaceModifier = Surfaces.surface(this.$modifier, this.$onLongPress, color, this.$onPressedChangeListener, shadowPx);
            // Remembered values are read by slot position, so these two remember blocks must keep
            // their order on every composition. Each object is created only when the slot still
            // holds EMPTY.
            Object semanticsBlock = composer.rememberedValue();
            EmptyValue empty = Composers.EMPTY;
            if (semanticsBlock == empty) {
                semanticsBlock = new DispatchLambda(12);
                composer.updateRememberedValue(semanticsBlock);
            }
            Modifier semanticsModifier = SemanticsModifiers.semantics(surfaceModifier, false, (Function1) semanticsBlock);
            Object pointerHandler = composer.rememberedValue();
            if (pointerHandler == empty) {
                pointerHandler = PointerInputHandlers.emptyHandler;
                composer.updateRememberedValue(pointerHandler);
            }
            // Unit as the key means the pointer handler is never restarted by a key change.
            Modifier pointerModifier = PointerInputModifiers.pointerInput(semanticsModifier, unit, (PointerInputEventHandler) pointerHandler);
            MeasurePolicy measurePolicy = Boxes.boxMeasurePolicy(Alignment.TopStart, true);
            int keyHash = Composables.currentCompositeKeyHash(composer);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ComposedModifiers.materializeModifier(composer, pointerModifier);
            ComposeUiNode.Companion.getClass();
            NodeFactory factory = UiNodeSetters.Constructor;
            // A new node is created while inserting; otherwise the existing node at this position
            // is reused.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(composer, UiNodeSetters.SetMeasurePolicy, measurePolicy);
            Updaters.set(composer, UiNodeSetters.SetResolvedCompositionLocals, localMap);
            CompositeKeyHashSetter keyHashSetter = UiNodeSetters.SetCompositeKeyHash;
            // The key hash is written only on insert or when the stored hash differs, which avoids
            // redundant node updates.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                ComposeNodes.applyCompositeKeyHash(keyHash, composer, keyHash, keyHashSetter);
            }
            Updaters.set(composer, UiNodeSetters.SetModifier, materialized);
            Integer noChanges = 0;
            // Content is called with 0 as its changed flags before end(true) closes the node
            // group.
            this.$onPressedChanged.invoke(composer, noChanges);
            composer.end(true);
            return unit;
        }
        composer.skipToGroupEnd();
        return unit;
    }
}
