/*
 * Holds a focus manager built from the given Owner, plus seven wg0 values assigned from fixed
 * static fields of wg0.
 */
package unnamed;

import androidx.compose.ui.node.Owner;

import unnamed.FocusPropertiesLibraryTypes.s32;
import unnamed.FocusPropertiesLibraryTypes.wg0;

public final class FocusProperties {
    public final s32 focusManager;
    public final wg0 up;
    public final wg0 down;
    public final wg0 left;
    public final wg0 right;
    public final wg0 next;
    public final wg0 previous;
    public final wg0 start;

    public FocusProperties(Owner owner) {
        this.focusManager = new s32(owner);
        // Each field is bound to one fixed wg0 constant, and these assignments are the only record
        // of which constant each field holds. For example, right takes m and start takes p.
        this.up = wg0.q;
        this.down = wg0.r;
        this.left = wg0.s;
        this.right = wg0.m;
        this.next = wg0.n;
        this.previous = wg0.o;
        this.start = wg0.p;
    }
}
