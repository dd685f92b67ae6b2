/*
 * Runs one of five deferred actions, picked by taskType, on a target that each case casts to the
 * type it expects. The constructor stores the target and type and passes the owner to
 * ScheduledTask. Type 0 calls onDelay. Type 1 refreshes a session and stamps persisted state with
 * elapsed realtime. Type 2 posts a follow-up SwitchRunnable to the worker queue, and type 3 starts
 * an upload. Any other value runs the batch notification path. A target that does not match its
 * type fails with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import java.util.List;

public final class DelayedRunnable extends ScheduledTask {
    public final int taskType;
    public final Object target;

    public DelayedRunnable(Object target, TaskOwner owner, int taskType) {
        super(owner);
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        int type = this.taskType;
        Object target = this.target;
        switch (type) {
            case 0:
                ((DelayedTarget) target).onDelay();
                return;
            case 1:
                SessionComponent session = (SessionComponent) target;
                session.checkOnWorkerThread();
                ServiceHost host = (ServiceHost) session.host;
                // Calling getClass on the clock throws NullPointerException when no clock is set,
                // before any time is read.
                host.clock.getClass();
                session.update(false, false, SystemClock.elapsedRealtime());
                PersistedState state = host.persistedState;
                ServiceHost.requireInitialized(state);
                host.clock.getClass();
                // The stamp uses the same elapsed-realtime clock as the update above, so the two
                // values can be compared.
                state.setTimestamp(SystemClock.elapsedRealtime());
                return;
            case 2:
                ClientUploadComponent clientUploader = (ClientUploadComponent) target;
                clientUploader.logger().info.log("[sgtm] Starting client upload from DelayedRunnable");
                WorkerQueue queue = ((ServiceHost) clientUploader.host).workerQueue;
                ServiceHost.requireReady(queue);
                // Code 15 selects the SwitchRunnable case, and this runnable goes with it, so the
                // upload itself runs later from the worker queue.
                queue.post(new SwitchRunnable(15, this));
                return;
            case 3:
                UploadComponent uploader = (UploadComponent) target;
                uploader.checkState();
                uploader.logger().info.log("Starting upload from DelayedRunnable");
                uploader.service.startUpload();
                return;
            default:
                UploadManager manager = (UploadManager) target;
                manager.worker().checkOnWorkerThread();
                BatchStore store = manager.store;
                UploadManager.requireInitialized(store);
                // At most one client-upload batch is fetched, and only its package name is used.
                List batches = store.queryBatches(null, UploadTypes.of(UploadType.SGTM_CLIENT), 1);
                if (!batches.isEmpty()) {
                    String packageName = ((BatchEntry) batches.get(0)).packageName;
                    manager.logger().info.logWithValue(packageName, "[sgtm] Processing next sGTM batch for app");
                    manager.clock().getClass();
                    // The time is recorded before the broadcast, whether or not sending succeeds.
                    manager.lastBatchTime = SystemClock.elapsedRealtime();
                    Intent intent = new Intent();
                    intent.setAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
                    // Setting the package limits delivery to the app that owns the batch.
                    intent.setPackage(packageName);
                    Context context = manager.app.context;
                    // From API 34 the broadcast is sent with an options bundle built by
                    // BroadcastCompat; older versions use the plain call.
                    if (Build.VERSION.SDK_INT >= 34) {
                        BroadcastCompat.sendBroadcast(context, intent, BroadcastCompat.toBundle(BroadcastCompat.configureOptions(BroadcastCompat.createOptions())));
                    } else {
                        context.sendBroadcast(intent);
                    }
                }
                // Reached with or without a batch, so an empty query still finishes the batch
                // cycle.
                manager.finishBatch();
                return;
        }
    }
}
