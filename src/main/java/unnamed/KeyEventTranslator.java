/*
 * Turns an Android key event, wrapped in KeyEvent, into keysym tokens sent to the X11ViewModel edit session, and
 * returns whether the event was consumed. Three checks run in order. One particular key, while
 * enabled is true, is consumed only for mouse-sourced events. Bare modifier keys are always
 * consumed. Only key-down events (ACTION_DOWN) are translated. Ctrl and Alt come from either
 * the physical keys or the latched flags, and both latches are cleared after every translated key.
 */
package unnamed;

import android.view.KeyEvent;

import java.util.ArrayList;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class KeyEventTranslator implements Function1 {
    public final MutableState enabled;
    public final MutableState ctrlLatched;
    public final MutableState altLatched;
    public final X11ViewModel editSession;

    public KeyEventTranslator(MutableState stateFlowHolder, MutableState stateFlowHolder2, MutableState stateFlowHolder3, X11ViewModel cursorController) {
        this.enabled = stateFlowHolder;
        this.ctrlLatched = stateFlowHolder2;
        this.altLatched = stateFlowHolder3;
        this.editSession = cursorController;
    }

    public final Object invoke(Object obj) {
        boolean shift;
        Integer num;
        KeyEvent event = ((androidx.compose.ui.input.key.KeyEvent) obj).getNativeKeyEvent();
        // The key code is compared against KEYCODE_BACK; the later branches run only when that
        // test fails or enabled is false.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && ((Boolean) this.enabled.getValue()).booleanValue()) {
            // True when the event comes from a mouse source
            return Boolean.valueOf((event.getSource() & 8194) != 8194 ? false : true);
        } else if (KeyEvent.isModifierKey(event.getKeyCode())) {
            // Modifier keys yield no tokens; their effect reaches later keys through the
            // isCtrlPressed, isAltPressed and isShiftPressed checks below.
            return Boolean.TRUE;
        } else {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Special keys map to X11 keysyms
                switch (event.getKeyCode()) {
                    case 19:
                        num = Integer.valueOf(65362);
                        break;
                    case 20:
                        num = Integer.valueOf(65364);
                        break;
                    case 21:
                        num = Integer.valueOf(65361);
                        break;
                    case 22:
                        num = Integer.valueOf(65363);
                        break;
                    case 61:
                        num = Integer.valueOf(65289);
                        break;
                    case 66:
                    // Key codes 66 and 160 both map to the same keysym.
                    case 160:
                        num = 65293;
                        break;
                    case 67:
                        num = 65288;
                        break;
                    case 92:
                        num = Integer.valueOf(65365);
                        break;
                    case 93:
                        num = Integer.valueOf(65366);
                        break;
                    case 111:
                        num = 65307;
                        break;
                    case 112:
                        num = 65535;
                        break;
                    case 122:
                        num = Integer.valueOf(65360);
                        break;
                    case 123:
                        num = Integer.valueOf(65367);
                        break;
                    default:
                        num = null;
                        break;
                }
                // F1 to F12, which the table above leaves out.
                if (num == null && event.getKeyCode() >= KeyEvent.KEYCODE_F1 && event.getKeyCode() <= KeyEvent.KEYCODE_F12) {
                    num = 0xffbe + event.getKeyCode() - KeyEvent.KEYCODE_F1;
                }
                boolean ctrl = event.isCtrlPressed() || ((Boolean) this.ctrlLatched.getValue()).booleanValue();
                boolean alt = event.isAltPressed() || ((Boolean) this.altLatched.getValue()).booleanValue();
                if (num != null) {
                    // Shift is forwarded as a flag only for keys found in the table above.
                    shift = event.isShiftPressed();
                } else {
                    // The meta state is masked with 0x100001 before the character lookup; a result
                    // of 0 means the key has no character, so the event is left unconsumed and the
                    // latches stay set.
                    int unicodeChar = event.getUnicodeChar(event.getMetaState() & 0x100001);
                    if (unicodeChar == 0) {
                        return Boolean.FALSE;
                    }
                    // Characters beyond ASCII use the Unicode keysym range
                    int keysym = unicodeChar > 126 ? unicodeChar | 0x1000000 : unicodeChar;
                    // Character keys send shift as false, because the character already came from
                    // getUnicodeChar with the masked meta state.
                    shift = false;
                    // Example: 97 is at most 126 and stays 97, while 233 becomes 233 | 0x1000000 =
                    // 16777449.
                    num = Integer.valueOf(keysym);
                }
                // KeyStroke.strokes expands one keysym and its three modifier flags into a token list, and
                // each token is forwarded in list order as a copy built from its keysym and down fields.
                ArrayList<KeyStroke> tokens = KeyStroke.strokes(num.intValue(), shift, ctrl, alt);
                for (KeyStroke token : tokens) {
                    this.editSession.sendKey(new KeyStroke(token.keysym, token.down));
                }
                // The latches are reset even when the token list is empty, so a latched modifier
                // applies to exactly one translated key.
                this.ctrlLatched.setValue(false);
                this.altLatched.setValue(false);
                return Boolean.TRUE;
            }
            // Events for which getType is not 2 are left unconsumed and leave the latches untouched.
            return Boolean.FALSE;
        }
    }
}
