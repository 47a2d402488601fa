package unnamed;

/**
 * One class serves two text field bodies, and classId picks between them. Shared fields hold
 * different types in each variant, and invoke casts them back.
 */
public final class BranchingLambda implements BinaryFunction {
    public final int classId;
    public final Object value;
    public final Object onChange;
    public final RenderLayout modifier;
    public final boolean enabled;
    public final Object size;
    public final Object shape;
    public final Object border;
    public final int flags;
    public final int moreFlags;
    public final Object image;
    public final Object callback;
    public final Object action;
    public final TernaryFunction content;

    /**
     * This constructor is the classId 1 variant. style is stored in callback, and decoration in
     * content.
     */
    public BranchingLambda(RenderLayout modifier, FieldState state, FieldInput input, FieldStyle style, boolean enabled, FieldOptions options, FieldSlot slot, FieldLimits limits, FieldBrush brush, FieldSlot trailingSlot, FieldDecoration decoration, int flags, int moreFlags) {
        this.classId = 1;
        this.modifier = modifier;
        this.value = state;
        this.onChange = input;
        this.callback = style;
        this.enabled = enabled;
        this.size = options;
        this.shape = slot;
        this.border = limits;
        this.image = brush;
        this.action = trailingSlot;
        this.content = decoration;
        this.flags = flags;
        this.moreFlags = moreFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        UnitValue unit = UnitValue.INSTANCE;
        switch (i) {
            case 0: {
                TextInputValue inputValue = (TextInputValue) this.value;
                UnaryFunction onValueChange = (UnaryFunction) this.onChange;
                SizeSpec sizeSpec = (SizeSpec) this.size;
                OutlineShape outlineShape = (OutlineShape) this.shape;
                Border borderSpec = (Border) this.border;
                ImageSpec imageSpec = (ImageSpec) this.image;
                UnaryFunction callbackFunction = (UnaryFunction) this.callback;
                ActionSpec actionSpec = (ActionSpec) this.action;
                Message message = (Message) obj;
                ((Integer) obj2).getClass();
                // A fixed flag value is passed here rather than anything derived from the
                // arguments.
                int changed = ComposeSupport.updateChangedFlags(1572865);
                TextFieldUi.TextField(inputValue, onValueChange, this.modifier, this.enabled, sizeSpec, outlineShape, borderSpec, this.flags, this.moreFlags, imageSpec, callbackFunction, actionSpec, this.content, message, changed);
                return unit;
            }
            default: {
                FieldState state = (FieldState) this.value;
                FieldInput input = (FieldInput) this.onChange;
                FieldStyle style = (FieldStyle) this.callback;
                FieldOptions options = (FieldOptions) this.size;
                FieldSlot slot = (FieldSlot) this.shape;
                FieldLimits limits = (FieldLimits) this.border;
                FieldBrush brush = (FieldBrush) this.image;
                FieldSlot trailingSlot = (FieldSlot) this.action;
                FieldDecoration decoration = (FieldDecoration) this.content;
                Message message2 = (Message) obj;
                ((Integer) obj2).getClass();
                // The lowest bit is always set on the first flag word before it is passed on.
                int changed = ComposeSupport.updateChangedFlags(this.flags | 1);
                int changed1 = ComposeSupport.updateChangedFlags(this.moreFlags);
                VmSettingsUiKt.textFieldCore(this.modifier, state, input, style, this.enabled, options, slot, limits, brush, trailingSlot, decoration, message2, changed, changed1);
                return unit;
            }
        }
    }

    /**
     * This constructor is the classId 0 variant. The changed argument is not stored.
     */
    public BranchingLambda(TextInputValue inputValue, UnaryFunction onValueChange, RenderLayout modifier, boolean enabled, SizeSpec sizeSpec, OutlineShape outlineShape, Border border, int flags, int moreFlags, ImageSpec imageSpec, UnaryFunction callback, ActionSpec actionSpec, TernaryFunction content, int changed) {
        this.classId = 0;
        this.value = inputValue;
        this.onChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.size = sizeSpec;
        this.shape = outlineShape;
        this.border = border;
        this.flags = flags;
        this.moreFlags = moreFlags;
        this.image = imageSpec;
        this.callback = callback;
        this.action = actionSpec;
        this.content = content;
    }
}
