package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.misatro.podroid.MainActivity;
import com.misatro.podroid.R;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Posts the app's one-off notices (the UML fallback notice, the guest's "notify" requests) on
 * their own channel, each under a new id, tapping one opens the app or the given URL.
 */
public final class NotificationPoster {
    public static final String CHANNEL_ID = "podroid_notices";
    private static final AtomicInteger NEXT_ID = new AtomicInteger(2000);
    public final Context context;

    public NotificationPoster(Context context) {
        this.context = context;
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }

    /**
     * Posts [text] with [title] (the app's name when null), at [priority] ("low", "normal" or
     * "high"); [url] (http or https, may be null) is opened when it is tapped. Returns the id.
     */
    public int post(String title, String text, String priority, String url) {
        Intent open = url != null
                ? new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                : new Intent(context, MainActivity.class);
        int id = NEXT_ID.incrementAndGet();
        PendingIntent tap = PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_IMMUTABLE);
        int level = "high".equals(priority) ? NotificationCompat.PRIORITY_HIGH
                : "low".equals(priority) ? NotificationCompat.PRIORITY_LOW : NotificationCompat.PRIORITY_DEFAULT;
        context.getSystemService(NotificationManager.class).notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(title != null ? title : context.getString(R.string.app_name))
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setPriority(level)
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build());
        return id;
    }
}
