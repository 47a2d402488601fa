/*
 * Composable body, called with a Composer and change flags, that emits one reusable layout node
 * tagged with the layout id Container and runs contentRenderer inside it. The node's modifier adds
 * an outline cutout built from a reference to valueHolder's value, an alignment derived from
 * navigator, and the themeProvider padding. Its measure policy is a box policy built from
 * Material3Calls.TopStart. Between startReusableNode and endNode, the node is created or reused,
 * its fields are updated and contentRenderer runs, so whatever the renderer emits lands inside
 * this node.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextFieldLabelPosition;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Alignment.Horizontal;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutIdKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ContainerContent implements Function2 {
    public final MutableState valueHolder;
    public final TextFieldLabelPosition navigator;
    public final PaddingValues themeProvider;
    public final Function2 contentRenderer;

    public ContainerContent(MutableState valueHolder, TextFieldLabelPosition navigator, PaddingValues themeProvider, Function2 contentRenderer) {
        this.valueHolder = valueHolder;
        this.navigator = navigator;
        this.themeProvider = themeProvider;
        this.contentRenderer = contentRenderer;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Emit the node only when the change flags ask for it; otherwise skip the group.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            Modifier containerNode = LayoutIdKt.layoutId(Modifier.Companion, "Container");
            StateValueReference valueRef = new StateValueReference(this.valueHolder, MutableState.class, "value", "getValue()Ljava/lang/Object;", 0);
            Horizontal alignment = VmSettingsUiKt.anchorOf(this.navigator);
            // The outlineCutout receives a reference to valueHolder's getValue rather than the value
            // itself.
            Modifier transformed = OutlinedTextFieldKt.outlineCutout(containerNode, valueRef, alignment, this.themeProvider);
            // The true argument makes the box pass its minimum constraints on to its content.
            MeasurePolicy pressInteractionSource = BoxKt.maybeCachedBoxMeasurePolicy(Material3Calls.TopStart, true);
            // This hash is later checked against the remembered value, so setCompositeKeyHash runs
            // only on insertion or when the hash has changed.
            int identityHash = Material3Calls.currentCompositeKeyHash(composer);
            CompositionLocalMap localValues = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, transformed);
            ComposeUiNode.Companion.getClass();
            Function0 currentStyle = DefaultStyles.backgroundStyle;
            composer.startReusableNode();
            // Create a new node while inserting, reuse the existing one otherwise.
            if (composer.getInserting()) {
                composer.createNode(currentStyle);
            } else {
                composer.useNode();
            }
            // Each updateIfChanged writes a value into the node only when it differs from the last
            // composition: first the measure policy, then the composition local map, then, after
            // the key hash, the materialized modifier.
            VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.pressedStyle, pressInteractionSource);
            VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.hoverStyle, localValues);
            Function2 cacheKey = DefaultStyles.disabledStyle;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), identityHash)) {
                Material3Calls.setCompositeKeyHash(identityHash, composer, identityHash, cacheKey);
            }
            VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.textStyle, materialized);
            // Passing 0 as the change flags gives the content no stability hints, so it decides
            // for itself whether to recompose.
            Integer layoutInfoHolder = 0;
            this.contentRenderer.invoke(composer, layoutInfoHolder);
            composer.endNode();
        } else {
            // Skipping leaves the node emitted by the previous composition unchanged.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
