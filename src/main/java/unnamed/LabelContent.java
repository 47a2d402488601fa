/*
 * Acts as a Function3 composable body that emits one layout node measured by a row measure policy,
 * with spacing of 6 and vertical centering. Inside it goes an AndroidView followed by a small
 * label Text. The AndroidView's factory and update functions are both kept in the composer's
 * remembered slots, and the update function is rebuilt when source or index changes. The flags in
 * the third argument decide whether the body runs or the whole group is skipped.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import androidx.compose.foundation.layout.RowKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import unnamed.ThemeSettingsParts.StateValue;

/** Composable row content: a leading remembered action followed by the label text. */
public final class LabelContent implements Function3 {
    /**
     * Holds a State, so the row can take any State passed in.
     */
    public final State source;
    /**
     * Captured together with source into the remembered update action. A change in either one
     * rebuilds that action.
     */
    public final int index;
    /**
     * When true, the label gets a trailing " •".
     */
    public final boolean bulleted;
    public final String text;
    /**
     * Selects medium instead of normal font weight for the label.
     */
    public final boolean emphasized;

    public LabelContent(State source, int index, boolean bulleted, String text, boolean emphasized) {
        this.source = source;
        this.index = index;
        this.bulleted = bulleted;
        this.text = text;
        this.emphasized = emphasized;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Composer composer = (Composer) obj2;
        int flags = (Integer) obj3;
        // The body runs only when the composer does not let it skip; otherwise skipToGroupEnd() at the else
        // branch skips the whole group.
        if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
            BiasAlignment.Vertical alignment = WindowBoundsProvider.centerVerticalBias;
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(ComposeCalls.spacedBy(6.0F), alignment, composer, 54);
            int keyHash = Material3Calls.currentCompositeKeyHash(composer);
            CompositionLocalMap sessionMetrics = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
            Function0 factory = DefaultStyles.backgroundStyle;
            // Opens the node. While inserting, the composer creates it from factory; otherwise it
            // reuses the existing node. The calls up to endNode fill that node.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Four node values are applied in a fixed order on every composition: the measure
            // policy, the composition-local map, the composite key hash and the materialized
            // modifier.
            VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.pressedStyle, measurePolicy);
            VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.hoverStyle, sessionMetrics);
            VmSettingsUiKt.emitIfInserting(composer, keyHash, DefaultStyles.disabledStyle);
            VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.textStyle, materialized);
            Object remembered = composer.rememberedValue();
            Object empty = Defaults.INSTANCE;
            // Defaults.INSTANCE marks an empty slot, so the ModelMapper is created on the first
            // composition and reused after that.
            if (remembered == empty) {
                remembered = new ModelMapper(15);
                composer.updateRememberedValue(remembered);
            }
            Function1 function1 = (Function1) remembered;
            State mutableValue = this.source;
            int i = this.index;
            // The non-short-circuiting | makes both changed calls run, and each compares and
            // records its value in the composer's slots.
            boolean invalid = composer.changed(mutableValue) | composer.changed(i);
            Object rememberedAction = composer.rememberedValue();
            if (invalid || rememberedAction == empty) {
                // Rebuilt whenever source or index changed, or on first use, so the update action
                // always captures the current pair.
                rememberedAction = new StateValue(i, 3, mutableValue);
                composer.updateRememberedValue(rememberedAction);
            }
            // The factory is the remembered ModelMapper and the update is the remembered
            // StateValue, both cast to Function1.
            AndroidView_androidKt.AndroidView(function1, null, (Function1) rememberedAction, composer, 6, 2);
            // The label is capitalizeFirst(text), with " •" appended only when bulleted is true.
            String label = this.bulleted ? AppUtils.capitalizeFirst(this.text).concat(" •") : AppUtils.capitalizeFirst(this.text);
            FontWeight colorSet = this.emphasized ? FontWeight.Companion.getMedium() : FontWeight.Companion.getNormal();
            TextStyle textStyle = ComposeCalls.getTypography(composer, 0).getLabelSmall();
            // Drawn in the theme's labelSmall style with the chosen weight and a colour taken from
            // the current color scheme.
            ComposeCalls.Text(label, null, ComposeCalls.onSurfaceVariantColor(ComposeCalls.getColorScheme(composer, 0)), 0L, null, colorSet, null,
                    0L, null, null, 0L, 2, false, 1, 0, null, textStyle, composer, 0, 0, 0xC7DA);
            // Closes the node opened by startReusableNode. Every emit between the two belongs to
            // it.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
