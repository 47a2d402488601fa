/*
 * Turns an extra-key label into an action. CTRL and ALT flip their boolean states and send
 * nothing. Each other listed label maps to an X keysym code, which is passed with both modifier
 * states and the view model to TerminalSetupUi.sendModifierStates. Unlisted labels do nothing.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ExtraKeyHandler extends FunctionReferenceImpl implements Function1 {
    public final MutableState ctrlState;
    public final MutableState altState;
    public final X11ViewModel viewModel;

    public ExtraKeyHandler(MutableState ctrlState, MutableState altState, X11ViewModel viewModel) {
        // Function-reference metadata: arity 1 plus the target's owner class, name and JVM
        // signature; invoke never reads it.
        super(1, X11Screen.class, "onExtraKey", "X11Screen$onExtraKey(Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Lcom/misatro/podroid/ui/screens/x11/X11ViewModel;Ljava/lang/String;)V", 0);
        this.ctrlState = ctrlState;
        this.altState = altState;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-String argument throws ClassCastException here, and a null label throws
        // NullPointerException at the switch.
        String key = (String) obj;

        switch (key) {
            case "CTRL":
                final MutableState ctrl = this.ctrlState;
                // The stored value is unboxed, so the state must hold a non-null Boolean. The new
                // value only matters when a later key passes this state to sendModifierStates.
                ctrl.setValue(!(Boolean) ctrl.getValue());
                return Unit.INSTANCE;
            case "ALT":
                final MutableState alt = this.altState;
                alt.setValue(!(Boolean) alt.getValue());
                return Unit.INSTANCE;
        }
        
        // Stays null for any label not listed below, which makes the final call skip.
        Number keyCode = null;
        switch (key) {
            case "ESC": keyCode = 0xff1b; break; // XK_Escape
            case "TAB": keyCode = 0xff09; break; // XK_Tab
            // Punctuation keys go through the same modifier handling as the named keys.
            case "-": keyCode = 0x002d; break;
            case "/": keyCode = 0x002f; break;
            case "|": keyCode = 0x007c; break;
            case "UP": keyCode = 0xff52; break; // XK_Up
            case "DOWN": keyCode = 0xff54; break; // XK_Down
            case "LEFT": keyCode = 0xff51; break; // XK_Left
            case "RIGHT": keyCode = 0xff53; break; // XK_Right
            case "HOME": keyCode = 0xff50; break; // XK_Home
            case "END": keyCode = 0xff57; break; // XK_End
            case "PGUP": keyCode = 0xff55; break; // XK_PageUp
            case "PGDN": keyCode = 0xff56; break; // XK_PageDown
            case "F1": keyCode = 0xffbe; break; // XK_F1
            case "F2": keyCode = 0xffbf; break; // XK_F2
            case "F3": keyCode = 0xffc0; break; // XK_F3
            case "F4": keyCode = 0xffc1; break; // XK_F4
            case "F5": keyCode = 0xffc2; break; // XK_F5
            case "F6": keyCode = 0xffc3; break; // XK_F6
            case "F7": keyCode = 0xffc4; break; // XK_F7
            case "F8": keyCode = 0xffc5; break; // XK_F8
            case "F9": keyCode = 0xffc6; break; // XK_F9
            case "F10": keyCode = 0xffc7; break; // XK_F10
            case "F11": keyCode = 0xffc8; break; // XK_F11
            case "F12": keyCode = 0xffc9; break; // XK_F12
        }
        
        if (keyCode != null) {
            // Both modifier states are handed over with the code; whether they are reset
            // afterwards is decided inside sendModifierStates.
            TerminalSetupUi.sendModifierStates(this.ctrlState, this.altState, this.viewModel, keyCode.intValue());
        }
        return Unit.INSTANCE;
    }
}
