// Stand-in for Firebase Analytics' log-event task (minified ft3).
package unnamed;

import android.os.Bundle;

public final class ft3 implements Runnable {
    private final cu3 queue;
    private final String name;
    private final Bundle params;

    public ft3(cu3 queue, String origin, String name, Bundle params, boolean fromApp) {
        this.queue = queue;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        queue.record(name, params);
    }
}
