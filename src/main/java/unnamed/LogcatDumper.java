package unnamed;

import java.io.File;

/**
 * Appends the system log (logcat) to the bug report's log file. Where there is no logcat, the
 * file keeps the app's own log alone.
 */
public final class LogcatDumper implements Runnable {
    private final File logFile;

    /** Only the logcat dump (kind 0) is made; kind is not stored. */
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
