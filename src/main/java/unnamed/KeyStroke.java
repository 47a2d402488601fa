package unnamed;

import java.util.ArrayList;

/** One X11 key press (down true) or release of keysym. */
public class KeyStroke {
    public final int keysym;
    public final boolean down;

    public KeyStroke(int keysym, boolean down) {
        this.keysym = keysym;
        this.down = down;
    }

    /**
     * The presses and releases that type keysym with the given modifiers: the modifiers (Shift_L,
     * Control_L, Alt_L) down, the key down and up, the modifiers up in reverse order.
     */
    public static ArrayList<KeyStroke> strokes(int keysym, boolean shift, boolean ctrl, boolean alt) {
        int[] modifiers = {shift ? 0xffe1 : 0, ctrl ? 0xffe3 : 0, alt ? 0xffe9 : 0};
        ArrayList<KeyStroke> tokens = new ArrayList<>();
        for (int modifier : modifiers) {
            if (modifier != 0) {
                tokens.add(new KeyStroke(modifier, true));
            }
        }
        tokens.add(new KeyStroke(keysym, true));
        tokens.add(new KeyStroke(keysym, false));
        for (int i = modifiers.length - 1; i >= 0; i--) {
            if (modifiers[i] != 0) {
                tokens.add(new KeyStroke(modifiers[i], false));
            }
        }
        return tokens;
    }
}
