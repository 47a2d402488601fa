package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.misatro.podroid.service.PodroidService;

/** Asks PodroidService to start, stop or restart the VM. */
public final class VmServiceCommands {
    public static final String ACTION_STOP = "com.misatro.podroid.action.STOP_VM";
    public static final String ACTION_RESTART = "com.misatro.podroid.action.RESTART_VM";

    /** Starts the VM: the service runs in the foreground from then on. */
    public static void start(Context context) {
        Intent intent = new Intent(context, PodroidService.class).setAction(PodroidService.ACTION_START);
        ContextCompat.startForegroundService(context, intent);
    }

    /** Stops the VM. */
    public static void stop(Context context) {
        context.startService(new Intent(context, PodroidService.class).setAction(ACTION_STOP));
    }

    /** Stops the VM and starts it again. */
    public static void restart(Context context) {
        context.startService(new Intent(context, PodroidService.class).setAction(ACTION_RESTART));
    }
}
