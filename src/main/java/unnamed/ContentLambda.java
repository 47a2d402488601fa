package unnamed;

import java.util.List;

/**
 * Two shapes selected by kind. Kind 0 is built from (owner, Function2, Function3) and kind 1 from
 * (ContentHolder, owner, ContentScope). invoke casts body and state according to kind, so kind
 * must match the constructor that set it.
 */
public final class ContentLambda implements Function2 {
    public final Object body;
    public final ComposableLambda owner;
    public final int kind;
    public final Object state;

    public ContentLambda(ComposableLambda owner, Function2 body, Function3 state) {
        this.kind = 0;
        this.owner = owner;
        this.body = body;
        this.state = state;
    }
    public ContentLambda(ContentHolder body, ComposableLambda owner, ContentScope state) {
        this.kind = 1;
        this.body = body;
        this.owner = owner;
        this.state = state;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object p1, Object p2) {
        int i;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                // The low two bits of changed go to shouldExecute. When it declines, the whole
                // group is skipped to its end.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    AnimationSpec spacialTree = FlowHelper.motionSpec(MotionToken.DefaultSpatial, composer);
                    // Each rememberedValue call reads the next slot. The three remember blocks and
                    // the key-hash check must keep this order on every composition.
                    Object rememberedValue = composer.rememberedValue();
                    EmptyValue b = ComposerKt.EMPTY;
                    if (rememberedValue == b) {
                        // Created only on first composition, so spatialTree is captured once.
                        // Later motionSpec results do not reach the existing SpatialState.
                        rememberedValue = new SpatialState(spacialTree);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    final SpatialState spatialChild = (SpatialState) rememberedValue;
                    final UiModifier maxSizeModifierAlias = SizeModifiers.fillMaxSize(EmptyModifier.INSTANCE, 1.0f);
                    // Content order is owner, then body, then the remembered lambda built from
                    // state and the spatial state.
                    List list = Objects2.listOf(new Function2[]{this.owner, (Function2) this.body, TerminalSetupUi.rememberLambda(-1333331860, new ComposableAdapter(8, (Function3) this.state, spatialChild), composer)});
                    Object rememberedValue2 = composer.rememberedValue();
                    if (rememberedValue2 == b) {
                        rememberedValue2 = new SpatialLayoutPolicy(spatialChild);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    final MultiMeasurePolicy spatialTree2 = (MultiMeasurePolicy) rememberedValue2;
                    // Rebuilt on every run rather than remembered.
                    ComposableLambda owner1 = new ComposableLambda(1271844412, new ContentList(6, list), true);
                    Object rememberedValue3 = composer.rememberedValue();
                    if (rememberedValue3 == b) {
                        rememberedValue3 = new MultiMeasurePolicyAdapter(spatialTree2);
                        composer.updateRememberedValue(rememberedValue3);
                    }
                    final MeasurePolicy outerMeasurePolicy = (MeasurePolicy) rememberedValue3;
                    int i3 = ComposeRuntimeKt.currentCompositeKeyHash(composer);
                    CompositionLocalMap localMap = composer.currentCompositionLocalMap();
                    final UiModifier localMap1 = RangeUtil.materialize(composer, maxSizeModifierAlias);
                    NodeFactory factory = DefaultStyles.backgroundStyle;
                    // A node is created only while inserting; otherwise the existing one is
                    // reused. Its properties are set below, children are emitted, and end(true)
                    // closes it.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    VmSettingsUiKt.set(composer, DefaultStyles.pressedStyle, outerMeasurePolicy);
                    VmSettingsUiKt.set(composer, DefaultStyles.borderStyle, localMap);
                    KeyHashSetter update3 = DefaultStyles.textStyle;
                    // The key hash is rewritten only on insert or when the stored value differs
                    // from the current hash.
                    if (composer.inserting || !Objects2.areEqual(composer.rememberedValue(), Integer.valueOf(i3))) {
                        StringFormatter.updateKeyHash(i3, composer, i3, update3);
                    }
                    VmSettingsUiKt.set(composer, DefaultStyles.hoverStyle, localMap1);
                    owner1.invoke(composer, 0);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            // Kind 1 is a top-start box laid out by body's layout lambda, with owner invoked in
            // the state scope.
            default: {
                Composer obj = (Composer) p1;
                i = ((Number) p2).intValue();
                if (obj.shouldExecute(i & 1, (i & 3) != 2)) {
                    ContentHolder text = (ContentHolder) this.body;
                    ContentLayoutLambda update = new ContentLayoutLambda(4, text);
                    LayoutModifierElement spatial = new LayoutModifierElement(update);
                    ContentScope updateFn = (ContentScope) this.state;
                    MeasurePolicy spacialTree2 = BoxLayouts.boxMeasurePolicy(FileStats.topStart, false);
                    int i2 = ComposeRuntimeKt.currentCompositeKeyHash(obj);
                    CompositionLocalMap localMap2 = obj.currentCompositionLocalMap();
                    UiModifier localMap3 = RangeUtil.materialize(obj, spatial);
                    NodeFactory factory3 = DefaultStyles.backgroundStyle;
                    obj.startReusableNode();
                    if (obj.inserting) {
                        obj.createNode(factory3);
                    } else {
                        obj.useNode();
                    }
                    VmSettingsUiKt.set(obj, DefaultStyles.pressedStyle, spacialTree2);
                    VmSettingsUiKt.set(obj, DefaultStyles.borderStyle, localMap2);
                    KeyHashSetter update4 = DefaultStyles.textStyle;
                    if (obj.inserting || !Objects2.areEqual(obj.rememberedValue(), Integer.valueOf(i2))) {
                        StringFormatter.updateKeyHash(i2, obj, i2, update4);
                    }
                    VmSettingsUiKt.set(obj, DefaultStyles.hoverStyle, localMap3);
                    this.owner.invokeWithScope(updateFn, obj, 6);
                    obj.end(true);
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
