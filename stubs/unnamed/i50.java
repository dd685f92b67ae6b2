// Stand-in for Crashlytics' core (minified i50): its worker (o.b) runs tasks at once; recorded
// exceptions and keys are kept in memory and logged.
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class i50 {
    public static final class Workers {
        public final u60 b = new u60();
    }

    public final Workers o = new Workers();
    public final List<Throwable> exceptions = new ArrayList<>();
    public String storagePermission;

    synchronized void recordException(Throwable throwable) {
        exceptions.add(throwable);
        Log.w("Crashlytics", "non-fatal", throwable);
    }
}
