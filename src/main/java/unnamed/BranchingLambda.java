/*
 * Composable restart body that re-invokes Material3Calls.BasicTextField with the arguments
 * captured at construction, using one of two signatures. The constructor used fixes classId: the
 * TextFieldValue-based one sets 0 and the TextFieldState-based one sets 1, and invoke switches on
 * it. Both layouts share the same untyped fields, so each branch casts them back to the types its
 * constructor stored, whatever the field names suggest. The Composer is the first invoke argument;
 * the second is only dereferenced, which throws if it is null.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.KeyboardActionHandler;
import androidx.compose.foundation.text.input.OutputTransformation;
import androidx.compose.foundation.text.input.TextFieldDecorator;
import androidx.compose.foundation.text.input.TextFieldLineLimits;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BranchingLambda implements Function2 {
    /**
     * 0 selects the TextFieldValue call; any other value selects the TextFieldState call.
     */
    public final int classId;
    /**
     * The slots are shared by both layouts with different contents. For example, with classId 1,
     * size holds KeyboardOptions and callback holds the TextStyle, while with classId 0, size
     * holds the TextStyle and callback holds a Function1. Any change to a constructor's
     * assignments must be matched in the casts of the corresponding invoke branch.
     */
    public final Object value;
    public final Object onChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final Object size;
    public final Object shape;
    public final Object border;
    /**
     * With classId 1 these are the caller's changed masks; with classId 0 they are forwarded as
     * the two int arguments that follow borderSpec in the BasicTextField call.
     */
    public final int flags;
    public final int moreFlags;
    public final Object image;
    public final Object callback;
    public final Object action;
    public final Object content;

    /**
     * Builds the TextFieldState layout (classId 1); the last two ints are changed masks that
     * invoke later passes through updateChangedFlags.
     */
    public BranchingLambda(Modifier modifier, TextFieldState state, InputTransformation input, TextStyle style, boolean enabled, KeyboardOptions options, KeyboardActionHandler slot, TextFieldLineLimits limits, Brush brush, OutputTransformation trailingSlot, TextFieldDecorator decoration, int flags, int moreFlags) {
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
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0: {
                TextFieldValue inputValue = (TextFieldValue) this.value;
                Function1 onValueChange = (Function1) this.onChange;
                TextStyle sizeSpec = (TextStyle) this.size;
                KeyboardOptions outlineShape = (KeyboardOptions) this.shape;
                KeyboardActions borderSpec = (KeyboardActions) this.border;
                VisualTransformation imageSpec = (VisualTransformation) this.image;
                Function1 callbackFunction = (Function1) this.callback;
                MutableInteractionSource actionSpec = (MutableInteractionSource) this.action;
                Composer message = (Composer) obj;
                ((Integer) obj2).getClass();
                // A fixed mask is used because this layout's constructor does not store its
                // changed argument.
                int changed = RecomposeScopeImplKt.updateChangedFlags(1572865);
                Material3Calls.BasicTextField(inputValue, onValueChange, this.modifier, this.enabled, sizeSpec, outlineShape, borderSpec, this.flags, this.moreFlags, imageSpec, callbackFunction, actionSpec, this.content, message, changed);
                return unit;
            }
            default: {
                TextFieldState state = (TextFieldState) this.value;
                InputTransformation input = (InputTransformation) this.onChange;
                TextStyle style = (TextStyle) this.callback;
                KeyboardOptions options = (KeyboardOptions) this.size;
                KeyboardActionHandler slot = (KeyboardActionHandler) this.shape;
                TextFieldLineLimits limits = (TextFieldLineLimits) this.border;
                Brush brush = (Brush) this.image;
                OutputTransformation trailingSlot = (OutputTransformation) this.action;
                TextFieldDecorator decoration = (TextFieldDecorator) this.content;
                Composer message2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Or-ing in 1 sets the lowest bit of the stored mask before updateChangedFlags
                // adjusts it; for example, stored flags 6 become 7.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.moreFlags);
                Material3Calls.BasicTextField(this.modifier, state, input, style, this.enabled, options, slot, limits, brush, trailingSlot, decoration, message2, changed, changed1);
                return unit;
            }
        }
    }

    /**
     * Builds the TextFieldValue layout (classId 0); content is the decoration lambda that is
     * passed last to BasicTextField, and the final changed argument is not kept.
     */
    public BranchingLambda(TextFieldValue inputValue, Function1 onValueChange, Modifier modifier, boolean enabled, TextStyle sizeSpec, KeyboardOptions outlineShape, KeyboardActions border, int flags, int moreFlags, VisualTransformation imageSpec, Function1 callback, MutableInteractionSource actionSpec, Function3 content, int changed) {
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
