/*
 * Focus-change callback for a legacy text field. It acts only when the field's stored focus
 * differs from the new focus state. It then records the new focus and starts or ends the input
 * session. On gaining focus it launches a coroutine task with the bring-into-view requester and
 * the current layout; on losing focus it clears the selection.
 */
package unnamed;

import androidx.compose.foundation.relocation.BringIntoViewRequester;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.TextLayoutResultProxy;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.text.input.ImeOptions;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.TextInputService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import unnamed.VisibilityChangeHandlerLibraryTypes.CoroutineTask;

public final class VisibilityChangeHandler implements Function1 {
    public final LegacyTextFieldState state;
    public final boolean enabled;
    public final TextInputService stateScope;
    public final TextFieldValue density;
    public final ImeOptions nodeBinder;
    public final OffsetMapping layoutDirection;
    public final TextFieldSelectionManager callbackSink;
    public final CoroutineScope coroutineScope;
    public final BringIntoViewRequester effectHandler;

    public VisibilityChangeHandler(LegacyTextFieldState state, boolean enabled, TextInputService stateScope, TextFieldValue density, ImeOptions nodeBinder, OffsetMapping layoutDirection, TextFieldSelectionManager callbackSink, CoroutineScope coroutineScope, BringIntoViewRequester effectHandler) {
        this.state = state;
        this.enabled = enabled;
        this.stateScope = stateScope;
        this.density = density;
        this.nodeBinder = nodeBinder;
        this.layoutDirection = layoutDirection;
        this.callbackSink = callbackSink;
        this.coroutineScope = coroutineScope;
        this.effectHandler = effectHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        TextLayoutResultProxy v6;
        FocusState v2 = (FocusState)obj;
        LegacyTextFieldState v0 = this.state;
        // A repeated event with the same focus does nothing.
        if(v0.getHasFocus() != v2.isFocused()) {
            v0.setHasFocus(Boolean.valueOf(v2.isFocused()));
            boolean animating = v0.getHasFocus();
            TextFieldValue validator = this.density;
            OffsetMapping layoutDirection = this.layoutDirection;
            // A session starts only if the field is focused and enabled, so a disabled field that
            // gains focus still has its session ended.
            if(animating && this.enabled) {
                // Uses the text value, IME options and offset mapping captured at construction.
                FoundationCalls.startInputSession(this.stateScope, v0, validator, this.nodeBinder, layoutDirection);
            }
            else {
                FoundationCalls.endInputSession(v0);
            }
            if(v2.isFocused()) {
                v6 = (TextLayoutResultProxy)v0.getLayoutResult();
                // If there is no layout result yet, no task is launched.
                if(v6 != null) {
                    CoroutineTask task0 = new CoroutineTask(this.effectHandler, validator, v0, v6, layoutDirection, null, 4);
                    LaunchActionLibraryTypes.launch(this.coroutineScope, null, task0, 3);
                }
            }

            if(!v2.isFocused()) {
                FoundationCalls.deselect(this.callbackSink, null);
            }
        }
        return Unit.INSTANCE;
    }
}
