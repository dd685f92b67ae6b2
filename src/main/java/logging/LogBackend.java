package logging;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's log sink: writes each line to logcat and keeps it for the bug report. Levels are the
 * app's own: 1 repair details, 2 user actions, 3 state changes, 4 warnings, 5 errors.
 */
public final class LogBackend {
    /** One kept line: its level, time and text. */
    public static final class Entry {
        public final int level;
        public final long timestamp;
        public final String message;

        Entry(int level, long timestamp, String message) {
            this.level = level;
            this.timestamp = timestamp;
            this.message = message;
        }
    }

    public final List<Entry> entries = new ArrayList<>();

    public void log(int level, String message, Throwable throwable) {
        String text = throwable == null ? message : message + "\n" + Log.getStackTraceString(throwable);
        Log.println(Math.min(level + 1, Log.ASSERT), "BrileVan", text);
        synchronized (entries) {
            entries.add(new Entry(level, System.currentTimeMillis(), text));
        }
    }
}
