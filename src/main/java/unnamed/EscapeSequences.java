/*
 * Builds the bytes a terminal key sends, using three lookup tables: arrow, Home and End keys; F1
 * to F4; and keys encoded as a number followed by a tilde. A modifier value of 1 gives the short
 * forms, and any other value is inserted as a ";modifier" parameter. Every result is the UTF-8
 * encoding of an ESC-prefixed string.
 */
package unnamed;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.Charsets;

public abstract class EscapeSequences {
    public static final Map arrowKeyChars = MapsKt.mapOf(new Pair[]{new Pair(TerminalKey.UP, 'A'), new Pair(TerminalKey.DOWN, 'B'), new Pair(TerminalKey.RIGHT, 'C'), new Pair(TerminalKey.LEFT, 'D'), new Pair(TerminalKey.HOME, 'H'), new Pair(TerminalKey.END, 'F')});
    public static final Map functionKeyChars = MapsKt.mapOf(new Pair[]{new Pair(TerminalKey.F1, 'P'), new Pair(TerminalKey.F2, 'Q'), new Pair(TerminalKey.F3, 'R'), new Pair(TerminalKey.F4, 'S')});
    public static final Map tildeKeyCodes = MapsKt.mapOf(new Pair[]{new Pair(TerminalKey.INSERT, 2), new Pair(TerminalKey.DELETE, 3), new Pair(TerminalKey.PAGE_UP, 5), new Pair(TerminalKey.PAGE_DOWN, 6), new Pair(TerminalKey.F5, 15), new Pair(TerminalKey.F6, 17), new Pair(TerminalKey.F7, 18), new Pair(TerminalKey.F8, 19), new Pair(TerminalKey.F9, 20), new Pair(TerminalKey.F10, 21), new Pair(TerminalKey.F11, 23), new Pair(TerminalKey.F12, 24)});

    public static final byte[] escapeSequenceFor(TerminalKey key, int modifier, boolean cursorKeysMode) {
        Character arrowChar = (Character) arrowKeyChars.get(key);
        if (arrowChar != null) {
            char ch = arrowChar.charValue();
            if (modifier != 1) {
                // Example: UP with modifier 5 gives ESC [1;5A.
                return ("\u001b[1;" + modifier + ch).getBytes(Charsets.UTF_8);
            }
            // With modifier 1, cursorKeysMode selects ESC O A instead of ESC [ A for UP.
            return cursorKeysMode ? new StringBuilder("\u001bO").append(ch).toString().getBytes(Charsets.UTF_8) : new StringBuilder("\u001b[").append(ch).toString().getBytes(Charsets.UTF_8);
        }
        Character functionChar = (Character) functionKeyChars.get(key);
        if (functionChar != null) {
            char ch3 = functionChar.charValue();
            if (modifier != 1) {
                return ("\u001b[1;" + modifier + ch3).getBytes(Charsets.UTF_8);
            }
            // Unmodified F1 to F4 always use the ESC O form, whatever cursorKeysMode is.
            return ("\u001bO" + ch3).getBytes(Charsets.UTF_8);
        }
        // A key that is in none of the three maps makes MapsKt.getValue throw
        // NoSuchElementException. Example: unmodified PAGE_UP gives ESC [5~, and with modifier 2
        // it gives ESC [5;2~.
        int intValue = ((Number) MapsKt.getValue(tildeKeyCodes, key)).intValue();
        if (modifier != 1) {
            return ("\u001b[" + intValue + ";" + modifier + "~").getBytes(Charsets.UTF_8);
        }
        return ("\u001b[" + intValue + "~").getBytes(Charsets.UTF_8);
    }
}
