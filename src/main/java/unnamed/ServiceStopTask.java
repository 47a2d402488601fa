package unnamed;

import android.content.Context;

/** Posted by the guest's "stop" request: asks the service to stop the VM. */
public final class ServiceStopTask implements Runnable {
    private final Context context;
    private final int kind;

    public ServiceStopTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        xs.stop(context);
    }
}
