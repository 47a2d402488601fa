/*
 * Composable body that draws a surface and hosts content in a layout node. When the composer
 * decides to run it, it computes the surface color from $pressTimeout and $thumbRadius, turns
 * $shadowElevation into pixels with LocalDensity and builds the surface modifier. Then it adds a
 * remembered semantics block and a remembered pointer handler, emits a node with a top-start box
 * measure policy and runs $onPressedChanged as its content. Otherwise the previous output is kept
 * through skipToGroupEnd.
 */
package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.foundation.layout.BoxKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PointerInputBoxLibraryTypes.DispatchLambda;

public final class PointerInputBox implements Function2 {
    public final Modifier $modifier;
    public final Shape $onLongPress;
    public final Function2 $onPressedChanged;
    public final BorderStroke $onPressedChangeListener;
    public final long $pressTimeout;
    public final float $shadowElevation;
    public final float $thumbRadius;

    public PointerInputBox(Modifier modifier, Shape onLongPress, long pressTimeout, float thumbRadius, BorderStroke onPressedChangeListener, float shadowElevation, Function2 onPressedChanged) {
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
        // (changed & 3) != 2 tells whether the parent reports possibly changed inputs and bit 0
        // forces execution; with changed = 2 the composer may skip the body.
        boolean shouldExecute = composer.shouldExecute((changed & 3) != 2, changed & 1);
        Unit unit = Unit.INSTANCE;
        if (shouldExecute) {
            long color = Material3Calls.surfaceColorAtElevation(this.$pressTimeout, this.$thumbRadius, composer);
            Object density = composer.consume(Material3Calls.LocalDensity);
            float shadowElevation = this.$shadowElevation;
            // Converts the elevation from dp to pixels: at density 2.5, an elevation of 4 gives
            // 10.
            float shadowPx = ((Density) density).getDensity() * shadowElevation;
            Modifier surfaceModifier = Material3Calls.surface(this.$modifier, this.$onLongPress, color, this.$onPressedChangeListener, shadowPx);
            // On first composition rememberedValue returns the Defaults.INSTANCE sentinel, so the
            // semantics lambda is created once and stored for later passes.
            Object semanticsBlock = composer.rememberedValue();
            Object empty = Defaults.INSTANCE;
            if (semanticsBlock == empty) {
                semanticsBlock = new DispatchLambda(12);
                composer.updateRememberedValue(semanticsBlock);
            }
            Modifier semanticsModifier = SemanticsModifierKt.semantics(surfaceModifier, false, (Function1) semanticsBlock);
            // Remembered slots are read in a fixed order, so this second read always maps to the
            // pointer handler's slot.
            Object pointerHandler = composer.rememberedValue();
            if (pointerHandler == empty) {
                pointerHandler = PointerInputBoxLibraryTypes.emptyHandler;
                composer.updateRememberedValue(pointerHandler);
            }
            // The key is the constant Unit and the handler is remembered, so pointerInput gets the
            // same key and handler on every recomposition.
            Modifier pointerModifier = SuspendingPointerInputFilterKt.pointerInput(semanticsModifier, unit, (PointerInputEventHandler) pointerHandler);
            // Children are aligned to TopStart, and true passes the minimum constraints on to the
            // content.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Material3Calls.TopStart, true);
            int keyHash = Material3Calls.currentCompositeKeyHash(composer);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, pointerModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = DefaultStyles.backgroundStyle;
            composer.startReusableNode();
            // On first composition the node is created from the factory; on recomposition the
            // existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.pressedStyle, measurePolicy);
            VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.hoverStyle, localMap);
            Function2 keyHashSetter = DefaultStyles.disabledStyle;
            // The key hash is written when the node is new or the stored hash differs from the
            // current one.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                Material3Calls.setCompositeKeyHash(keyHash, composer, keyHash, keyHashSetter);
            }
            VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.textStyle, materialized);
            Integer noChanges = 0;
            // The content runs inside the node with changed flags 0, before endNode closes it.
            this.$onPressedChanged.invoke(composer, noChanges);
            composer.endNode();
            return unit;
        }
        composer.skipToGroupEnd();
        return unit;
    }
}
