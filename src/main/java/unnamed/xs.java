package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.misatro.podroid.service.PodroidService;

/** Asks PodroidService to start the VM: it runs in the foreground from then on. */
public final class xs {
    public static void Q(Context context) {
        Intent intent = new Intent(context, PodroidService.class).setAction(PodroidService.ACTION_START);
        ContextCompat.startForegroundService(context, intent);
    }
}
