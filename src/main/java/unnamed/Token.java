package unnamed;

import java.util.ArrayList;

/** One X11 key press (b true) or release of keysym a. */
public class Token {
    public final int a;
    public final boolean b;

    public Token(int keysym, boolean down) {
        this.a = keysym;
        this.b = down;
    }

    /**
     * The presses and releases that type keysym with the given modifiers: the modifiers (Shift_L,
     * Control_L, Alt_L) down, the key down and up, the modifiers up in reverse order.
     */
    public static ArrayList<Token> strokes(int keysym, boolean shift, boolean ctrl, boolean alt) {
        int[] modifiers = {shift ? 0xffe1 : 0, ctrl ? 0xffe3 : 0, alt ? 0xffe9 : 0};
        ArrayList<Token> tokens = new ArrayList<>();
        for (int modifier : modifiers) {
            if (modifier != 0) {
                tokens.add(new Token(modifier, true));
            }
        }
        tokens.add(new Token(keysym, true));
        tokens.add(new Token(keysym, false));
        for (int i = modifiers.length - 1; i >= 0; i--) {
            if (modifiers[i] != 0) {
                tokens.add(new Token(modifiers[i], false));
            }
        }
        return tokens;
    }
}
