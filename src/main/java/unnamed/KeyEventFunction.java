/*
 * A Function1 whose kind selects one of six behaviours. Kind 0 turns a state off on key events
 * while the window lacks focus, kind 1 deselects text on one key, kind 2 creates a
 * MutableSnapshot, kind 3 removes a continuation from a Latch's awaiters, kind 4 maps an index to
 * a list item and applies a function to it, and any other kind moves focus from D-pad keys. source
 * and target are cast according to kind, so a kind paired with the wrong objects fails with
 * ClassCastException.
 */
package unnamed;

import android.view.InputDevice;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

import androidx.compose.foundation.text.HandleState;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Latch;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.SnapshotIdSet;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.compose.ui.platform.WindowInfo;
import kotlin.jvm.functions.Function1;

public final class KeyEventFunction implements Function1
{
    public final int kind;
    public final Object source;
    public final Object target;

    public KeyEventFunction(int n, Object object, Object object2) {
        this.kind = n;
        this.source = object;
        this.target = object2;
    }

    @Override
    public final Object invoke(Object object) {
        // The key handlers return bl, which stays false unless the event was acted on.
        boolean bl = false;
        switch (this.kind) {
            default: {
                KeyEvent keyEvent = ((androidx.compose.ui.input.key.KeyEvent)object).getNativeKeyEvent();
                FocusManager navigationSink = (FocusManager)this.source;
                InputDevice inputDevice = keyEvent.getDevice();
                // only key-down events from a D-pad source that is not a plain keyboard move the focus
                if (inputDevice == null || !inputDevice.supportsSource(513) || inputDevice.isVirtual() && keyEvent.getSource() != 33554433 || FoundationCalls.getKeyAction(keyEvent) != 2 || keyEvent.getSource() == 257) {
                    return bl;
                }
                // Key codes 19 to 22 are tested in turn, and each maps to one direction value for
                // moveFocus. The first match returns moveFocus's result.
                if (FoundationCalls.hasKeyCode(19, keyEvent)) {
                    bl = FoundationCalls.moveFocus(navigationSink, 5);
                    return bl;
                }
                if (FoundationCalls.hasKeyCode(20, keyEvent)) {
                    bl = FoundationCalls.moveFocus(navigationSink, 6);
                    return bl;
                }
                if (FoundationCalls.hasKeyCode(21, keyEvent)) {
                    bl = FoundationCalls.moveFocus(navigationSink, 3);
                    return bl;
                }
                if (FoundationCalls.hasKeyCode(22, keyEvent)) {
                    bl = FoundationCalls.moveFocus(navigationSink, 4);
                    return bl;
                }
                // Key code 23 is D-pad center. It shows any keyboard controller held by the target
                // and always counts as consumed.
                if (!FoundationCalls.hasKeyCode(23, keyEvent)) return bl;
                SoftwareKeyboardController velocityTracker = ((LegacyTextFieldState)this.target).getKeyboardController();
                if (velocityTracker != null) {
                    ((SoftwareKeyboardController)velocityTracker).show();
                }
                bl = true;
                return bl;
            }
            case 3: {
                Throwable throwable = (Throwable)object;
                Latch frameLock = (Latch)this.source;
                // The awaiter list is changed only while holding the object that
                // FoundationCalls.lock returns for this latch.
                Object object2 = FoundationCalls.lock(frameLock);
                Continuation continuationTask = (Continuation)this.target;
                synchronized (object2) {
                    ((ArrayList)FoundationCalls.awaiters(frameLock)).remove(continuationTask);
                }
                // The throwable is not inspected, so any completion cause removes the
                // continuation.
                return Unit.INSTANCE;
            }
            case 0: {
                KeyEvent keyEvent = ((androidx.compose.ui.input.key.KeyEvent)object).getNativeKeyEvent();
                MutableState stateFlowHolder = (MutableState)this.target;
                // This branch returns false in every case, so the event is never consumed. Losing
                // focus turns the state off, but nothing here turns it back on.
                if (!((WindowInfo)this.source).isWindowFocused()) {
                    stateFlowHolder.setValue(Boolean.FALSE);
                }
                return Boolean.FALSE;
            }
            case 2: {
                SnapshotIdSet eventRecord = (SnapshotIdSet)object;
                long l;
                // The id is taken while holding SnapshotLock, which serialises it with other code
                // holding that lock.
                synchronized (FoundationCalls.SnapshotLock) {
                    l = FoundationCalls.nextSnapshotId();
                }
                // The argument becomes the snapshot's invalid set, and source and target are
                // passed as its two observer functions.
                return new MutableSnapshot(l, eventRecord, (Function1)this.source, (Function1)this.target);
            }
            case 1: {
                KeyEvent keyEvent = ((androidx.compose.ui.input.key.KeyEvent)object).getNativeKeyEvent();
                // Consumes only key code 4 with action 1, and only while the handle state is
                // Selection; deselect gets null as its second argument.
                if (((LegacyTextFieldState)this.source).getHandleState() == HandleState.Selection && keyEvent.getKeyCode() == 4 && FoundationCalls.getKeyAction(keyEvent) == 1) {
                    FoundationCalls.deselect((TextFieldSelectionManager)this.target, null);
                    bl = true;
                }
                return bl;
            }
            case 4: 
        }
        // Kind 4 treats the argument as an index into target. For example, 2 applies source to the
        // third list item, and an index outside the list throws from List.get.
        int n = ((Number)object).intValue();
        return ((Function1)this.source).invoke(((List)this.target).get(n));
    }
}
