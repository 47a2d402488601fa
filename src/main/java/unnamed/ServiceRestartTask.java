package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * A restart on the main thread: asks the service to stop the VM (kind 2: the guest's request; the
 * service's own restart has already asked), then checks the holder every {@link #POLL_MS} until
 * the VM no longer starts or runs, and starts it again. Gives up after {@link #MAX_POLLS} checks.
 */
public final class ServiceRestartTask implements Runnable {
    static final long POLL_MS = 250L;
    static final int MAX_POLLS = 240;
    private final Context context;
    private final Handler handler;
    private final EngineHolder holder;
    private final int kind;
    private int polls;

    public ServiceRestartTask(Context context, Handler handler, EngineHolder holder, int kind) {
        this.context = context;
        this.handler = handler;
        this.holder = holder;
        this.kind = kind;
    }

    /** Starts the VM again once the stop already asked for has ended it. */
    public static void startWhenStopped(Context context, EngineHolder holder) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new ServiceRestartTask(context, handler, holder, 1), POLL_MS);
    }

    @Override
    public void run() {
        if (kind == 2) {
            VmServiceCommands.stop(context);
            handler.postDelayed(new ServiceRestartTask(context, handler, holder, 1), POLL_MS);
            return;
        }
        ObjectValue state = holder.engineFlow.getValue();
        if (state instanceof ContinueEvent || state instanceof BooleanMarker) {
            if (++polls >= MAX_POLLS) {
                Log.w("PodroidService", "restart: the VM did not stop, not starting it again");
                return;
            }
            handler.postDelayed(this, POLL_MS);
            return;
        }
        VmServiceCommands.start(context);
    }
}
