package unnamed;

import java.io.File;

/**
 * Appends the system log (logcat) to the bug report's log file. Where there is no logcat, the
 * file keeps the app's own log alone.
 */
public final class LogcatDumper implements Runnable {
    private final File logFile;

    /** The kind is the bundled lambda's number; only the logcat dump (0) is used. */
    public LogcatDumper(File logFile, int kind) {
        this.logFile = logFile;
    }

    @Override
    public void run() {
        try {
            Runtime.getRuntime().exec(new String[] {"logcat", "-v", "threadtime", "-d", "-f", logFile.getAbsolutePath(), "*"}).waitFor();
        } catch (Exception e) {
            AppLog.logError(4, "No logcat", e);
        }
    }
}
