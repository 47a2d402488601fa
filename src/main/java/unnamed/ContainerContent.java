package unnamed;

import androidx.navigation.Navigator;

/**
 * Emits a layout node tagged "Container", wires the stored state into its transform, then renders
 * contentRenderer inside it.
 */
public final class ContainerContent implements if0 {
    public final MutableState2 valueHolder;
    public final Navigator navigator;
    public final ClipRegion themeProvider;
    public final pq contentRenderer;

    public ContainerContent(MutableState2 valueHolder, Navigator navigator, ClipRegion themeProvider, pq contentRenderer) {
        this.valueHolder = valueHolder;
        this.navigator = navigator;
        this.themeProvider = themeProvider;
        this.contentRenderer = contentRenderer;
    }

    @Override
    public final Object e(Object composerArg, Object changedArg) {
        ms composer = (ms) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Emit the node only when the change flags ask for it; otherwise skip the group.
        if (composer.O(intValue & 1, (intValue & 3) != 2)) {
            RenderLayout containerNode = CoroutineLauncher.withTag(EmptyModifier.instance, "Container");
            StateValueReference valueRef = new StateValueReference(this.valueHolder, MutableState2.class, "value", "getValue()Ljava/lang/Object;", 0);
            VerticalAlignment alignment = VmSettingsUiKt.unwrapPosition(this.navigator);
            // The Transform receives a reference to valueHolder's getValue rather than the value
            // itself.
            RenderLayout transformed = PathUtils.chain(containerNode, new Transform(valueRef, this.themeProvider, alignment, 10));
            MeasureRule pressInteractionSource = BoxPolicies.cachedPolicy(FileStats.origin, true);
            int identityHash = CompositionKeys.currentKeyHash(composer);
            LocalValueMap localValues = composer.l();
            RenderLayout materialized = RangeUtil.materialize(composer, transformed);
            NodeFactoryHolder.shared.getClass();
            ct currentStyle = DefaultStyles.backgroundStyle;
            composer.Z();
            // Create a new node while inserting, reuse the existing one otherwise.
            if (composer.S) {
                composer.k(currentStyle);
            } else {
                composer.j0();
            }
            VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.pressedStyle, pressInteractionSource);
            VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.hoverStyle, localValues);
            Edge cacheKey = DefaultStyles.disabledStyle;
            // The key hash is written when inserting, or when the stored value no longer equals
            // the current hash.
            if (composer.S || !Objects2.areEqual(composer.L(), identityHash)) {
                StringFormatter.applyKeyHash(identityHash, composer, identityHash, cacheKey);
            }
            VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.textStyle, materialized);
            // The nested content is called with changed flags of 0.
            Integer layoutInfoHolder = 0;
            this.contentRenderer.e(composer, layoutInfoHolder);
            composer.p(true);
        } else {
            com.misatro.podroid.R();
        }
        return cj2.a;
    }
}
