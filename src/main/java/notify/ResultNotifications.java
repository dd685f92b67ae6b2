package notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.calnorel.brilevan.R;
import com.calnorel.brilevan.ResultActivity;
import com.calnorel.brilevan.repair.RepairController;
import com.calnorel.brilevan.repair.RepairState;
import com.calnorel.brilevan.repair.StateListener;

import unnamed.VideoUris;

/**
 * Tells of a finished repair with a notification (id 2) that opens its result, unless the result
 * screen is showing.
 */
public final class ResultNotifications implements StateListener {
    private final Context context;
    private final RepairController manager;
    public final NotificationManager notificationManager;
    /** The result screen is showing. */
    public boolean active;

    public ResultNotifications(Context context, RepairController manager) {
        this.context = context;
        this.manager = manager;
        this.notificationManager = ContextCompat.getSystemService(context, NotificationManager.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel("result", context.getString(R.string.channel_result), NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.addListener(this);
    }

    @Override
    public void onStateChanged() {
        if (manager.getState() == RepairState.DONE && !active) {
            Intent intent = new Intent(context, ResultActivity.class).setData(VideoUris.forVideo(context, manager.getOutputName()));
            notificationManager.notify(2, new NotificationCompat.Builder(context, "result")
                    .setSmallIcon(R.drawable.ic_main)
                    .setContentTitle(context.getString(R.string.notif_repaired))
                    .setContentText(manager.getInputName())
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE))
                    .build());
        }
    }

    @Override
    public void onProgressChanged() {
    }
}
