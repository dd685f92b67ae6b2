/*
 * Sends crash reports through a Transport and keeps a throttle level that follows whether a
 * bounded queue is full. The queue, sized from settings.capacity, backs a single-thread executor.
 * updateLevel moves the level within 0 to 100 by one step per whole elapsed interval.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class CrashReportRateLimiter {
    public final double capacity;
    public final ThreadPoolExecutor executor;
    public final long intervalMs;
    public final ReportLogger logger;
    public int throttleLevel;
    public final double reduction;
    public final ArrayBlockingQueue queue;
    /**
     * Zero means no interval has started yet; updateLevel then starts one at the current
     * wall-clock time.
     */
    public long levelStartTime;
    public final long startTime;
    public final int queueCapacity;
    public final Transport transport;

    public CrashReportRateLimiter(Transport transport,
                                  ReportSettings settings, ReportLogger logger) {
        this.capacity = settings.capacity;
        this.reduction = settings.reduction;
        // settings.intervalSeconds must be above zero, because updateLevel divides by this value.
        this.intervalMs = settings.intervalSeconds * 1000L;
        this.transport = transport;
        this.logger = logger;
        this.startTime = SystemClock.elapsedRealtime();
        // The fraction of capacity is dropped, e.g. 10.7 gives a queue of 10; a value below 1
        // makes ArrayBlockingQueue reject the size.
        int i = (int) this.capacity;
        this.queueCapacity = i;
        this.queue = new ArrayBlockingQueue(i);
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, queue);
        this.throttleLevel = 0;
        this.levelStartTime = 0L;
    }

    // raises the level while the queue is full, lowers it otherwise, one step per interval
    public final int updateLevel() {
        if (levelStartTime == 0L) {
            levelStartTime = System.currentTimeMillis();
        }
        // Whole intervals only: with intervalMs 60000 and 150000 ms elapsed, j is 2, so a full
        // queue at level 5 goes to 7 and a non-full one to 3.
        int j = (int) ((System.currentTimeMillis() - levelStartTime) / intervalMs);
        int value;
        if (queue.size() == this.queueCapacity) {
            value = Math.min(100, throttleLevel + j);
        } else {
            value = Math.max(0, throttleLevel - j);
        }

        // The interval start resets only when the level changes, so time keeps accumulating toward
        // the next step.
        if (this.throttleLevel != value) {
            this.throttleLevel = value;
            this.levelStartTime = System.currentTimeMillis();
        }
        return value;
    }

    public final void sendReport(ReportWithSession eventV1, CompletionSource tcs) {
        String str = "Sending report through Google DataTransport: " + eventV1.sessionId;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", str, null);
        }
        // True within 2000 ms of construction, measured on the elapsed-realtime clock; the flag
        // travels to the callback with the completion source and report.
        boolean isStartup = SystemClock.elapsedRealtime() - this.startTime < 2000L;
        EncodedReport payload = eventV1.report;
        TransportEvent event = new TransportEvent(payload, EventPriority.HIGHEST);
        SendCallback rateLimitQueue = new SendCallback(this, tcs, isStartup, eventV1);

        transport.schedule(event, rateLimitQueue);
    }
}
