package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.calnorel.brilevan.R;
import com.calnorel.brilevan.repair.ForegroundService;
import com.calnorel.brilevan.repair.RepairController;
import com.calnorel.brilevan.repair.RepairProgress;
import com.calnorel.brilevan.repair.RepairState;
import com.calnorel.brilevan.repair.StateListener;

/**
 * Keeps ForegroundService running while a repair runs, and its notification on the "progress"
 * channel showing the repair's progress.
 */
public final class ProgressNotifier implements StateListener {
    public final Context context;
    public final RepairController manager;
    public NotificationCompat.Builder builder;
    private boolean foregroundStarted;

    public ProgressNotifier(Context context, RepairController manager) {
        this.context = context;
        this.manager = manager;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.getSystemService(context, NotificationManager.class).createNotificationChannel(
                    new NotificationChannel("progress", context.getString(R.string.channel_progress), NotificationManager.IMPORTANCE_LOW));
        }
        manager.addListener(this);
    }

    /** Starts the service as a repair starts, and stops it once the repair has ended. */
    @Override
    public void onStateChanged() {
        boolean repairing = manager.getState() == RepairState.REPAIRING;
        if (repairing != foregroundStarted) {
            foregroundStarted = repairing;
            ContextCompat.startForegroundService(context, new Intent(context, ForegroundService.class)
                    .setAction("com.calnorel.brilevan.repair.ForegroundService." + (repairing ? "START_FOREGROUND" : "STOP_FOREGROUND")));
        }
    }

    @Override
    public void onProgressChanged() {
        if (foregroundStarted && builder != null) {
            updateProgress();
            ContextCompat.getSystemService(context, NotificationManager.class).notify(1, builder.build());
        }
    }

    /** Puts the repair's progress, in percent, into the notification. */
    public void updateProgress() {
        RepairProgress progress = manager.getProgress();
        builder.setProgress(100, progress == null ? 0 : (int) (progress.fraction * 100), false);
    }
}
