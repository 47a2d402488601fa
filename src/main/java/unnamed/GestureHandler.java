/*
 * Modifier element that owns a StateMachine pointing back to this element and starting in the
 * Unknown state. It also holds a touch handler, which must be assigned before getTouchHandler is
 * called.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.pointer.RequestDisallowInterceptTouchEvent;

import unnamed.GestureHandlerLibraryTypes.GestureState;
import unnamed.GestureHandlerLibraryTypes.StateMachine;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GestureHandler implements Modifier.Element {

    public RequestDisallowInterceptTouchEvent state;

    public boolean attached;

    public final StateMachine stateMachine;
    public AndroidViewAction touchHandler;

    public GestureHandler() {
        StateMachine machine = new StateMachine();
        // The machine gets a back-reference to this handler before the field is assigned.
        machine.owner = this;
        machine.state = GestureState.Unknown;
        stateMachine = machine;
    }

    public final Function1 getTouchHandler() {
        AndroidViewAction handler = this.touchHandler;
        // An unset handler throws UninitializedPropertyAccessException naming onTouchEvent instead
        // of returning null.
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onTouchEvent");
            throw null;
        }
        return handler;
    }
}
