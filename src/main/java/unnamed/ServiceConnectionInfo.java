/*
 * Immutable pair of a ComponentName and an IBinder, both stored as given.
 */
package unnamed;

import android.content.ComponentName;
import android.os.IBinder;

public final class ServiceConnectionInfo {

    public final ComponentName componentName;

    public final IBinder binder;

    public ServiceConnectionInfo(ComponentName componentName, IBinder iBinder) {
        this.componentName = componentName;
        this.binder = iBinder;
    }
}
