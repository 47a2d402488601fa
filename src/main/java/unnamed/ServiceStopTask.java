package unnamed;

import android.content.Context;

/** Posted by the guest's "stop" request: asks the service to stop the VM. */
public final class ServiceStopTask implements Runnable {
    private final Context context;

    public ServiceStopTask(Context context, int kind) {
        this.context = context;
    }

    @Override
    public void run() {
        VmServiceCommands.stop(context);
    }
}
