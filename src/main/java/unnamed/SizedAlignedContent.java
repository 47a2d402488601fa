/*
 * Composes a text selection handle. When packedOffset is not the sentinel, it emits a row node
 * whose required size comes from the packed width and height, arranges it right or left by
 * alignStart, and places the handle icon inside. Otherwise it draws the icon directly with the
 * given modifier. Each branch has its own replace group key, so switching between them replaces
 * the content instead of reusing slots. Both branches remember a HandleClickLambda built from
 * state and rebuild it when state changes.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import unnamed.SizedAlignedContentLibraryTypes.HandleClickLambda;

public final class SizedAlignedContent implements Function2 {
    public final OffsetProvider state;
    public final long packedOffset;
    public final boolean alignStart;
    public final Modifier modifier;

    public SizedAlignedContent(long offset, boolean begin, Modifier modifier, OffsetProvider state) {
        this.packedOffset = offset;
        this.alignStart = begin;
        this.modifier = modifier;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer0, Object changed0) {
        int $dirty;
        int i = 0;
        Composer composer = (Composer)composer0;
         // The cast unboxes the Integer of changed flags.
         $dirty = (int)changed0;
        if (composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            long startOffset = this.packedOffset;
            boolean alignStart = this.alignStart;
            Modifier modifier = this.modifier;
            OffsetProvider state = this.state;
            Object empty = Defaults.INSTANCE;
            // The packed sentinel value means no size is available, which selects the bare icon
            // branch.
            if (startOffset != 9205357640488583168L) {
                composer.startReplaceGroup(3458246);
                // alignStart true selects AbsoluteRight, false selects AbsoluteLeft.
                Arrangement.Horizontal alignment = alignStart ? FoundationCalls.AbsoluteRight : FoundationCalls.AbsoluteLeft;
                Modifier padded = FoundationCalls.requiredSizeIn(modifier, TwoArgLambdaLibraryTypes.widthOf(startOffset), TwoArgLambdaLibraryTypes.heightOf(startOffset), 0.0F, 0.0F, 12);
                MeasurePolicy outerMeasurePolicy = RowKt.rowMeasurePolicy(alignment, FoundationCalls.Top, composer, 0);
                int keyHash = Material3Calls.currentCompositeKeyHash(composer);
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier localMap1 = ComposedModifierKt.materializeModifier(composer, padded);
                Function0 factory = DefaultStyles.backgroundStyle;
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.pressedStyle, outerMeasurePolicy);
                VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.borderStyle, localMap);
                // The key hash is written only when needed, as in the node-emission order used
                // above.
                VmSettingsUiKt.emitIfInserting(composer, keyHash, DefaultStyles.disabledStyle);
                VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.textStyle, localMap1);
                boolean changed$iv = composer.changed(state);
                Object remembered = composer.rememberedValue();
                // A new click lambda is created on first composition or when state changes;
                // otherwise the remembered one is reused.
                if (changed$iv || remembered == empty) {
                    // i is 0 here, and the other branch passes 1, so the two branches build
                    // different variants of the lambda.
                    remembered = new HandleClickLambda(state, i);
                    composer.updateRememberedValue(remembered);
                }
                // Inside the row the icon uses a plain Modifier.Companion and flag 6, because the
                // caller's modifier has already sized the row.
                AndroidSelectionHandles_androidKt.SelectionHandleIcon(Modifier.Companion, (Function0)remembered, alignStart, composer, 6);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(4389176);
                boolean changed2 = composer.changed(state);
                Object remembered2 = composer.rememberedValue();
                if (changed2 || remembered2 == empty) {
                    remembered2 = new HandleClickLambda(state, 1);
                    composer.updateRememberedValue(remembered2);
                }
                AndroidSelectionHandles_androidKt.SelectionHandleIcon(modifier, (Function0)remembered2, alignStart, composer, 0);
                composer.endReplaceGroup();
            }

        } else {
            // Skipping keeps the previous output when shouldExecute declines.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
