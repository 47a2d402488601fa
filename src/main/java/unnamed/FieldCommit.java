package unnamed;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The dispose of a settings text field's effect (BranchAction kind 8): leaving composition while
 * focused commits an edit that focus loss did not (the text, when it differs from the latest value,
 * goes to the latest callback).
 */
public final class FieldCommit implements DisposableEffectResult {
    public final MutableState text;
    public final MutableState focused;
    public final MutableState latestValue;
    public final MutableState latestCallback;

    public FieldCommit(MutableState text, MutableState focused, MutableState latestValue, MutableState latestCallback) {
        this.text = text;
        this.focused = focused;
        this.latestValue = latestValue;
        this.latestCallback = latestCallback;
    }

    @Override
    public void dispose() {
        Object edited = text.getValue();
        if ((Boolean) focused.getValue() && !Intrinsics.areEqual(edited, latestValue.getValue())) {
            ((Function1) latestCallback.getValue()).invoke(edited);
        }
    }
}
