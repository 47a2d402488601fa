package unnamed;

import android.content.Context;
import android.content.ServiceConnection;

/**
 * A connection the app holds bound to a service through a context. No file in the tree binds one
 * yet; SuspendTaskRunner kind 12 unbinds it once the VM is running.
 */
public final class ServiceBinder {
    public final Context context;
    public final ServiceConnection connection;

    public ServiceBinder(Context context, ServiceConnection connection) {
        this.context = context;
        this.connection = connection;
    }

    /** Context.unbindService, which throws when the connection is not bound. */
    public static void unbindService(ServiceBinder binder) {
        binder.context.unbindService(binder.connection);
    }
}
