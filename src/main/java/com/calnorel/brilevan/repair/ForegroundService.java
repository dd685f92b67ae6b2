/*
 * Foreground service that keeps a repair running. A START_FOREGROUND intent takes a partial wake
 * lock and posts a notification whose tap rebuilds the repairing screen's back stack. A
 * STOP_FOREGROUND intent drops the lock, removes the notification and stops the service. onCreate
 * must run first, since it injects the ProgressNotifier from the Hilt component and creates the
 * wake lock that onStartCommand uses without a null check.
 */
package com.calnorel.brilevan.repair;

import app.repair.ui.BaseRepairActivity;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import compat.CompatUtil;

import kotlin.jvm.internal.Intrinsics;

import com.calnorel.brilevan.R;
import com.calnorel.brilevan.wizard.RepairingActivity;

import java.util.ArrayList;

import app.core.ContextHolder;

import notification.ProgressNotifier;

import app.media.scan.ForegroundServiceInjector;

public class ForegroundService extends Service implements GeneratedComponentManager<Object> {
    public PowerManager.WakeLock wakeLock;
    public ProgressNotifier notifier;
    /**
     * Makes inject fetch the notifier only once, even if it is called again.
     */
    public boolean initialized;
    public volatile ServiceComponentManager componentManager;
    /**
     * Private monitor for the lazy component creation, separate from the service's own monitor.
     */
    public final Object lock;

    public ForegroundService() {
        this.lock = new Object();
        this.initialized = false;
    }

    /**
     * Resolves the notifier through the generated component, then runs Service.onCreate; onCreate
     * calls this before it builds the wake lock.
     */
    public final void inject() {
        if (!this.initialized) {
            this.initialized = true;
            this.notifier = (ProgressNotifier) ((ContextHolder) ((ForegroundServiceInjector) generatedComponent())).component.progressNotifierProvider.get();
        }
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: once the manager exists, the volatile read skips the lock.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported; clients drive the service only through started intents.
        return null;
    }

    @Override
    public final void onCreate() {
        inject();
        // Created here but not held; a partial lock keeps the CPU on with the screen off, and it
        // is acquired only on START_FOREGROUND.
        this.wakeLock = ((PowerManager) getSystemService("power")).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "BrileVan");
    }


    @Override
    public final void onDestroy() {
        // The lock may never have been acquired, so it is released only when held, because
        // releasing an unheld wake lock throws.
        if (this.wakeLock != null && this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
        } else if ("com.calnorel.brilevan.repair.ForegroundService.START_FOREGROUND".equals(intent.getAction())) {
            // Wake locks count acquisitions by default, so the isHeld guard keeps repeated start
            // commands from needing matching releases.
            if (!this.wakeLock.isHeld()) {
                this.wakeLock.acquire();
            }
            ProgressNotifier progressNotifier = this.notifier;
            // The builder is created once and kept on the notifier, so later start commands reuse
            // it.
            if (progressNotifier.builder == null) {
                NotificationCompat.Builder newBuilder = new NotificationCompat.Builder(progressNotifier.context, "progress");
                newBuilder.setSmallIcon(R.drawable.ic_main);
                progressNotifier.builder = newBuilder;
            }
            NotificationCompat.Builder builder = progressNotifier.builder;
            if (builder != null) {
                Context context = progressNotifier.context;
                builder.setContentTitle(context.getString(R.string.notif_repair));
                RepairController repairManager = progressNotifier.manager;
                builder.setContentText(repairManager.getInputName());
                Uri inputUri = repairManager.getInputUri();
                // Throws NullPointerException if no input URI is set, so this command needs a
                // repair input first.
                Intrinsics.checkNotNull(inputUri);
                Intent newIntent = BaseRepairActivity.newIntent(context, RepairingActivity.class, inputUri, repairManager.getInputName(), repairManager.isInPlace(), null);
                ArrayList intents = new ArrayList();
                ComponentName componentName = new ComponentName(context, RepairingActivity.class);
                // size is 0 here, so every parent goes to the front. With parent A whose parent is
                // B, the list becomes [A], then [B, A], and the repair intent is appended to give
                // [B, A, repair].
                int size = intents.size();
                // Parent activities are placed before the repairing screen in the back stack
                try {
                    for (Intent parent = CompatUtil.getParentActivityIntent(context, componentName); parent != null;
                            parent = CompatUtil.getParentActivityIntent(context, parent.getComponent())) {
                        intents.add(size, parent);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
                    throw new IllegalArgumentException(e);
                }
                intents.add(newIntent);
                if (intents.isEmpty()) {
                    throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
                }
                Intent[] intentArr = (Intent[]) intents.toArray(new Intent[0]);
                // The root intent is copied and flagged to start a fresh task, clearing any
                // existing one, with Home behind it.
                intentArr[0] = new Intent(intentArr[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                // Recent Android versions require a mutability flag; FLAG_UPDATE_CURRENT refreshes
                // the extras of a pending intent that already exists for request code 0.
                builder.setContentIntent(PendingIntent.getActivities(context, 0, intentArr, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, null));
            }
            progressNotifier.updateProgress();
            Notification notification = progressNotifier.builder.build();
            if (notification != null) {
                // Notification id 1 is reused each time, so repeated starts update one
                // notification.
                ServiceCompat.startForeground(this, 1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            }
        } else if ("com.calnorel.brilevan.repair.ForegroundService.STOP_FOREGROUND".equals(intent.getAction())) {
            if (this.wakeLock.isHeld()) {
                this.wakeLock.release();
            }
            // true removes the notification together with the foreground state.
            stopForeground(true);
            stopSelf();
        }
        // Also reached for a null intent or any other action; after killing the service, the
        // system will not recreate it.
        return Service.START_NOT_STICKY;
    }
}
