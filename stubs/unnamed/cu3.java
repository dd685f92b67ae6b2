// Stand-in for Firebase Analytics' measurement queue (minified cu3): runs each queued event task,
// which records the event here and in logcat.
package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class cu3 {
    public final List<String> events = new ArrayList<>();
    public final List<Bundle> params = new ArrayList<>();

    public void c(ft3 task) {
        task.run();
    }

    synchronized void record(String name, Bundle bundle) {
        events.add(name);
        params.add(bundle);
        Log.i("FirebaseAnalytics", "event " + name + " " + bundle);
    }
}
