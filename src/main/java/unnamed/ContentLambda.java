/*
 * Runs composable content in one of two variants, selected by kind. Kind 0 remembers a spatial
 * motion state and a multi-content measure policy built from it, then emits one layout node whose
 * content is the owner lambda, the body lambda and the state lambda wrapped with that spatial
 * state. Kind 1 emits a top-start box node whose modifier is built from body, and calls owner with
 * the padding values. Both variants emit the node in the same order: start a reusable node, create
 * or reuse it, apply the measure policy, composition locals, key hash and modifier, run the
 * content, end the node.
 */
package unnamed;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.tokens.MotionSchemeKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MultiContentMeasurePolicy;
import androidx.compose.ui.layout.MultiContentMeasurePolicyImpl;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ContentLambdaLibraryTypes.ComposableAdapter;
import unnamed.ContentLambdaLibraryTypes.ContentLayoutLambda;
import unnamed.ContentLambdaLibraryTypes.ContentList;
import unnamed.ContentLambdaLibraryTypes.LayoutModifierElement;
import unnamed.ContentLambdaLibraryTypes.SpatialLayoutPolicy;
import unnamed.ContentLambdaLibraryTypes.SpatialState;
import unnamed.VmSettingsUiKtLibraryTypes.MotionSpecs;

/**
 * Two shapes selected by kind. Kind 0 is built from (owner, Function2, Function3) and kind 1 from
 * (Object, owner, PaddingValues). invoke casts body and state according to kind, so kind
 * must match the constructor that set it.
 */
public final class ContentLambda implements Function2 {
    /**
     * In kind 0 a Function2 that becomes the second entry of the content list; in kind 1 any
     * value, handed to ContentLayoutLambda.
     */
    public final Object body;
    /**
     * In kind 0 the first entry of the content list; in kind 1 it is invoked directly inside the
     * emitted node.
     */
    public final ComposableLambda owner;
    public final int kind;
    /**
     * Function3 in kind 0, wrapped with the remembered spatial state; PaddingValues in kind 1,
     * passed to owner.
     */
    public final Object state;

    public ContentLambda(ComposableLambda owner, Function2 body, Function3 state) {
        this.kind = 0;
        this.owner = owner;
        this.body = body;
        this.state = state;
    }
    public ContentLambda(Object body, ComposableLambda owner, PaddingValues state) {
        this.kind = 1;
        this.body = body;
        this.owner = owner;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int i;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                // The body runs unless shouldExecute declines. Its first argument is false only
                // when the low two bits of changed equal 2: changed 2 gives false, changed 3 gives
                // true.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    FiniteAnimationSpec spacialTree = MotionSpecs.motionSpec(MotionSchemeKeyTokens.DefaultSpatial, composer);
                    // Remembered values are read from positional slots, so the three remember
                    // blocks in this branch must keep their order from one composition to the
                    // next.
                    Object rememberedValue = composer.rememberedValue();
                    Object b = Defaults.INSTANCE;
                    // Defaults.INSTANCE marks an empty slot. On first composition a new
                    // SpatialState is created and stored; later compositions reuse the stored one,
                    // so the motion spec read above only matters the first time.
                    if (rememberedValue == b) {
                        rememberedValue = new SpatialState(spacialTree);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    final SpatialState spatialChild = (SpatialState) rememberedValue;
                    final Modifier maxSizeModifierAlias = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                    // The order of the content list is owner, body, then the state lambda bound to
                    // the spatial state. The multi-content policy receives the children in this
                    // order.
                    List list = CollectionsKt.listOf(new Function2[]{this.owner, (Function2) this.body, Material3Calls.rememberComposableLambda(-1333331860, new ComposableAdapter(8, (Function3) this.state, spatialChild), composer)});
                    Object rememberedValue2 = composer.rememberedValue();
                    if (rememberedValue2 == b) {
                        rememberedValue2 = new SpatialLayoutPolicy(spatialChild);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    final MultiContentMeasurePolicy spatialTree2 = (MultiContentMeasurePolicy) rememberedValue2;
                    // Wraps the content list as a composable lambda that is invoked inside the
                    // node below.
                    ComposableLambdaImpl owner1 = new ComposableLambdaImpl(1271844412, new ContentList(6, list), true);
                    Object rememberedValue3 = composer.rememberedValue();
                    if (rememberedValue3 == b) {
                        rememberedValue3 = new MultiContentMeasurePolicyImpl(spatialTree2);
                        composer.updateRememberedValue(rememberedValue3);
                    }
                    final MeasurePolicy outerMeasurePolicy = (MeasurePolicy) rememberedValue3;
                    // The key hash and composition locals are read before startReusableNode so
                    // they describe this call site, not the new node.
                    int i3 = Material3Calls.currentCompositeKeyHash(composer);
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    final Modifier localMap1 = ComposedModifierKt.materializeModifier(composer, maxSizeModifierAlias);
                    Function0 factory = DefaultStyles.backgroundStyle;
                    composer.startReusableNode();
                    // A node is created only while inserting; otherwise the existing node at this
                    // position is reused.
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.pressedStyle, outerMeasurePolicy);
                    VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.borderStyle, localMap);
                    Function2 update3 = DefaultStyles.disabledStyle;
                    // The key hash is written only on insert or when the stored value differs from
                    // i3, which avoids redundant writes on recomposition.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i3))) {
                        Material3Calls.setCompositeKeyHash(i3, composer, i3, update3);
                    }
                    VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.textStyle, localMap1);
                    // Children must be composed between startReusableNode and endNode so they
                    // attach under this node.
                    owner1.invoke(composer, 0);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            default: {
                Composer obj = (Composer) p1;
                i = ((Number) p2).intValue();
                if (obj.shouldExecute((i & 3) != 2, i & 1)) {
                    Object text = (Object) this.body;
                    ContentLayoutLambda update = new ContentLayoutLambda(4, text);
                    LayoutModifierElement spatial = new LayoutModifierElement(update);
                    PaddingValues updateFn = (PaddingValues) this.state;
                    // Box measure policy anchored at TopStart, with false as its second argument.
                    MeasurePolicy spacialTree2 = BoxKt.maybeCachedBoxMeasurePolicy(Material3Calls.TopStart, false);
                    int i2 = Material3Calls.currentCompositeKeyHash(obj);
                    CompositionLocalMap localMap2 = obj.getCurrentCompositionLocalMap();
                    Modifier localMap3 = ComposedModifierKt.materializeModifier(obj, spatial);
                    Function0 factory3 = DefaultStyles.backgroundStyle;
                    obj.startReusableNode();
                    if (obj.getInserting()) {
                        obj.createNode(factory3);
                    } else {
                        obj.useNode();
                    }
                    VmSettingsUiKt.updateIfChanged(obj, DefaultStyles.pressedStyle, spacialTree2);
                    VmSettingsUiKt.updateIfChanged(obj, DefaultStyles.borderStyle, localMap2);
                    Function2 update4 = DefaultStyles.disabledStyle;
                    if (obj.getInserting() || !Intrinsics.areEqual(obj.rememberedValue(), Integer.valueOf(i2))) {
                        Material3Calls.setCompositeKeyHash(i2, obj, i2, update4);
                    }
                    VmSettingsUiKt.updateIfChanged(obj, DefaultStyles.textStyle, localMap3);
                    // owner gets the padding values, the composer and a fixed flag of 6.
                    this.owner.invoke(updateFn, obj, 6);
                    obj.endNode();
                    break;
                } else {
                    obj.skipToGroupEnd();
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
