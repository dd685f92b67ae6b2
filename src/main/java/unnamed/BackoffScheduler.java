/*
 * Computes a wall-clock time in milliseconds for the next try by doubling the base delay from
 * xv3.w once per extra attempt, up to the cap xv3.x; attempts starts at 1 and the first time is
 * set at construction.
 */
package unnamed;

public final class BackoffScheduler {

    public int attempts;
    public long nextTimeMillis;

    public final k54 store;

    public BackoffScheduler(k54 store) {
        this.store = store;
        attempts = 1;
        nextTimeMillis = this.computeNextTime();
    }

    public final long computeNextTime() {
        k54 store = this.store;

        bu.u(store);
        long time = (Long) xv3.w.a(null);
        long maxTime = (Long) xv3.x.a(null);

        // doubles the delay per attempt, capped at the maximum
        for (int i = 1; i < this.attempts; i++) {
            time += time;
            // A negative time means the doubling overflowed.
            if (time >= maxTime || time < 0) {
                time = maxTime;
                break;
            }
        }
        store.c().getClass();
        long systemMillis = System.currentTimeMillis();
        time = Math.min(time, maxTime);
        return systemMillis + time;
    }
}
