/*
 * Runnable that writes one captured event to the coordinator's persistence store under the
 * session's id, passing the async flag through.
 */
package unnamed;

import android.util.Log;

public final class NonFatalEventWorker implements Runnable {
    public final ReportEvent event;
    public final boolean logAsync;
    public final EventSession sessionInfo;
    public final ReportCoordinator holder;

    public NonFatalEventWorker(ReportCoordinator holder, ReportEvent event, EventSession sessionInfo, boolean logAsync) {
        this.holder = holder;
        this.event = event;
        this.sessionInfo = sessionInfo;
        this.logAsync = logAsync;
    }

    @Override
    public final void run() {
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is on for this
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "disk worker: log non-fatal event to persistence", null);
        }
        ((ReportStore) this.holder.persistence).storeEvent(this.event, this.sessionInfo.sessionId, this.logAsync);
    }
}
