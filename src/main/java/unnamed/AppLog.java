package unnamed;

import app.brilevan.FixLog;

/**
 * The app's log calls: each line goes to the log backend that App sets.
 */
public final class AppLog {
    public static void log(int level, String message) {
        FixLog.backend.log(level, message, null);
    }

    public static void logError(int level, String message, Throwable throwable) {
        FixLog.backend.log(level, message, throwable);
    }
}
