/*
 * Holds mutable state for one ComponentName: an INotificationSideChannel binder, a connected flag,
 * a queue of pending commands and a retry count, all public and starting empty, false or zero.
 */
package unnamed;

import android.content.ComponentName;
import android.support.v4.app.INotificationSideChannel;

import java.util.ArrayDeque;

public final class ComponentRecord {
    public final ComponentName componentName;
    public INotificationSideChannel binder;
    public boolean connected = false;
    public final ArrayDeque pendingCommands = new ArrayDeque<>();
    public int retryCount = 0;

    public ComponentRecord(ComponentName componentName) {
        this.componentName = componentName;
    }
}
