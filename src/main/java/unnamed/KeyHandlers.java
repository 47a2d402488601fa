/*
 * Holds an optional pair of Function1 key callbacks compared by reference, with a shared DEFAULT
 * instance that has both callbacks set to null.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class KeyHandlers {
    public static final KeyHandlers DEFAULT = new KeyHandlers(null, null, 63);

    public final Function1 onKeyEvent;
    public final Function1 onPreKeyEvent;

    /**
     * Bit 0 of i forces onKeyEvent to null and bit 5 (value 32) forces onPreKeyEvent to null,
     * whatever was passed in; DEFAULT passes 63, which sets both bits.
     */
    public KeyHandlers(Function1 function1, Function1 function12, int i) {
        this.onKeyEvent = (i & 1) != 0 ? null : function1;
        this.onPreKeyEvent = (i & 32) != 0 ? null : function12;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof KeyHandlers) {
                KeyHandlers keyHandlers = (KeyHandlers) obj;
                // Handlers match only when each pair is the same object or both null; distinct
                // function objects never compare equal here.
                if (this.onKeyEvent == keyHandlers.onKeyEvent && this.onPreKeyEvent == keyHandlers.onPreKeyEvent) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        Function1 function1 = this.onKeyEvent;
        // A null handler contributes 0, so an instance with two null handlers hashes to 0.
        int hashCode = (function1 != null ? function1.hashCode() : 0) * 28629151;
        Function1 function12 = this.onPreKeyEvent;
        return (function12 != null ? function12.hashCode() : 0) + hashCode;
    }
}
