package unnamed;

import android.view.InputDevice;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Dispatches on kind: 0 and 1 handle key events, 2 builds a subscription, 3 is a completion
 * callback, 4 maps a list element, and any other value handles D-pad navigation.
 */
public final class KeyEventFunction implements ObjectFunction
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
        boolean bl = false;
        switch (this.kind) {
            // Returns true only when a D-pad key was consumed. Anything that fails the source or
            // action checks yields false and falls through to other handlers.
            default: {
                KeyEvent keyEvent = ((KeyEventHolder)object).event;
                NavigationSink navigationSink = (NavigationSink)this.source;
                InputDevice inputDevice = keyEvent.getDevice();
                // only key-down events from a D-pad source that is not a plain keyboard move the focus
                if (inputDevice == null || !inputDevice.supportsSource(513) || inputDevice.isVirtual() && keyEvent.getSource() != 33554433 || CoroutineLauncher.getKeyAction(keyEvent) != 2 || keyEvent.getSource() == 257) {
                    return bl;
                }
                // Standard Android key codes 19 to 22 are D-pad up, down, left and right. Each
                // maps to its own direction value for the sink.
                if (AppUtils.hasKeyCode(19, keyEvent)) {
                    bl = ((NavigationSinkImpl)navigationSink).dispatchKey(5, true);
                    return bl;
                }
                if (AppUtils.hasKeyCode(20, keyEvent)) {
                    bl = ((NavigationSinkImpl)navigationSink).dispatchKey(6, true);
                    return bl;
                }
                if (AppUtils.hasKeyCode(21, keyEvent)) {
                    bl = ((NavigationSinkImpl)navigationSink).dispatchKey(3, true);
                    return bl;
                }
                if (AppUtils.hasKeyCode(22, keyEvent)) {
                    bl = ((NavigationSinkImpl)navigationSink).dispatchKey(4, true);
                    return bl;
                }
                // Key code 23 is D-pad center. It releases any velocity tracker held by the target
                // and always counts as consumed.
                if (!AppUtils.hasKeyCode(23, keyEvent)) return bl;
                InputTracker velocityTracker = ((SwipeStateHolder)this.target).velocityTracker;
                if (velocityTracker != null) {
                    ((Releasable)velocityTracker).release();
                }
                bl = true;
                return bl;
            }
            // Completion callback: the throwable is ignored. The task is removed from the shared
            // entries under the same lock other users of that list hold.
            case 3: {
                Throwable throwable = (Throwable)object;
                FrameLock frameLock = (FrameLock)this.source;
                Object object2 = frameLock.lock;
                ContinuationTask continuationTask = (ContinuationTask)this.target;
                synchronized (object2) {
                    ((ArrayList)frameLock.entries).remove(continuationTask);
                }
                return UnitValue.INSTANCE;
            }
            // Never consumes the key. Its only effect is to force the flow to false while the
            // condition does not hold.
            case 0: {
                KeyEvent keyEvent = ((KeyEventHolder)object).event;
                StateFlowHolder stateFlowHolder = (StateFlowHolder)this.target;
                if (!((StateCondition)this.source).isSatisfied()) {
                    stateFlowHolder.setValue(Boolean.FALSE);
                }
                return Boolean.FALSE;
            }
            case 2: {
                EventRecord eventRecord = (EventRecord)object;
                long l;
                // The increment runs under the lock so concurrent callers never get the same id.
                // Being a post-increment, the first id is the counter's starting value.
                synchronized (IdGenerator.lock) {
                    l = IdGenerator.nextId++;
                }
                return new Subscription(l, eventRecord, (ObjectFunction)this.source, (ObjectFunction)this.target);
            }
            // In selection mode, a back key (code 4) with the matching action clears the selection
            // and consumes the event.
            case 1: {
                KeyEvent keyEvent = ((KeyEventHolder)object).event;
                if (((SwipeStateHolder)this.source).getAnchorValue() == SelectionMode.Selection && keyEvent.getKeyCode() == 4 && CoroutineLauncher.getKeyAction(keyEvent) == 1) {
                    ((SearchField)this.target).deselect(null);
                    bl = true;
                }
                return bl;
            }
            case 4: 
        }
        // The argument is an index into the list. An index outside it throws from List.get.
        int n = ((Number)object).intValue();
        return ((ModelMapper)this.source).apply(((List)this.target).get(n));
    }
}
