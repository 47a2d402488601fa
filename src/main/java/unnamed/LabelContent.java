package unnamed;

/** Composable row content: a leading remembered action followed by the label text. */
public final class LabelContent implements jf0 {
    /**
     * Holds a MutableValue, so the row can take any StateFlowHolder passed in.
     */
    public final MutableValue source;
    public final int index;
    public final boolean bulleted;
    public final String text;
    public final boolean emphasized;

    public LabelContent(StateFlowHolder source, int index, boolean bulleted, String text, boolean emphasized) {
        this.source = source;
        this.index = index;
        this.bulleted = bulleted;
        this.text = text;
        this.emphasized = emphasized;
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3) {
        ms composer = (ms) obj2;
        int flags = (Integer) obj3;
        // The body runs only when the composer does not let it skip; otherwise R() at the else
        // branch skips the whole group.
        if (composer.O(flags & 1, (flags & 17) != 16)) {
            AlignKt alignment = WindowBoundsProvider.centerVerticalBias;
            dp measurePolicy = LayoutFactory.a(TerminalSetupUi.fontSizeCache, alignment, composer, 54);
            int keyHash = Long.hashCode(composer.T);
            StateHolder sessionMetrics = composer.l();
            RenderLayout materialized = MathUtils.H(composer, EmptyModifier.instance);
            ct factory = DefaultStyles.backgroundStyle;
            composer.Z();
            // When inserting, the node is built from the background factory; otherwise the
            // existing node is reused.
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.j0();
            }
            VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.pressedStyle, measurePolicy);
            VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.hoverStyle, sessionMetrics);
            VmSettingsUiKt.emitIfInserting(composer, keyHash, DefaultStyles.disabledStyle);
            VmSettingsUiKt.emitGroup(composer, DefaultStyles.iconStyle);
            VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.textStyle, materialized);
            Object remembered = composer.L();
            ml empty = Defaults.INSTANCE;
            // The slot still holds the empty marker only on first composition, so this ModelMapper
            // is made once and kept after that.
            if (remembered == empty) {
                remembered = new ModelMapper(15);
                composer.g0(remembered);
            }
            ef0 function1 = (ef0) remembered;
            MutableValue mutableValue = this.source;
            int i = this.index;
            // Non-short-circuit | so both checks always run. The action is rebuilt when either
            // reports a change, or on first pass.
            boolean invalid = composer.f(mutableValue) | composer.d(i);
            Object rememberedAction = composer.L();
            if (invalid || rememberedAction == empty) {
                rememberedAction = new StateValue(i, 3, mutableValue);
                composer.g0(rememberedAction);
            }
            TerminalSetupUi.b(function1, null, (ef0) rememberedAction, composer, 6, 2);
            // With bulleted set, " •" is appended after the converted text, so "A" becomes "A •".
            String label = this.bulleted ? AppUtils.C(this.text).concat(" •") : AppUtils.C(this.text);
            ColorSet colorSet = this.emphasized ? ColorSet.m : ColorSet.j;
            ke2 textStyle = ((ph2) composer.j(rh2.a)).o;
            TextPresenter.b(label, null, ((ThemeHolder) composer.j(ThemeKeys.a)).q, 0L, colorSet, null, 0L, null, 0L, 2, false, 1, 0, textStyle, composer, 0, 24960, 110522);
            composer.p(true);
        } else {
            composer.R();
        }
        return cj2.a;
    }
}
